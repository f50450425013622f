package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.live.R;

import k.p0_2;
import k.r0_2;

import q8.b_2;
import q8.c_2;

/**
 * Holds the views of livekit_dialog_red_packet_list. Every field is set once in the constructor
 * and is non-null after a successful bind.
 */
public final class LivekitDialogRedPacketListBinding implements b_2 {
  @p0_2
  private final RelativeLayout rootView;

  @p0_2
  public final ImageView ivCloseList;

  @p0_2
  public final RecyclerView livekitDialogRedPacketList;

  @p0_2
  public final LinearLayout redPacketListContainer;

  @p0_2
  public final TextView tvListSubtitle;

  @p0_2
  public final TextView tvListTitle;

  @p0_2
  public final TextView tvNoRecpackets;

  private LivekitDialogRedPacketListBinding(@p0_2 RelativeLayout rootView,
      @p0_2 ImageView ivCloseList, @p0_2 RecyclerView livekitDialogRedPacketList,
      @p0_2 LinearLayout redPacketListContainer, @p0_2 TextView tvListSubtitle,
      @p0_2 TextView tvListTitle, @p0_2 TextView tvNoRecpackets) {
    this.rootView = rootView;
    this.ivCloseList = ivCloseList;
    this.livekitDialogRedPacketList = livekitDialogRedPacketList;
    this.redPacketListContainer = redPacketListContainer;
    this.tvListSubtitle = tvListSubtitle;
    this.tvListTitle = tvListTitle;
    this.tvNoRecpackets = tvNoRecpackets;
  }

  @Override
  @p0_2
  public RelativeLayout getRoot() {
    return rootView;
  }

  @p0_2
  public static LivekitDialogRedPacketListBinding inflate(@p0_2 LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @p0_2
  public static LivekitDialogRedPacketListBinding inflate(@p0_2 LayoutInflater inflater,
      @r0_2 ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned view is the layout root, not the parent,
    // which bind needs. If attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.livekit_dialog_red_packet_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @p0_2
  public static LivekitDialogRedPacketListBinding bind(@p0_2 View rootView) {
    int id;
    // Each failed lookup breaks out while id still holds that view's id. The exception therefore
    // names the first missing view in this order.
    missingId: {
      id = R.Id.iv_close_list;
      ImageView ivCloseList = (ImageView) c_2.a(rootView, id);
      if (ivCloseList == null) {
        break missingId;
      }

      id = R.Id.livekit_dialog_red_packet_list;
      RecyclerView livekitDialogRedPacketList = (RecyclerView) c_2.a(rootView, id);
      if (livekitDialogRedPacketList == null) {
        break missingId;
      }

      id = R.Id.red_packet_list_container;
      LinearLayout redPacketListContainer = (LinearLayout) c_2.a(rootView, id);
      if (redPacketListContainer == null) {
        break missingId;
      }

      id = R.Id.tv_list_subtitle;
      TextView tvListSubtitle = (TextView) c_2.a(rootView, id);
      if (tvListSubtitle == null) {
        break missingId;
      }

      id = R.Id.tv_list_title;
      TextView tvListTitle = (TextView) c_2.a(rootView, id);
      if (tvListTitle == null) {
        break missingId;
      }

      id = R.Id.tv_no_recpackets;
      TextView tvNoRecpackets = (TextView) c_2.a(rootView, id);
      if (tvNoRecpackets == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a RelativeLayout.
      return new LivekitDialogRedPacketListBinding((RelativeLayout) rootView, ivCloseList,
          livekitDialogRedPacketList, redPacketListContainer, tvListSubtitle, tvListTitle,
          tvNoRecpackets);
    }
    // Reached only through a break. The resource name gives a readable message instead of a raw
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
