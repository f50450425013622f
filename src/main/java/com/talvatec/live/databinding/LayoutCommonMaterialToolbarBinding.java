/*
 * Binds the shared MaterialToolbar layout, whose root is the toolbar itself and which must contain
 * a TextView with id toolbar_title. inflate inflates and optionally attaches the root, then calls
 * bind. bind casts the root and looks up the title, throwing a NullPointerException that names the
 * id when the title is absent. LayoutCommonAppbarBinding also calls this bind for its included
 * toolbar.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvatec.live.R;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutCommonMaterialToolbarBinding implements ViewBinding {
  @NonNull
  private final MaterialToolbar rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Title TextView found under the toolbar root, non-null once bind returns.
   */
  @NonNull
  public final TextView toolbarTitle;

  private LayoutCommonMaterialToolbarBinding(@NonNull MaterialToolbar rootView,
      @NonNull MaterialToolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public MaterialToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonMaterialToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonMaterialToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so parent only supplies layout params. Attaching happens
    // via addView, which needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_common_material_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonMaterialToolbarBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the root is not a MaterialToolbar. toolbar and
    // rootView then hold the same object.
    MaterialToolbar toolbar = (MaterialToolbar) rootView;
    int id = R.id.toolbar_title;
    TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (toolbarTitle == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }

    return new LayoutCommonMaterialToolbarBinding((MaterialToolbar) rootView, toolbar, toolbarTitle);
  }
}
