package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvatec.live.R;

import k.p0_2;
import k.r0_2;

import q8.b_2;
import q8.c_2;

/**
 * Binding for R.layout.item_live with a ConstraintLayout root. ivCoverCard holds a
 * ConstraintLayout and btnAction a TextView; the casts in bind require those widget types under
 * those IDs.
 */
public final class ItemLiveBinding implements b_2 {
  @p0_2
  private final ConstraintLayout rootView;

  @p0_2
  public final TextView btnAction;

  @p0_2
  public final ImageView ivCover;

  @p0_2
  public final ConstraintLayout ivCoverCard;

  @p0_2
  public final LinearLayout llBottomTitle;

  @p0_2
  public final TextView tvBottomTitle;

  @p0_2
  public final TextView tvRoomSub;

  @p0_2
  public final TextView tvRoomTitle;

  @p0_2
  public final TextView tvStatusThumbnail;

  @p0_2
  public final TextView tvViewerCount;

  @p0_2
  public final TextView tvViewerPrefix;

  private ItemLiveBinding(@p0_2 ConstraintLayout rootView, @p0_2 TextView btnAction,
      @p0_2 ImageView ivCover, @p0_2 ConstraintLayout ivCoverCard,
      @p0_2 LinearLayout llBottomTitle, @p0_2 TextView tvBottomTitle,
      @p0_2 TextView tvRoomSub, @p0_2 TextView tvRoomTitle,
      @p0_2 TextView tvStatusThumbnail, @p0_2 TextView tvViewerCount,
      @p0_2 TextView tvViewerPrefix) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.ivCover = ivCover;
    this.ivCoverCard = ivCoverCard;
    this.llBottomTitle = llBottomTitle;
    this.tvBottomTitle = tvBottomTitle;
    this.tvRoomSub = tvRoomSub;
    this.tvRoomTitle = tvRoomTitle;
    this.tvStatusThumbnail = tvStatusThumbnail;
    this.tvViewerCount = tvViewerCount;
    this.tvViewerPrefix = tvViewerPrefix;
  }

  @Override
  @p0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @p0_2
  public static ItemLiveBinding inflate(@p0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @p0_2
  public static ItemLiveBinding inflate(@p0_2 LayoutInflater inflater,
      @r0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the root, not the parent, reaches bind. A true attachToParent with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @p0_2
  public static ItemLiveBinding bind(@p0_2 View rootView) {
    int id;
    // All ten views are required and checked in field order. id always names the view being
    // checked, so the first null lookup decides which ID the exception reports.
    missingId: {
      id = R.id.btn_action;
      TextView btnAction = (TextView) c_2.a(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = (ImageView) c_2.a(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_cover_card;
      ConstraintLayout ivCoverCard = (ConstraintLayout) c_2.a(rootView, id);
      if (ivCoverCard == null) {
        break missingId;
      }

      id = R.id.ll_bottom_title;
      LinearLayout llBottomTitle = (LinearLayout) c_2.a(rootView, id);
      if (llBottomTitle == null) {
        break missingId;
      }

      id = R.id.tv_bottom_title;
      TextView tvBottomTitle = (TextView) c_2.a(rootView, id);
      if (tvBottomTitle == null) {
        break missingId;
      }

      id = R.id.tv_room_sub;
      TextView tvRoomSub = (TextView) c_2.a(rootView, id);
      if (tvRoomSub == null) {
        break missingId;
      }

      id = R.id.tv_room_title;
      TextView tvRoomTitle = (TextView) c_2.a(rootView, id);
      if (tvRoomTitle == null) {
        break missingId;
      }

      id = R.id.tv_status_thumbnail;
      TextView tvStatusThumbnail = (TextView) c_2.a(rootView, id);
      if (tvStatusThumbnail == null) {
        break missingId;
      }

      id = R.id.tv_viewer_count;
      TextView tvViewerCount = (TextView) c_2.a(rootView, id);
      if (tvViewerCount == null) {
        break missingId;
      }

      id = R.id.tv_viewer_prefix;
      TextView tvViewerPrefix = (TextView) c_2.a(rootView, id);
      if (tvViewerPrefix == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemLiveBinding((ConstraintLayout) rootView, btnAction, ivCover, ivCoverCard,
          llBottomTitle, tvBottomTitle, tvRoomSub, tvRoomTitle, tvStatusThumbnail, tvViewerCount,
          tvViewerPrefix);
    }
    // Only a break from the block above reaches here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
