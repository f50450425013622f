/*
 * Binds a layout whose LinearLayout root has two required images. inflate builds it, and bind
 * looks up iv_app_logo then iv_app_logo2, either returning the binding or throwing with the first
 * missing ID's resource name.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talvatec.live.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutAppHeaderNoSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAppLogo;

  @NonNull
  public final ImageView ivAppLogo2;

  private LayoutAppHeaderNoSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAppLogo,
      @NonNull ImageView ivAppLogo2) {
    this.rootView = rootView;
    this.ivAppLogo = ivAppLogo;
    this.ivAppLogo2 = ivAppLogo2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppHeaderNoSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppHeaderNoSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below, which needs a non-null parent; the inflater only
    // uses parent for layout params.
    View root = inflater.inflate(R.layout.layout_app_header_no_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppHeaderNoSearchBinding bind(@NonNull View rootView) {
    int id;
    // If both logos are missing, id still holds R.id.iv_app_logo at the break, so only that one is
    // named.
    missingId: {
      id = R.id.iv_app_logo;
      ImageView ivAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAppLogo == null) {
        break missingId;
      }

      id = R.id.iv_app_logo2;
      ImageView ivAppLogo2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAppLogo2 == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException here.
      return new LayoutAppHeaderNoSearchBinding((LinearLayout) rootView, ivAppLogo, ivAppLogo2);
    }
    // Converts the numeric ID to a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
