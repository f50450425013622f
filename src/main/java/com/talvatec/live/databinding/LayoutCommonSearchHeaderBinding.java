package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talvatec.live.R;
import com.talvatec.live.widgets.CustomTextView;

import k.p0_2;
import k.r0_2;

import q8.b_2;
import q8.c_2;

/**
 * Binding for the search header; all seven child views are required, so construction gets every
 * one or throws.
 */
public final class LayoutCommonSearchHeaderBinding implements b_2 {
  @p0_2
  private final LinearLayout rootView;

  @p0_2
  public final ImageView btnSearch;

  @p0_2
  public final LinearLayout commonSearchBar;

  @p0_2
  public final EditText etSearch;

  @p0_2
  public final ImageView ivPhone;

  @p0_2
  public final ImageView ivScan;

  @p0_2
  public final CustomTextView tvSearchAction;

  @p0_2
  public final View viewSearchDivider;

  private LayoutCommonSearchHeaderBinding(@p0_2 LinearLayout rootView,
      @p0_2 ImageView btnSearch, @p0_2 LinearLayout commonSearchBar,
      @p0_2 EditText etSearch, @p0_2 ImageView ivPhone, @p0_2 ImageView ivScan,
      @p0_2 CustomTextView tvSearchAction, @p0_2 View viewSearchDivider) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.commonSearchBar = commonSearchBar;
    this.etSearch = etSearch;
    this.ivPhone = ivPhone;
    this.ivScan = ivScan;
    this.tvSearchAction = tvSearchAction;
    this.viewSearchDivider = viewSearchDivider;
  }

  @Override
  @p0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @p0_2
  public static LayoutCommonSearchHeaderBinding inflate(@p0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @p0_2
  public static LayoutCommonSearchHeaderBinding inflate(@p0_2 LayoutInflater inflater,
      @r0_2 ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_common_search_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @p0_2
  public static LayoutCommonSearchHeaderBinding bind(@p0_2 View rootView) {
    // id always holds the id being looked up, so the final throw names the first missing view in
    // this order: btn_search, common_search_bar, et_search, iv_phone, iv_scan, tv_search_action,
    // view_search_divider.
    int id = R.id.btn_search;
    ImageView btnSearch = (ImageView) c_2.a(rootView, id);
    if (btnSearch != null) {
      id = R.id.common_search_bar;
      LinearLayout commonSearchBar = (LinearLayout) c_2.a(rootView, id);
      if (commonSearchBar != null) {
        id = R.id.et_search;
        EditText etSearch = (EditText) c_2.a(rootView, id);
        if (etSearch != null) {
          id = R.id.iv_phone;
          ImageView ivPhone = (ImageView) c_2.a(rootView, id);
          if (ivPhone != null) {
            id = R.id.iv_scan;
            ImageView ivScan = (ImageView) c_2.a(rootView, id);
            if (ivScan != null) {
              id = R.id.tv_search_action;
              CustomTextView tvSearchAction = (CustomTextView) c_2.a(rootView, id);
              if (tvSearchAction != null) {
                id = R.id.view_search_divider;
                // The divider is kept as a plain View, so any view type passes this lookup.
                View viewSearchDivider = c_2.a(rootView, id);
                if (viewSearchDivider != null) {
                  return new LayoutCommonSearchHeaderBinding((LinearLayout) rootView, btnSearch,
                      commonSearchBar, etSearch, ivPhone, ivScan, tvSearchAction, viewSearchDivider);
                }
              }
            }
          }
        }
      }
    }
    // Reached only after a lookup returned null; views later in the order are never checked.
    throw new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
