/*
 * Binds a layout whose ConstraintLayout root has two images and an included header. bind resolves
 * btn_sccn, then finds the included view's root and delegates to
 * LayoutCommonSearchHeaderBinding.bind, storing that nested binding rather than a raw view, before
 * resolving the logo. A missing view here throws before construction.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvatec.live.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutAppHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnSccn;

  /**
   * Holds a nested binding rather than a view, so the included layout's children are reached
   * through it.
   */
  @NonNull
  public final LayoutCommonSearchHeaderBinding commonSearchHeader;

  @NonNull
  public final ImageView ivAppLogo;

  private LayoutAppHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnSccn,
      @NonNull LayoutCommonSearchHeaderBinding commonSearchHeader, @NonNull ImageView ivAppLogo) {
    this.rootView = rootView;
    this.btnSccn = btnSccn;
    this.commonSearchHeader = commonSearchHeader;
    this.ivAppLogo = ivAppLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_app_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_sccn;
      ImageView btnSccn = ViewBindings.findChildViewById(rootView, id);
      if (btnSccn == null) {
        break missingId;
      }

      // Only the included root is found here; its children are resolved by the nested bind call
      // below.
      id = R.id.common_search_header;
      View commonSearchHeader = ViewBindings.findChildViewById(rootView, id);
      if (commonSearchHeader == null) {
        break missingId;
      }
      // Runs before the iv_app_logo check, so a failure inside the nested bind surfaces first even
      // when the logo is also missing.
      LayoutCommonSearchHeaderBinding binding_commonSearchHeader = LayoutCommonSearchHeaderBinding.bind(commonSearchHeader);

      id = R.id.iv_app_logo;
      ImageView ivAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAppLogo == null) {
        break missingId;
      }

      return new LayoutAppHeaderBinding((ConstraintLayout) rootView, btnSccn,
          binding_commonSearchHeader, ivAppLogo);
    }
    // id holds common_search_header if that include was absent; problems inside it are reported by
    // the nested bind, not here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
