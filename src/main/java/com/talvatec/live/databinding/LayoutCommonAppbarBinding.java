/*
 * Binds the common app bar layout, an AppBarLayout root with one included toolbar layout that is
 * bound through LayoutCommonMaterialToolbarBinding. inflate inflates the layout and hands the root
 * to bind. bind checks that the toolbar child exists, binds it and stores both. appBarLayout and
 * rootView refer to the same view.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvatec.live.R;
import com.google.android.material.appbar.AppBarLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutCommonAppbarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Nested binding for the included toolbar, giving access to its MaterialToolbar and its title
   * TextView.
   */
  @NonNull
  public final LayoutCommonMaterialToolbarBinding toolbar;

  private LayoutCommonAppbarBinding(@NonNull AppBarLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LayoutCommonMaterialToolbarBinding toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonAppbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonAppbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. The addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_common_appbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonAppbarBinding bind(@NonNull View rootView) {
    AppBarLayout appBarLayout = (AppBarLayout) rootView;
    int id = R.id.toolbar;
    // Looks up the toolbar by id under the root. If it is absent, the exception message carries
    // that id's resource name.
    View view_toolbar = ViewBindings.findChildViewById(rootView, id);
    if (view_toolbar == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }
    // The nested bind casts view_toolbar to MaterialToolbar and requires a toolbar_title child
    // under it. Otherwise it throws its own missing-view exception before this constructor runs.
    LayoutCommonMaterialToolbarBinding toolbar =
        LayoutCommonMaterialToolbarBinding.bind(view_toolbar);

    return new LayoutCommonAppbarBinding((AppBarLayout) rootView, appBarLayout, toolbar);
  }
}
