/*
 * Gives typed access to the views of the item_points_product layout, whose root is a
 * MaterialCardView. inflate builds the layout and hands the root to bind. bind looks up the
 * exchange button container, the product image and four CustomTextView labels, casts each one and
 * constructs the binding. A layout that lacks any of these ids makes bind throw, so every object
 * that is returned has all six views.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talvatec.live.R;
import com.talvatec.live.widgets.CustomTextView;
import com.google.android.material.card.MaterialCardView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPointsProductBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as MaterialCardView so card-specific methods can be called
   * without a cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * btnExchange is a LinearLayout, not a Button, so whatever click handling it gets is set on the
   * container view.
   */
  @NonNull
  public final LinearLayout btnExchange;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final CustomTextView tvProductCategory;

  @NonNull
  public final CustomTextView tvProductName;

  @NonNull
  public final CustomTextView tvProductPoints;

  @NonNull
  public final CustomTextView tvProductStock;

  /**
   * Private; bind is the single path that creates instances, and it only passes views it has
   * already found.
   */
  private ItemPointsProductBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout btnExchange, @NonNull ImageView ivProduct,
      @NonNull CustomTextView tvProductCategory, @NonNull CustomTextView tvProductName,
      @NonNull CustomTextView tvProductPoints, @NonNull CustomTextView tvProductStock) {
    this.rootView = rootView;
    this.btnExchange = btnExchange;
    this.ivProduct = ivProduct;
    this.tvProductCategory = tvProductCategory;
    this.tvProductName = tvProductName;
    this.tvProductPoints = tvProductPoints;
    this.tvProductStock = tvProductStock;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false), which leaves the root detached and without
   * layout params from a parent.
   */
  @NonNull
  public static ItemPointsProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation with attach set to false lets the parent shape the root's layout params. Attaching
   * afterwards with addView is done only when attachToParent is true, which requires a non-null
   * parent.
   */
  @NonNull
  public static ItemPointsProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_points_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPointsProductBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each lookup stores its id first, so a break carries the failing id out of the block. The
    // checks run in the order listed, so when several ids are missing, only the earliest is named.
    // For example, if both iv_product and tv_product_stock are missing, btn_exchange succeeds, the
    // second lookup breaks, and R.id.iv_product is reported.
    missingId: {
      id = R.id.btn_exchange;
      LinearLayout btnExchange = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnExchange == null) {
        break missingId;
      }

      id = R.id.iv_product;
      ImageView ivProduct = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.tv_product_category;
      CustomTextView tvProductCategory = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProductCategory == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      CustomTextView tvProductName = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_product_points;
      CustomTextView tvProductPoints = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProductPoints == null) {
        break missingId;
      }

      id = R.id.tv_product_stock;
      CustomTextView tvProductStock = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProductStock == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView throws ClassCastException here, after all six
      // children were found.
      return new ItemPointsProductBinding((MaterialCardView) rootView, btnExchange, ivProduct,
          tvProductCategory, tvProductName, tvProductPoints, tvProductStock);
    }
    // The resource name, in package:type/entry form, makes the exception show which layout id was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
