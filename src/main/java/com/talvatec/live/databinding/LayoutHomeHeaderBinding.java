package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.talvatec.live.R;
import com.talvatec.live.widgets.CustomTextView;

import k.p0_2;
import k.r0_2;

import q8.b_2;
import q8.c_2;

/**
 * Binding for the home header; homeSearchRow is a nested binding, which in turn nests the common
 * search header.
 */
public final class LayoutHomeHeaderBinding implements b_2 {
  @p0_2
  private final LinearLayout rootView;

  @p0_2
  public final LayoutHomeSearchRowBinding homeSearchRow;

  @p0_2
  public final LinearLayout llHotSearchContainer;

  @p0_2
  public final FrameLayout llPointsMall;

  @p0_2
  public final CustomTextView tvHotSearchTitle;

  private LayoutHomeHeaderBinding(@p0_2 LinearLayout rootView,
      @p0_2 LayoutHomeSearchRowBinding homeSearchRow,
      @p0_2 LinearLayout llHotSearchContainer, @p0_2 FrameLayout llPointsMall,
      @p0_2 CustomTextView tvHotSearchTitle) {
    this.rootView = rootView;
    this.homeSearchRow = homeSearchRow;
    this.llHotSearchContainer = llHotSearchContainer;
    this.llPointsMall = llPointsMall;
    this.tvHotSearchTitle = tvHotSearchTitle;
  }

  @Override
  @p0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @p0_2
  public static LayoutHomeHeaderBinding inflate(@p0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @p0_2
  public static LayoutHomeHeaderBinding inflate(@p0_2 LayoutInflater inflater,
      @r0_2 ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_home_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @p0_2
  public static LayoutHomeHeaderBinding bind(@p0_2 View rootView) {
    int id = R.id.home_search_row;
    View view_home_search_row = c_2.a(rootView, id);
    if (view_home_search_row != null) {
      // The nested bind runs before the remaining lookups, so a view missing inside the search row
      // or its header throws from there, naming that inner id, before ll_hot_search_container is
      // checked.
      LayoutHomeSearchRowBinding homeSearchRow =
          LayoutHomeSearchRowBinding.bind(view_home_search_row);
      id = R.id.ll_hot_search_container;
      LinearLayout llHotSearchContainer = (LinearLayout) c_2.a(rootView, id);
      if (llHotSearchContainer != null) {
        id = R.id.ll_points_mall;
        FrameLayout llPointsMall = (FrameLayout) c_2.a(rootView, id);
        if (llPointsMall != null) {
          id = R.id.tv_hot_search_title;
          CustomTextView tvHotSearchTitle = (CustomTextView) c_2.a(rootView, id);
          if (tvHotSearchTitle != null) {
            return new LayoutHomeHeaderBinding((LinearLayout) rootView, homeSearchRow,
                llHotSearchContainer, llPointsMall, tvHotSearchTitle);
          }
        }
      }
    }
    // id holds the last lookup attempted, so the message names the first missing direct child.
    throw new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
