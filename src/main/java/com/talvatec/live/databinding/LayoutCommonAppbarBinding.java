package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvatec.live.R;
import com.google.android.material.appbar.AppBarLayout;

import k.p0_2;
import k.r0_2;

import q8.b_2;
import q8.c_2;

/**
 * Binding for the app bar; toolbar is a nested binding over the included toolbar view, not a plain
 * view.
 */
public final class LayoutCommonAppbarBinding implements b_2 {
  @p0_2
  private final AppBarLayout rootView;

  @p0_2
  public final AppBarLayout appBarLayout;

  @p0_2
  public final LayoutCommonMaterialToolbarBinding toolbar;

  private LayoutCommonAppbarBinding(@p0_2 AppBarLayout rootView,
      @p0_2 AppBarLayout appBarLayout, @p0_2 LayoutCommonMaterialToolbarBinding toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.toolbar = toolbar;
  }

  @Override
  @p0_2
  public AppBarLayout getRoot() {
    return rootView;
  }

  @p0_2
  public static LayoutCommonAppbarBinding inflate(@p0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @p0_2
  public static LayoutCommonAppbarBinding inflate(@p0_2 LayoutInflater inflater,
      @r0_2 ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent supply layout params; attachToParent then needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_common_appbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @p0_2
  public static LayoutCommonAppbarBinding bind(@p0_2 View rootView) {
    AppBarLayout appBarLayout = (AppBarLayout) rootView;
    int id = R.id.toolbar;
    // A null result means the layout has no R.id.toolbar; the error names it by resource name
    // rather than leaving the field null.
    View view_toolbar = c_2.a(rootView, id);
    if (view_toolbar == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }
    // The nested bind throws its own error if the title view is missing inside the toolbar.
    LayoutCommonMaterialToolbarBinding toolbar =
        LayoutCommonMaterialToolbarBinding.bind(view_toolbar);

    return new LayoutCommonAppbarBinding((AppBarLayout) rootView, appBarLayout, toolbar);
  }
}
