/*
 * Gives typed access to the views of the red packet receive dialog layout. Both inflate overloads
 * build the tree from that layout and end in bind, which also accepts a tree inflated elsewhere.
 * bind resolves nine required descendants in a fixed order and throws a NullPointerException
 * naming the first one absent. Otherwise the returned instance holds them in final fields.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvatec.live.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LivekitDialogRedPacketReceiveBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the bound view to RelativeLayout, so the layout's outermost
   * element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Both button fields are plain TextViews; this class sets no listeners, so click handling is
   * left to callers.
   */
  @NonNull
  public final TextView btnReceiveRedPacket;

  @NonNull
  public final TextView btnRedPacketRecord;

  @NonNull
  public final ImageView ivCloseRedPacketReceive;

  @NonNull
  public final LinearLayout layoutRedPacketContent;

  @NonNull
  public final LinearLayout redPacketReceiveContainer;

  @NonNull
  public final TextView tvRedPacketAmount;

  @NonNull
  public final TextView tvRedPacketTip;

  /**
   * Typed LinearLayout: bind casts the tv_red_packet_title view to LinearLayout, so that layout
   * element must be a LinearLayout or subclass, or binding throws ClassCastException.
   */
  @NonNull
  public final LinearLayout tvRedPacketTitle;

  @NonNull
  public final TextView tvRedPacketType;

  /**
   * Private and called only from bind, so all ten references are non-null in every instance.
   */
  private LivekitDialogRedPacketReceiveBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnReceiveRedPacket, @NonNull TextView btnRedPacketRecord,
      @NonNull ImageView ivCloseRedPacketReceive, @NonNull LinearLayout layoutRedPacketContent,
      @NonNull LinearLayout redPacketReceiveContainer, @NonNull TextView tvRedPacketAmount,
      @NonNull TextView tvRedPacketTip, @NonNull LinearLayout tvRedPacketTitle,
      @NonNull TextView tvRedPacketType) {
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
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivekitDialogRedPacketReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches; parent only supplies layout params, and attaching happens through
   * addView, which requires a non-null parent when attachToParent is true.
   */
  @NonNull
  public static LivekitDialogRedPacketReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.livekit_dialog_red_packet_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step records its id before the search, so a failed lookup leaves id pointing at that view
   * and the labeled block skips the rest. ViewBindings.findChildViewById searches descendants
   * only, never rootView itself.
   */
  @NonNull
  public static LivekitDialogRedPacketReceiveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_receive_red_packet;
      TextView btnReceiveRedPacket = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnReceiveRedPacket == null) {
        break missingId;
      }

      id = R.id.btn_red_packet_record;
      TextView btnRedPacketRecord = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnRedPacketRecord == null) {
        break missingId;
      }

      id = R.id.iv_close_red_packet_receive;
      ImageView ivCloseRedPacketReceive = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCloseRedPacketReceive == null) {
        break missingId;
      }

      id = R.id.layout_red_packet_content;
      LinearLayout layoutRedPacketContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutRedPacketContent == null) {
        break missingId;
      }

      id = R.id.red_packet_receive_container;
      LinearLayout redPacketReceiveContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (redPacketReceiveContainer == null) {
        break missingId;
      }

      id = R.id.tv_red_packet_amount;
      TextView tvRedPacketAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRedPacketAmount == null) {
        break missingId;
      }

      id = R.id.tv_red_packet_tip;
      TextView tvRedPacketTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRedPacketTip == null) {
        break missingId;
      }

      id = R.id.tv_red_packet_title;
      LinearLayout tvRedPacketTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tvRedPacketTitle == null) {
        break missingId;
      }

      id = R.id.tv_red_packet_type;
      TextView tvRedPacketType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRedPacketType == null) {
        break missingId;
      }

      return new LivekitDialogRedPacketReceiveBinding((RelativeLayout) rootView, btnReceiveRedPacket,
          btnRedPacketRecord, ivCloseRedPacketReceive, layoutRedPacketContent,
          redPacketReceiveContainer, tvRedPacketAmount, tvRedPacketTip, tvRedPacketTitle,
          tvRedPacketType);
    }
    // If both btn_red_packet_record and tv_red_packet_type were absent, the message names only
    // <package>:id/btn_red_packet_record, the earlier of the two lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
