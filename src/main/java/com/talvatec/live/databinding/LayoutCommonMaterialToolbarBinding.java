package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvatec.live.R;
import com.google.android.material.appbar.MaterialToolbar;

import k.p0_2;
import k.r0_2;

import q8.b_2;
import q8.c_2;

/**
 * Binding where the MaterialToolbar root doubles as the toolbar field; only the title is looked up
 * by id.
 */
public final class LayoutCommonMaterialToolbarBinding implements b_2 {
  @p0_2
  private final MaterialToolbar rootView;

  @p0_2
  public final MaterialToolbar toolbar;

  @p0_2
  public final TextView toolbarTitle;

  private LayoutCommonMaterialToolbarBinding(@p0_2 MaterialToolbar rootView,
      @p0_2 MaterialToolbar toolbar, @p0_2 TextView toolbarTitle) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @p0_2
  public MaterialToolbar getRoot() {
    return rootView;
  }

  @p0_2
  public static LayoutCommonMaterialToolbarBinding inflate(@p0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @p0_2
  public static LayoutCommonMaterialToolbarBinding inflate(@p0_2 LayoutInflater inflater,
      @r0_2 ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_common_material_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @p0_2
  public static LayoutCommonMaterialToolbarBinding bind(@p0_2 View rootView) {
    MaterialToolbar toolbar = (MaterialToolbar) rootView;
    int id = R.id.toolbar_title;
    // The cast assumes toolbar_title is a TextView; null means it is absent and fails with its
    // resource name.
    TextView toolbarTitle = (TextView) c_2.a(rootView, id);
    if (toolbarTitle == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }

    return new LayoutCommonMaterialToolbarBinding((MaterialToolbar) rootView, toolbar, toolbarTitle);
  }
}
