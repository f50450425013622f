/*
 * Gives typed access to the close icon, container and title of the red packet luck dialog layout.
 * The inflate overloads build the tree from that layout and delegate to bind. bind also wraps
 * trees inflated elsewhere, and either returns an instance with all three children or throws.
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

public final class LivekitDialogRedPacketLuckBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind's cast requires the layout's outermost element to be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCloseLuck;

  @NonNull
  public final LinearLayout redPacketLuckContainer;

  @NonNull
  public final TextView tvLuckTitle;

  private LivekitDialogRedPacketLuckBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCloseLuck, @NonNull LinearLayout redPacketLuckContainer,
      @NonNull TextView tvLuckTitle) {
    this.rootView = rootView;
    this.ivCloseLuck = ivCloseLuck;
    this.redPacketLuckContainer = redPacketLuckContainer;
    this.tvLuckTitle = tvLuckTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivekitDialogRedPacketLuckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the root is added through parent.addView, so parent must then be
   * non-null; otherwise parent only shapes the root's layout params.
   */
  @NonNull
  public static LivekitDialogRedPacketLuckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.livekit_dialog_red_packet_luck, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order close icon, container, title. The first absent one ends the labeled
   * block with its id left in id for the message below, and no later lookup runs. Searches cover
   * descendants of rootView only.
   */
  @NonNull
  public static LivekitDialogRedPacketLuckBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close_luck;
      ImageView ivCloseLuck = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCloseLuck == null) {
        break missingId;
      }

      id = R.id.red_packet_luck_container;
      LinearLayout redPacketLuckContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (redPacketLuckContainer == null) {
        break missingId;
      }

      id = R.id.tv_luck_title;
      TextView tvLuckTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLuckTitle == null) {
        break missingId;
      }

      return new LivekitDialogRedPacketLuckBinding((RelativeLayout) rootView, ivCloseLuck,
          redPacketLuckContainer, tvLuckTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
