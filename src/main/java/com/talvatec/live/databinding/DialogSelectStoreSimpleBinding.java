/*
 * Holds typed references into dialog_select_store_simple: a confirm Button, a current-location
 * TextView, and three numbered store rows, each a LinearLayout with an ImageView of the same
 * number. bind resolves all eight children by id, in field order, before the private constructor
 * runs, so a caller holding an instance can use every field without null checks. Both inflate
 * overloads funnel into bind. A missing view surfaces as a NullPointerException naming its id.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvatec.live.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Each row and its radio image are separate fields. Nothing in this class links a row to its image
 * or tracks which store is chosen.
 */
public final class DialogSelectStoreSimpleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView ivRadioStore1;

  @NonNull
  public final ImageView ivRadioStore2;

  @NonNull
  public final ImageView ivRadioStore3;

  @NonNull
  public final LinearLayout llStore1;

  @NonNull
  public final LinearLayout llStore2;

  @NonNull
  public final LinearLayout llStore3;

  @NonNull
  public final TextView tvCurrentLocation;

  private DialogSelectStoreSimpleBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirm, @NonNull ImageView ivRadioStore1, @NonNull ImageView ivRadioStore2,
      @NonNull ImageView ivRadioStore3, @NonNull LinearLayout llStore1,
      @NonNull LinearLayout llStore2, @NonNull LinearLayout llStore3,
      @NonNull TextView tvCurrentLocation) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivRadioStore1 = ivRadioStore1;
    this.ivRadioStore2 = ivRadioStore2;
    this.ivRadioStore3 = ivRadioStore3;
    this.llStore1 = llStore1;
    this.llStore2 = llStore2;
    this.llStore3 = llStore3;
    this.tvCurrentLocation = tvCurrentLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectStoreSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is not attached anywhere and gets no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectStoreSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_select_store_simple, parent, false);
    // Attaching after inflation, instead of letting LayoutInflater attach, keeps root as the
    // layout's own root view. With attachToRoot true, inflate would return parent, and bind would
    // then search and cast the wrong object.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectStoreSimpleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Eight lookups, each overwriting id first. Example: with ll_store_2 absent, five lookups
    // succeed (btn_confirm, the three radio images, ll_store_1), then the block breaks and the
    // message names ll_store_2. Views after the missing one are never searched.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_radio_store_1;
      ImageView ivRadioStore1 = ViewBindings.findChildViewById(rootView, id);
      if (ivRadioStore1 == null) {
        break missingId;
      }

      id = R.id.iv_radio_store_2;
      ImageView ivRadioStore2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRadioStore2 == null) {
        break missingId;
      }

      id = R.id.iv_radio_store_3;
      ImageView ivRadioStore3 = ViewBindings.findChildViewById(rootView, id);
      if (ivRadioStore3 == null) {
        break missingId;
      }

      id = R.id.ll_store_1;
      LinearLayout llStore1 = ViewBindings.findChildViewById(rootView, id);
      if (llStore1 == null) {
        break missingId;
      }

      id = R.id.ll_store_2;
      LinearLayout llStore2 = ViewBindings.findChildViewById(rootView, id);
      if (llStore2 == null) {
        break missingId;
      }

      id = R.id.ll_store_3;
      LinearLayout llStore3 = ViewBindings.findChildViewById(rootView, id);
      if (llStore3 == null) {
        break missingId;
      }

      id = R.id.tv_current_location;
      TextView tvCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLocation == null) {
        break missingId;
      }

      // All eight references are non-null at this point, matching the constructor's @NonNull
      // parameters.
      return new DialogSelectStoreSimpleBinding((LinearLayout) rootView, btnConfirm, ivRadioStore1,
          ivRadioStore2, ivRadioStore3, llStore1, llStore2, llStore3, tvCurrentLocation);
    }
    // id is definitely assigned here, because the block sets it before the first possible break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
