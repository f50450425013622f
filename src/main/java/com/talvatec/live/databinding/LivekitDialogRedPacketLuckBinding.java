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
 * Holds the views of livekit_dialog_red_packet_luck. It has three required child views under a
 * RelativeLayout root.
 */
public final class LivekitDialogRedPacketLuckBinding implements b_2 {
  @p0_2
  private final RelativeLayout rootView;

  @p0_2
  public final ImageView ivCloseLuck;

  @p0_2
  public final LinearLayout redPacketLuckContainer;

  @p0_2
  public final TextView tvLuckTitle;

  private LivekitDialogRedPacketLuckBinding(@p0_2 RelativeLayout rootView,
      @p0_2 ImageView ivCloseLuck, @p0_2 LinearLayout redPacketLuckContainer,
      @p0_2 TextView tvLuckTitle) {
    this.rootView = rootView;
    this.ivCloseLuck = ivCloseLuck;
    this.redPacketLuckContainer = redPacketLuckContainer;
    this.tvLuckTitle = tvLuckTitle;
  }

  @Override
  @p0_2
  public RelativeLayout getRoot() {
    return rootView;
  }

  @p0_2
  public static LivekitDialogRedPacketLuckBinding inflate(@p0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @p0_2
  public static LivekitDialogRedPacketLuckBinding inflate(@p0_2 LayoutInflater inflater,
      @r0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root. Adding it to parent afterwards
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.livekit_dialog_red_packet_luck, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @p0_2
  public static LivekitDialogRedPacketLuckBinding bind(@p0_2 View rootView) {
    int id;
    // A null from any lookup jumps past the return to the exception below, with id naming that
    // view.
    missingId: {
      id = R.Id.iv_close_luck;
      ImageView ivCloseLuck = (ImageView) c_2.a(rootView, id);
      if (ivCloseLuck == null) {
        break missingId;
      }

      id = R.Id.red_packet_luck_container;
      LinearLayout redPacketLuckContainer = (LinearLayout) c_2.a(rootView, id);
      if (redPacketLuckContainer == null) {
        break missingId;
      }

      id = R.Id.tv_luck_title;
      TextView tvLuckTitle = (TextView) c_2.a(rootView, id);
      if (tvLuckTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new LivekitDialogRedPacketLuckBinding((RelativeLayout) rootView, ivCloseLuck,
          redPacketLuckContainer, tvLuckTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
