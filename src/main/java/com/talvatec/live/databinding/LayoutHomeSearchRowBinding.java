/*
 * Binds the home search row, a LinearLayout with an app logo, a scan button and an included common
 * search header. bind looks up btn_sccn, then the header child, which it binds at once via
 * LayoutCommonSearchHeaderBinding, then iv_app_logo. It builds the binding only if all three are
 * found. LayoutHomeHeaderBinding calls this bind for its included row.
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

public final class LayoutHomeSearchRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnSccn;

  /**
   * Nested binding for the included search header, exposing its search field, icons, action text
   * and divider.
   */
  @NonNull
  public final LayoutCommonSearchHeaderBinding commonSearchHeader;

  @NonNull
  public final ImageView ivAppLogo;

  private LayoutHomeSearchRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnSccn,
      @NonNull LayoutCommonSearchHeaderBinding commonSearchHeader,
      @NonNull ImageView ivAppLogo) {
    this.rootView = rootView;
    this.btnSccn = btnSccn;
    this.commonSearchHeader = commonSearchHeader;
    this.ivAppLogo = ivAppLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeSearchRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeSearchRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only provides layout params. addView needs parent non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_home_search_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeSearchRowBinding bind(@NonNull View rootView) {
    int id = R.id.btn_sccn;
    ImageView btnSccn = (ImageView) ViewBindings.findChildViewById(rootView, id);
    if (btnSccn != null) {
      id = R.id.common_search_header;
      // The header child is taken as a plain View here. The nested bind casts it to LinearLayout
      // and requires all seven of its own children.
      View view_common_search_header = ViewBindings.findChildViewById(rootView, id);
      if (view_common_search_header != null) {
        LayoutCommonSearchHeaderBinding commonSearchHeader =
            LayoutCommonSearchHeaderBinding.bind(view_common_search_header);
        id = R.id.iv_app_logo;
        ImageView ivAppLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivAppLogo != null) {
          return new LayoutHomeSearchRowBinding((LinearLayout) rootView, btnSccn, commonSearchHeader,
              ivAppLogo);
        }
      }
    }
    // Reached when btn_sccn, common_search_header or iv_app_logo is missing. id still holds that
    // view's id, so the message names it.
    throw new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
