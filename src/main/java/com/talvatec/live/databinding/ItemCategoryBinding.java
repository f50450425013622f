package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvatec.live.R;

import k.p0_2;
import k.r0_2;

import q8.b_2;
import q8.c_2;

/**
 * Binding for R.layout.item_category: a LinearLayout root holding an icon and a name.
 */
public final class ItemCategoryBinding implements b_2 {
  @p0_2
  private final LinearLayout rootView;

  @p0_2
  public final ImageView ivCategoryIcon;

  @p0_2
  public final TextView tvCategoryName;

  private ItemCategoryBinding(@p0_2 LinearLayout rootView, @p0_2 ImageView ivCategoryIcon,
      @p0_2 TextView tvCategoryName) {
    this.rootView = rootView;
    this.ivCategoryIcon = ivCategoryIcon;
    this.tvCategoryName = tvCategoryName;
  }

  @Override
  @p0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @p0_2
  public static ItemCategoryBinding inflate(@p0_2 LayoutInflater inflater) {
    // Same as the three-argument form with no parent. The root gets no layout parameters from a
    // parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @p0_2
  public static ItemCategoryBinding inflate(@p0_2 LayoutInflater inflater,
      @r0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @p0_2
  public static ItemCategoryBinding bind(@p0_2 View rootView) {
    int id;
    // Both views are required. A null from c_2.a for either one skips the return and falls through
    // to the throw below, naming that view.
    missingId: {
      id = R.id.iv_category_icon;
      ImageView ivCategoryIcon = (ImageView) c_2.a(rootView, id);
      if (ivCategoryIcon == null) {
        break missingId;
      }

      id = R.id.tv_category_name;
      TextView tvCategoryName = (TextView) c_2.a(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      return new ItemCategoryBinding((LinearLayout) rootView, ivCategoryIcon, tvCategoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
