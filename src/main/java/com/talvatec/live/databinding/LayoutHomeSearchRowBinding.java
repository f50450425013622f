package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talvatec.live.R;

import k.p0_2;
import k.r0_2;

import q8.b_2;
import q8.c_2;

/**
 * Binding for the search row; commonSearchHeader wraps the included search header layout.
 */
public final class LayoutHomeSearchRowBinding implements b_2 {
  @p0_2
  private final LinearLayout rootView;

  @p0_2
  public final ImageView btnSccn;

  @p0_2
  public final LayoutCommonSearchHeaderBinding commonSearchHeader;

  @p0_2
  public final ImageView ivAppLogo;

  private LayoutHomeSearchRowBinding(@p0_2 LinearLayout rootView,
      @p0_2 ImageView btnSccn,
      @p0_2 LayoutCommonSearchHeaderBinding commonSearchHeader,
      @p0_2 ImageView ivAppLogo) {
    this.rootView = rootView;
    this.btnSccn = btnSccn;
    this.commonSearchHeader = commonSearchHeader;
    this.ivAppLogo = ivAppLogo;
  }

  @Override
  @p0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @p0_2
  public static LayoutHomeSearchRowBinding inflate(@p0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @p0_2
  public static LayoutHomeSearchRowBinding inflate(@p0_2 LayoutInflater inflater,
      @r0_2 ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_home_search_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @p0_2
  public static LayoutHomeSearchRowBinding bind(@p0_2 View rootView) {
    // Checked in order btn_sccn, common_search_header, iv_app_logo; id keeps the current one for
    // the error message.
    int id = R.id.btn_sccn;
    ImageView btnSccn = (ImageView) c_2.a(rootView, id);
    if (btnSccn != null) {
      id = R.id.common_search_header;
      View view_common_search_header = c_2.a(rootView, id);
      if (view_common_search_header != null) {
        // A view missing inside the included header throws from its own bind, so iv_app_logo is
        // checked only once the whole header is complete.
        LayoutCommonSearchHeaderBinding commonSearchHeader =
            LayoutCommonSearchHeaderBinding.bind(view_common_search_header);
        id = R.id.iv_app_logo;
        ImageView ivAppLogo = (ImageView) c_2.a(rootView, id);
        if (ivAppLogo != null) {
          return new LayoutHomeSearchRowBinding((LinearLayout) rootView, btnSccn, commonSearchHeader,
              ivAppLogo);
        }
      }
    }
    throw new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
