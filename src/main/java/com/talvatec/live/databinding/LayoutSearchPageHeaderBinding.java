/*
 * Binds a search page header made of a back button and an included common search header, which is
 * wrapped in its own binding. Both inflate overloads load R.layout.layout_search_page_header and
 * hand the root to bind, which resolves btn_search_back first and common_search_header second.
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

public final class LayoutSearchPageHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnSearchBack;

  @NonNull
  public final LayoutCommonSearchHeaderBinding commonSearchHeader;

  private LayoutSearchPageHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnSearchBack,
      @NonNull LayoutCommonSearchHeaderBinding commonSearchHeader) {
    this.rootView = rootView;
    this.btnSearchBack = btnSearchBack;
    this.commonSearchHeader = commonSearchHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchPageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchPageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_search_page_header, parent, false);
    // A null parent with attachToParent true would fail at addView; the single-argument inflate
    // always passes null and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchPageHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_search_back;
      ImageView btnSearchBack = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchBack == null) {
        break missingId;
      }

      id = R.id.common_search_header;
      // This lookup keeps a plain View. LayoutCommonSearchHeaderBinding.bind receives it, and that
      // nested binding is stored instead of the raw view.
      View commonSearchHeader = ViewBindings.findChildViewById(rootView, id);
      if (commonSearchHeader == null) {
        break missingId;
      }
      LayoutCommonSearchHeaderBinding binding_commonSearchHeader = LayoutCommonSearchHeaderBinding.bind(commonSearchHeader);

      // The root is cast to LinearLayout, so binding a view whose root is some other class fails
      // here with ClassCastException.
      return new LayoutSearchPageHeaderBinding((LinearLayout) rootView, btnSearchBack,
          binding_commonSearchHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
