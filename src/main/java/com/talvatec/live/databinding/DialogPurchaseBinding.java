/*
 * Wraps the dialog_purchase layout so callers get its root LinearLayout and six child views (one
 * ImageView and five CustomTextViews) as typed final fields instead of repeated lookups. Both
 * inflate overloads end in bind, which finds every child by id and only then calls the private
 * constructor. A binding object therefore exists only when all six views were found. A missing id
 * makes bind throw instead of returning a partial binding.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talvatec.live.R;
import com.talvatec.live.widgets.CustomTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogPurchaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final CustomTextView tvCurrentPoints;

  @NonNull
  public final CustomTextView tvProductDescription;

  @NonNull
  public final CustomTextView tvProductName;

  @NonNull
  public final CustomTextView tvProductPoints;

  @NonNull
  public final CustomTextView tvRemainPoints;

  private DialogPurchaseBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivProduct,
      @NonNull CustomTextView tvCurrentPoints, @NonNull CustomTextView tvProductDescription,
      @NonNull CustomTextView tvProductName, @NonNull CustomTextView tvProductPoints,
      @NonNull CustomTextView tvRemainPoints) {
    this.rootView = rootView;
    this.ivProduct = ivProduct;
    this.tvCurrentPoints = tvCurrentPoints;
    this.tvProductDescription = tvProductDescription;
    this.tvProductName = tvProductName;
    this.tvProductPoints = tvProductPoints;
    this.tvRemainPoints = tvRemainPoints;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout_ attributes have no container to be resolved
    // against, and nothing is attached; the caller must place getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when the caller asked to attach: parent only supplies
    // layout params, and attaching is done on the next line. If attachToParent is true while
    // parent is null, parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPurchaseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores the id before its lookup, so when a break leaves the block, id holds
    // exactly the view that was null. Example: if iv_product and tv_current_points exist but
    // tv_product_description does not, id ends as R.id.tv_product_description.
    missingId: {
      id = R.id.iv_product;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.tv_current_points;
      CustomTextView tvCurrentPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPoints == null) {
        break missingId;
      }

      id = R.id.tv_product_description;
      CustomTextView tvProductDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvProductDescription == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      CustomTextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_product_points;
      CustomTextView tvProductPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvProductPoints == null) {
        break missingId;
      }

      id = R.id.tv_remain_points;
      CustomTextView tvRemainPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainPoints == null) {
        break missingId;
      }

      // This is reached only when all six lookups succeeded. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new DialogPurchaseBinding((LinearLayout) rootView, ivProduct, tvCurrentPoints,
          tvProductDescription, tvProductName, tvProductPoints, tvRemainPoints);
    }
    // getResourceName turns the int id into its package:type/entry form, so the message names, for
    // example, id/tv_remain_points rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
