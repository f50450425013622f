/*
 * Gives typed access to the views of the check-in dialog layout. The inflate methods build the
 * view tree from the layout resource and pass its root to bind, and bind can also take a tree
 * built elsewhere. bind looks up three required child views in a fixed order and builds the
 * binding only when all of them are found. If any is missing, it throws an exception that names
 * the first missing id.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvatec.live.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LivekitDialogCheckinBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the given view to RelativeLayout, so the layout's root
   * element must be a RelativeLayout or binding fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCheckinNow;

  @NonNull
  public final ImageView ivCheckinClose;

  @NonNull
  public final TextView tvCheckinCountdown;

  private LivekitDialogCheckinBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCheckinNow, @NonNull ImageView ivCheckinClose,
      @NonNull TextView tvCheckinCountdown) {
    this.rootView = rootView;
    this.btnCheckinNow = btnCheckinNow;
    this.ivCheckinClose = ivCheckinClose;
    this.tvCheckinCountdown = tvCheckinCountdown;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivekitDialogCheckinBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null here, so the inflater has no parent to generate layout params from, and
    // the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivekitDialogCheckinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it uses the parent only to build layout
    // params. Attaching is done by the explicit addView, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.livekit_dialog_checkin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivekitDialogCheckinBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_checkin_now;
      Button btnCheckinNow = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckinNow == null) {
        break missingId;
      }

      id = R.id.iv_checkin_close;
      ImageView ivCheckinClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckinClose == null) {
        break missingId;
      }

      id = R.id.tv_checkin_countdown;
      TextView tvCheckinCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckinCountdown == null) {
        break missingId;
      }

      // This is reached only when all three lookups returned a view.
      return new LivekitDialogCheckinBinding((RelativeLayout) rootView, btnCheckinNow,
          ivCheckinClose, tvCheckinCountdown);
    }
    // This is reached only through a break. For example, if iv_checkin_close is absent, id still
    // holds R.id.iv_checkin_close and the message ends with that resource's full name,
    // package:id/iv_checkin_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
