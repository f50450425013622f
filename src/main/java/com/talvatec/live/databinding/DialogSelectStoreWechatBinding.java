/*
 * Binds dialog_select_store_wechat, whose root LinearLayout contains a RadioGroup, three
 * RadioButtons, a confirm Button and a current-location TextView. bind looks each one up by id
 * directly from the root, including the radio buttons, so the binding holds the group and the
 * buttons as independent fields. Construction happens only after all six lookups succeed, and both
 * inflate overloads pass their result through bind.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talvatec.live.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogSelectStoreWechatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final RadioButton rbStore1Wechat;

  @NonNull
  public final RadioButton rbStore2Wechat;

  @NonNull
  public final RadioButton rbStore3Wechat;

  @NonNull
  public final RadioGroup rgStores;

  @NonNull
  public final TextView tvCurrentLocation;

  private DialogSelectStoreWechatBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirm, @NonNull RadioButton rbStore1Wechat,
      @NonNull RadioButton rbStore2Wechat, @NonNull RadioButton rbStore3Wechat,
      @NonNull RadioGroup rgStores, @NonNull TextView tvCurrentLocation) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.rbStore1Wechat = rbStore1Wechat;
    this.rbStore2Wechat = rbStore2Wechat;
    this.rbStore3Wechat = rbStore3Wechat;
    this.rgStores = rgStores;
    this.tvCurrentLocation = tvCurrentLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectStoreWechatBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and its XML layout_ attributes have no container
    // to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectStoreWechatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so that it returns the inflated root instead of parent.
    // addView below does the attaching when requested, and it throws NullPointerException if
    // parent is null.
    View root = inflater.inflate(R.layout.dialog_select_store_wechat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectStoreWechatBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The radio buttons are looked up before rg_stores, so a layout missing both a button and the
    // group reports the button. id is assigned ahead of each lookup so the break carries the
    // failing id out of the block.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.rb_store_1_wechat;
      RadioButton rbStore1Wechat = ViewBindings.findChildViewById(rootView, id);
      if (rbStore1Wechat == null) {
        break missingId;
      }

      id = R.id.rb_store_2_wechat;
      RadioButton rbStore2Wechat = ViewBindings.findChildViewById(rootView, id);
      if (rbStore2Wechat == null) {
        break missingId;
      }

      id = R.id.rb_store_3_wechat;
      RadioButton rbStore3Wechat = ViewBindings.findChildViewById(rootView, id);
      if (rbStore3Wechat == null) {
        break missingId;
      }

      id = R.id.rg_stores;
      RadioGroup rgStores = ViewBindings.findChildViewById(rootView, id);
      if (rgStores == null) {
        break missingId;
      }

      id = R.id.tv_current_location;
      TextView tvCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLocation == null) {
        break missingId;
      }

      // The cast means bind accepts only a tree whose root is a LinearLayout. Any other root type
      // fails with ClassCastException, after all the lookups have already succeeded.
      return new DialogSelectStoreWechatBinding((LinearLayout) rootView, btnConfirm, rbStore1Wechat,
          rbStore2Wechat, rbStore3Wechat, rgStores, tvCurrentLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
