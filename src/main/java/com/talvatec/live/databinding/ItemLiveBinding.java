/*
 * Wraps the item_live layout. Its ConstraintLayout root holds a cover image inside a
 * ConstraintLayout card, an action text, a bottom-title row, a room title and subtitle, a status
 * text, and viewer prefix and count texts. inflate builds the tree and passes it to bind, which
 * finds the ten children in field order and gives them, with the root, to the private constructor.
 * A binding therefore exists only when every view was found, and callers update the item through
 * the public fields.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvatec.live.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAction;

  @NonNull
  public final ImageView ivCover;

  /**
   * Holds a ConstraintLayout, not an ImageView; the cover image itself is ivCover.
   */
  @NonNull
  public final ConstraintLayout ivCoverCard;

  @NonNull
  public final LinearLayout llBottomTitle;

  @NonNull
  public final TextView tvBottomTitle;

  @NonNull
  public final TextView tvRoomSub;

  @NonNull
  public final TextView tvRoomTitle;

  @NonNull
  public final TextView tvStatusThumbnail;

  @NonNull
  public final TextView tvViewerCount;

  @NonNull
  public final TextView tvViewerPrefix;

  private ItemLiveBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnAction,
      @NonNull ImageView ivCover, @NonNull ConstraintLayout ivCoverCard,
      @NonNull LinearLayout llBottomTitle, @NonNull TextView tvBottomTitle,
      @NonNull TextView tvRoomSub, @NonNull TextView tvRoomTitle,
      @NonNull TextView tvStatusThumbnail, @NonNull TextView tvViewerCount,
      @NonNull TextView tvViewerPrefix) {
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
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params for that parent without attaching it.
    // When attachToParent is true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup and left unchanged on a break, so the thrown message names the
    // first missing view. For example, if tv_room_sub is absent, btn_action through
    // tv_bottom_title pass, the break fires at tv_room_sub, and later views such as
    // tv_viewer_count are never searched.
    missingId: {
      id = R.id.btn_action;
      TextView btnAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_cover_card;
      // A view with this id that is not a ConstraintLayout fails this cast with ClassCastException
      // instead of reaching the missing-view path.
      ConstraintLayout ivCoverCard = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (ivCoverCard == null) {
        break missingId;
      }

      id = R.id.ll_bottom_title;
      LinearLayout llBottomTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBottomTitle == null) {
        break missingId;
      }

      id = R.id.tv_bottom_title;
      TextView tvBottomTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTitle == null) {
        break missingId;
      }

      id = R.id.tv_room_sub;
      TextView tvRoomSub = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRoomSub == null) {
        break missingId;
      }

      id = R.id.tv_room_title;
      TextView tvRoomTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRoomTitle == null) {
        break missingId;
      }

      id = R.id.tv_status_thumbnail;
      TextView tvStatusThumbnail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStatusThumbnail == null) {
        break missingId;
      }

      id = R.id.tv_viewer_count;
      TextView tvViewerCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvViewerCount == null) {
        break missingId;
      }

      id = R.id.tv_viewer_prefix;
      TextView tvViewerPrefix = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvViewerPrefix == null) {
        break missingId;
      }

      // The root passed in must itself be a ConstraintLayout; bind does not check its type before
      // casting.
      return new ItemLiveBinding((ConstraintLayout) rootView, btnAction, ivCover, ivCoverCard,
          llBottomTitle, tvBottomTitle, tvRoomSub, tvRoomTitle, tvStatusThumbnail, tvViewerCount,
          tvViewerPrefix);
    }
    // getResourceName gives the id's resource name, so the exception names the view in readable
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
