/*
 * Binds a header layout whose only required child is an included search row, and exposes that row
 * as its own nested binding. inflate loads R.layout.layout_page_search_header and defers to bind,
 * which is also the entry point for an already inflated view.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talvatec.live.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutPageSearchHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutHomeSearchRowBinding homeSearchRow;

  private LayoutPageSearchHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutHomeSearchRowBinding homeSearchRow) {
    this.rootView = rootView;
    this.homeSearchRow = homeSearchRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPageSearchHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPageSearchHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the header root, not parent, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.layout_page_search_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPageSearchHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.home_search_row;
      View homeSearchRow = ViewBindings.findChildViewById(rootView, id);
      if (homeSearchRow == null) {
        break missingId;
      }
      // The found view is handed to LayoutHomeSearchRowBinding.bind, so homeSearchRow reaches the
      // row's children through that binding rather than through fields here.
      LayoutHomeSearchRowBinding binding_homeSearchRow = LayoutHomeSearchRowBinding.bind(homeSearchRow);

      return new LayoutPageSearchHeaderBinding((LinearLayout) rootView, binding_homeSearchRow);
    }
    // Only one id is checked in this class, so this throw is reached only for home_search_row.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
