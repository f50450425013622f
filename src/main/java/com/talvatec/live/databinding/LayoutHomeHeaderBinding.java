/*
 * Binds the home header layout, a LinearLayout containing an included search row, a hot search
 * container with its title, and a points mall FrameLayout. bind resolves the search row first and
 * binds it at once through LayoutHomeSearchRowBinding, which in turn binds
 * LayoutCommonSearchHeaderBinding, so one call checks three layout levels. The remaining children
 * are then looked up in order, and the first missing one raises a NullPointerException naming its
 * id.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.talvatec.live.R;
import com.talvatec.live.widgets.CustomTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutHomeHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included search row, which itself exposes the common search header
   * binding.
   */
  @NonNull
  public final LayoutHomeSearchRowBinding homeSearchRow;

  @NonNull
  public final LinearLayout llHotSearchContainer;

  /**
   * The view with id ll_points_mall must be a FrameLayout for the cast in bind to succeed.
   */
  @NonNull
  public final FrameLayout llPointsMall;

  @NonNull
  public final CustomTextView tvHotSearchTitle;

  private LayoutHomeHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutHomeSearchRowBinding homeSearchRow,
      @NonNull LinearLayout llHotSearchContainer, @NonNull FrameLayout llPointsMall,
      @NonNull CustomTextView tvHotSearchTitle) {
    this.rootView = rootView;
    this.homeSearchRow = homeSearchRow;
    this.llHotSearchContainer = llHotSearchContainer;
    this.llPointsMall = llPointsMall;
    this.tvHotSearchTitle = tvHotSearchTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only gives layout params. The addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_home_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeHeaderBinding bind(@NonNull View rootView) {
    int id = R.id.home_search_row;
    View view_home_search_row = ViewBindings.findChildViewById(rootView, id);
    if (view_home_search_row != null) {
      // The nested bind runs before the remaining lookups. A missing view inside the search row or
      // the search header is therefore reported by that nested bind's exception, and
      // ll_hot_search_container is never checked.
      LayoutHomeSearchRowBinding homeSearchRow =
          LayoutHomeSearchRowBinding.bind(view_home_search_row);
      id = R.id.ll_hot_search_container;
      LinearLayout llHotSearchContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llHotSearchContainer != null) {
        id = R.id.ll_points_mall;
        FrameLayout llPointsMall = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (llPointsMall != null) {
          id = R.id.tv_hot_search_title;
          CustomTextView tvHotSearchTitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
          if (tvHotSearchTitle != null) {
            return new LayoutHomeHeaderBinding((LinearLayout) rootView, homeSearchRow,
                llHotSearchContainer, llPointsMall, tvHotSearchTitle);
          }
        }
      }
    }
    // id holds the last id assigned, which is the one whose lookup returned null.
    throw new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
