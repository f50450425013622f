package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvatec.live.R;
import com.google.android.material.button.MaterialButton;

import k.p0_2;
import k.r0_2;

import q8.b_2;
import q8.c_2;

/**
 * Binding for the error state layout; all seven child views are required, so construction gets
 * every one or throws.
 */
public final class LayoutErrorStateBinding implements b_2 {
  @p0_2
  private final LinearLayout rootView;

  @p0_2
  public final MaterialButton btnNetworkSettings;

  @p0_2
  public final MaterialButton btnRetry;

  @p0_2
  public final ImageView ivErrorIcon;

  @p0_2
  public final ImageView ivNetworkStatus;

  @p0_2
  public final TextView tvErrorMessage;

  @p0_2
  public final TextView tvErrorTitle;

  @p0_2
  public final TextView tvNetworkStatus;

  private LayoutErrorStateBinding(@p0_2 LinearLayout rootView,
      @p0_2 MaterialButton btnNetworkSettings, @p0_2 MaterialButton btnRetry,
      @p0_2 ImageView ivErrorIcon, @p0_2 ImageView ivNetworkStatus,
      @p0_2 TextView tvErrorMessage, @p0_2 TextView tvErrorTitle,
      @p0_2 TextView tvNetworkStatus) {
    this.rootView = rootView;
    this.btnNetworkSettings = btnNetworkSettings;
    this.btnRetry = btnRetry;
    this.ivErrorIcon = ivErrorIcon;
    this.ivNetworkStatus = ivNetworkStatus;
    this.tvErrorMessage = tvErrorMessage;
    this.tvErrorTitle = tvErrorTitle;
    this.tvNetworkStatus = tvNetworkStatus;
  }

  @Override
  @p0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @p0_2
  public static LayoutErrorStateBinding inflate(@p0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @p0_2
  public static LayoutErrorStateBinding inflate(@p0_2 LayoutInflater inflater,
      @r0_2 ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_error_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @p0_2
  public static LayoutErrorStateBinding bind(@p0_2 View rootView) {
    // id tracks the current lookup, so the final throw names the first missing view in this order:
    // btn_network_settings, btn_retry, iv_error_icon, iv_network_status, tv_error_message,
    // tv_error_title, tv_network_status.
    int id = R.id.btn_network_settings;
    MaterialButton btnNetworkSettings = (MaterialButton) c_2.a(rootView, id);
    if (btnNetworkSettings != null) {
      id = R.id.btn_retry;
      MaterialButton btnRetry = (MaterialButton) c_2.a(rootView, id);
      if (btnRetry != null) {
        id = R.id.iv_error_icon;
        ImageView ivErrorIcon = (ImageView) c_2.a(rootView, id);
        if (ivErrorIcon != null) {
          id = R.id.iv_network_status;
          ImageView ivNetworkStatus = (ImageView) c_2.a(rootView, id);
          if (ivNetworkStatus != null) {
            id = R.id.tv_error_message;
            TextView tvErrorMessage = (TextView) c_2.a(rootView, id);
            if (tvErrorMessage != null) {
              id = R.id.tv_error_title;
              TextView tvErrorTitle = (TextView) c_2.a(rootView, id);
              if (tvErrorTitle != null) {
                id = R.id.tv_network_status;
                TextView tvNetworkStatus = (TextView) c_2.a(rootView, id);
                if (tvNetworkStatus != null) {
                  // The root must be a LinearLayout; any other root type fails here with
                  // ClassCastException.
                  return new LayoutErrorStateBinding((LinearLayout) rootView, btnNetworkSettings,
                      btnRetry, ivErrorIcon, ivNetworkStatus, tvErrorMessage, tvErrorTitle,
                      tvNetworkStatus);
                }
              }
            }
          }
        }
      }
    }
    // Reached only after a lookup returned null; views after the missing one are not checked.
    throw new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
