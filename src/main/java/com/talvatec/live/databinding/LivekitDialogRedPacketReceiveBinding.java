package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvatec.live.R;

import k.p0_2;
import k.r0_2;

import q8.b_2;
import q8.c_2;

/**
 * Holds the views of livekit_dialog_red_packet_receive. It has nine required child views under a
 * RelativeLayout root.
 */
public final class LivekitDialogRedPacketReceiveBinding implements b_2 {
  @p0_2
  private final RelativeLayout rootView;

  @p0_2
  public final TextView btnReceiveRedPacket;

  @p0_2
  public final TextView btnRedPacketRecord;

  @p0_2
  public final ImageView ivCloseRedPacketReceive;

  @p0_2
  public final LinearLayout layoutRedPacketContent;

  @p0_2
  public final LinearLayout redPacketReceiveContainer;

  @p0_2
  public final TextView tvRedPacketAmount;

  @p0_2
  public final TextView tvRedPacketTip;

  @p0_2
  public final LinearLayout tvRedPacketTitle;

  @p0_2
  public final TextView tvRedPacketType;

  private LivekitDialogRedPacketReceiveBinding(@p0_2 RelativeLayout rootView,
      @p0_2 TextView btnReceiveRedPacket, @p0_2 TextView btnRedPacketRecord,
      @p0_2 ImageView ivCloseRedPacketReceive, @p0_2 LinearLayout layoutRedPacketContent,
      @p0_2 LinearLayout redPacketReceiveContainer, @p0_2 TextView tvRedPacketAmount,
      @p0_2 TextView tvRedPacketTip, @p0_2 LinearLayout tvRedPacketTitle,
      @p0_2 TextView tvRedPacketType) {
    this.rootView = rootView;
    this.btnReceiveRedPacket = btnReceiveRedPacket;
    this.btnRedPacketRecord = btnRedPacketRecord;
    this.ivCloseRedPacketReceive = ivCloseRedPacketReceive;
    this.layoutRedPacketContent = layoutRedPacketContent;
    this.redPacketReceiveContainer = redPacketReceiveContainer;
    this.tvRedPacketAmount = tvRedPacketAmount;
    this.tvRedPacketTip = tvRedPacketTip;
    this.tvRedPacketTitle = tvRedPacketTitle;
    this.tvRedPacketType = tvRedPacketType;
  }

  @Override
  @p0_2
  public RelativeLayout getRoot() {
    return rootView;
  }

  @p0_2
  public static LivekitDialogRedPacketReceiveBinding inflate(@p0_2 LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching. The root is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @p0_2
  public static LivekitDialogRedPacketReceiveBinding inflate(@p0_2 LayoutInflater inflater,
      @r0_2 ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself rather than the parent. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.livekit_dialog_red_packet_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @p0_2
  public static LivekitDialogRedPacketReceiveBinding bind(@p0_2 View rootView) {
    int id;
    // Every lookup writes its id before checking. After a break, id identifies the first view in
    // this sequence that was not found.
    missingId: {
      id = R.Id.btn_receive_red_packet;
      TextView btnReceiveRedPacket = (TextView) c_2.a(rootView, id);
      if (btnReceiveRedPacket == null) {
        break missingId;
      }

      id = R.Id.btn_red_packet_record;
      TextView btnRedPacketRecord = (TextView) c_2.a(rootView, id);
      if (btnRedPacketRecord == null) {
        break missingId;
      }

      id = R.Id.iv_close_red_packet_receive;
      ImageView ivCloseRedPacketReceive = (ImageView) c_2.a(rootView, id);
      if (ivCloseRedPacketReceive == null) {
        break missingId;
      }

      id = R.Id.layout_red_packet_content;
      LinearLayout layoutRedPacketContent = (LinearLayout) c_2.a(rootView, id);
      if (layoutRedPacketContent == null) {
        break missingId;
      }

      id = R.Id.red_packet_receive_container;
      LinearLayout redPacketReceiveContainer = (LinearLayout) c_2.a(rootView, id);
      if (redPacketReceiveContainer == null) {
        break missingId;
      }

      id = R.Id.tv_red_packet_amount;
      TextView tvRedPacketAmount = (TextView) c_2.a(rootView, id);
      if (tvRedPacketAmount == null) {
        break missingId;
      }

      id = R.Id.tv_red_packet_tip;
      TextView tvRedPacketTip = (TextView) c_2.a(rootView, id);
      if (tvRedPacketTip == null) {
        break missingId;
      }

      // Unlike the other tv fields, this one is typed LinearLayout. The cast requires the element
      // under this id to be one, or a ClassCastException is thrown instead of the missing-view
      // error.
      id = R.Id.tv_red_packet_title;
      LinearLayout tvRedPacketTitle = (LinearLayout) c_2.a(rootView, id);
      if (tvRedPacketTitle == null) {
        break missingId;
      }

      id = R.Id.tv_red_packet_type;
      TextView tvRedPacketType = (TextView) c_2.a(rootView, id);
      if (tvRedPacketType == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws.
      return new LivekitDialogRedPacketReceiveBinding((RelativeLayout) rootView, btnReceiveRedPacket,
          btnRedPacketRecord, ivCloseRedPacketReceive, layoutRedPacketContent,
          redPacketReceiveContainer, tvRedPacketAmount, tvRedPacketTip, tvRedPacketTitle,
          tvRedPacketType);
    }
    // Only reached through a break. The id is turned into its resource name so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
