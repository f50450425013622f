/*
 * Binds the common search header, a LinearLayout holding a search bar with an EditText, a search
 * button, phone and scan icons, an action label and a divider. inflate produces the root and hands
 * it to bind. bind looks up each of the seven children in turn and constructs the binding only
 * when all are present. LayoutHomeSearchRowBinding reaches the same bind for an included copy of
 * this layout, so both places share these id requirements.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talvatec.live.R;
import com.talvatec.live.widgets.CustomTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutCommonSearchHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnSearch;

  @NonNull
  public final LinearLayout commonSearchBar;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView ivScan;

  /**
   * The view with id tv_search_action must be the app's CustomTextView or a subclass of it, or the
   * cast in bind throws ClassCastException.
   */
  @NonNull
  public final CustomTextView tvSearchAction;

  /**
   * The divider is kept as a plain View, so no cast is applied to it in bind.
   */
  @NonNull
  public final View viewSearchDivider;

  private LayoutCommonSearchHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnSearch, @NonNull LinearLayout commonSearchBar,
      @NonNull EditText etSearch, @NonNull ImageView ivPhone, @NonNull ImageView ivScan,
      @NonNull CustomTextView tvSearchAction, @NonNull View viewSearchDivider) {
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
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonSearchHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonSearchHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only provides layout params. The addView below does the
    // attaching and needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_common_search_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonSearchHeaderBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when a lookup returns null the nested checks fall
    // through with id naming the missing view. For example, if et_search is absent, the message
    // names et_search, and iv_phone and the later ids are never checked.
    int id = R.id.btn_search;
    ImageView btnSearch = (ImageView) ViewBindings.findChildViewById(rootView, id);
    if (btnSearch != null) {
      id = R.id.common_search_bar;
      LinearLayout commonSearchBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (commonSearchBar != null) {
        id = R.id.et_search;
        EditText etSearch = (EditText) ViewBindings.findChildViewById(rootView, id);
        if (etSearch != null) {
          id = R.id.iv_phone;
          ImageView ivPhone = (ImageView) ViewBindings.findChildViewById(rootView, id);
          if (ivPhone != null) {
            id = R.id.iv_scan;
            ImageView ivScan = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivScan != null) {
              id = R.id.tv_search_action;
              CustomTextView tvSearchAction = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
              if (tvSearchAction != null) {
                id = R.id.view_search_divider;
                View viewSearchDivider = ViewBindings.findChildViewById(rootView, id);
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
    // Reached only after a lookup returned null. getResourceName turns the numeric id into its
    // resource name for the message, and no partial binding is returned.
    throw new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
