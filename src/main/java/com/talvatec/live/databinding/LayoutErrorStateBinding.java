/*
 * Binds the error state layout, a LinearLayout with an error icon, title and message, a network
 * status icon and text, and retry and network settings buttons. inflate creates the root and calls
 * bind. bind resolves the seven children one by one in a nested chain and builds the binding only
 * after every one is found. The chain stops at the first missing child and throws a
 * NullPointerException naming that child's id.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvatec.live.R;
import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutErrorStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The views with these ids must be MaterialButton instances, or the casts in bind throw
   * ClassCastException.
   */
  @NonNull
  public final MaterialButton btnNetworkSettings;

  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final ImageView ivErrorIcon;

  /**
   * The network status icon and text are separate views from the error icon and title, and each is
   * looked up and required on its own.
   */
  @NonNull
  public final ImageView ivNetworkStatus;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvErrorTitle;

  @NonNull
  public final TextView tvNetworkStatus;

  private LayoutErrorStateBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnNetworkSettings, @NonNull MaterialButton btnRetry,
      @NonNull ImageView ivErrorIcon, @NonNull ImageView ivNetworkStatus,
      @NonNull TextView tvErrorMessage, @NonNull TextView tvErrorTitle,
      @NonNull TextView tvNetworkStatus) {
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
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErrorStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErrorStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params. Attaching happens via addView,
    // which needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_error_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErrorStateBinding bind(@NonNull View rootView) {
    // Lookups run from btn_network_settings through tv_network_status, and id is updated before
    // each one. If both btn_retry and tv_error_title are missing, only btn_retry is reported,
    // because the chain stops there.
    int id = R.id.btn_network_settings;
    MaterialButton btnNetworkSettings = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
    if (btnNetworkSettings != null) {
      id = R.id.btn_retry;
      MaterialButton btnRetry = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnRetry != null) {
        id = R.id.iv_error_icon;
        ImageView ivErrorIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivErrorIcon != null) {
          id = R.id.iv_network_status;
          ImageView ivNetworkStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
          if (ivNetworkStatus != null) {
            id = R.id.tv_error_message;
            TextView tvErrorMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvErrorMessage != null) {
              id = R.id.tv_error_title;
              TextView tvErrorTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
              if (tvErrorTitle != null) {
                id = R.id.tv_network_status;
                TextView tvNetworkStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvNetworkStatus != null) {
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
    // Reached only after a null lookup, with id still set to that view's id. The cast of rootView
    // to LinearLayout happens only on the success path.
    throw new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
