/*
 * Binds the check-in result dialog layout to seven typed view fields and its RelativeLayout root.
 * Both inflate methods create the tree from the layout resource and delegate to bind. bind
 * resolves each required view by id, one after another, and returns a fully populated, immutable
 * holder. If a view is missing, bind throws a NullPointerException naming the first id that was
 * not found.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvatec.live.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LivekitDialogCheckinSuccessBinding implements ViewBinding {
  /**
   * This root is returned by getRoot. It is non-null and is a RelativeLayout only because bind
   * casts the passed view and throws otherwise.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field's type is TextView even though its name reads like a button, so only TextView
   * members are available through it.
   */
  @NonNull
  public final TextView btnCheckinOk;

  @NonNull
  public final LinearLayout checkinSuccessContainer;

  @NonNull
  public final FrameLayout iconContainer;

  @NonNull
  public final ImageView ivCheckinSuccessClose;

  @NonNull
  public final ImageView ivIconBg;

  @NonNull
  public final TextView tvCheckinResult;

  @NonNull
  public final TextView tvCheckinSubtitle;

  private LivekitDialogCheckinSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnCheckinOk, @NonNull LinearLayout checkinSuccessContainer,
      @NonNull FrameLayout iconContainer, @NonNull ImageView ivCheckinSuccessClose,
      @NonNull ImageView ivIconBg, @NonNull TextView tvCheckinResult,
      @NonNull TextView tvCheckinSubtitle) {
    this.rootView = rootView;
    this.btnCheckinOk = btnCheckinOk;
    this.checkinSuccessContainer = checkinSuccessContainer;
    this.iconContainer = iconContainer;
    this.ivCheckinSuccessClose = ivCheckinSuccessClose;
    this.ivIconBg = ivIconBg;
    this.tvCheckinResult = tvCheckinResult;
    this.tvCheckinSubtitle = tvCheckinSubtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivekitDialogCheckinSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching. The caller must add getRoot() to a
    // window or container before anything is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivekitDialogCheckinSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, and the optional addView below does the attaching.
    // That addView throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.livekit_dialog_checkin_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivekitDialogCheckinSuccessBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in the same order as the fields. The first null ends the block, so when
      // several views are absent only the earliest one is reported. For example, if both
      // icon_container and tv_checkin_subtitle are missing, the message names icon_container.
      id = R.id.btn_checkin_ok;
      TextView btnCheckinOk = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckinOk == null) {
        break missingId;
      }

      id = R.id.checkin_success_container;
      LinearLayout checkinSuccessContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkinSuccessContainer == null) {
        break missingId;
      }

      id = R.id.icon_container;
      FrameLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.iv_checkin_success_close;
      ImageView ivCheckinSuccessClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckinSuccessClose == null) {
        break missingId;
      }

      id = R.id.iv_icon_bg;
      ImageView ivIconBg = ViewBindings.findChildViewById(rootView, id);
      if (ivIconBg == null) {
        break missingId;
      }

      id = R.id.tv_checkin_result;
      TextView tvCheckinResult = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckinResult == null) {
        break missingId;
      }

      id = R.id.tv_checkin_subtitle;
      TextView tvCheckinSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckinSubtitle == null) {
        break missingId;
      }

      // This point is reached only after all seven lookups succeed, so every field of the binding
      // is non-null. The cast requires the root to be a RelativeLayout.
      return new LivekitDialogCheckinSuccessBinding((RelativeLayout) rootView, btnCheckinOk,
          checkinSuccessContainer, iconContainer, ivCheckinSuccessClose, ivIconBg, tvCheckinResult,
          tvCheckinSubtitle);
    }
    // id holds the lookup that failed. getResourceName turns it into the package:type/entry form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
