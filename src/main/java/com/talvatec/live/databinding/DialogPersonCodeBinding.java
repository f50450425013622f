/*
 * Binds the person code dialog layout, whose root is a ScrollView: inflate builds the tree from
 * R.layout.dialog_person_code, and bind collects five required children, including an image view
 * and a group container, before constructing the binding. Callers reach the scroll root via
 * getRoot and the children via the public fields. bind throws if any child is absent.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.talvatec.live.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogPersonCodeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * btn_confirm is typed as LinearLayout, so the view with that id must be a LinearLayout. The
   * typed lookup in bind throws ClassCastException for any other class, not the missing-view
   * exception.
   */
  @NonNull
  public final LinearLayout btnConfirm;

  @NonNull
  public final ImageButton btnExit;

  @NonNull
  public final LinearLayout btnShare;

  @NonNull
  public final ImageView imgCode;

  @NonNull
  public final LinearLayout llGroupContainer;

  private DialogPersonCodeBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout btnConfirm, @NonNull ImageButton btnExit,
      @NonNull LinearLayout btnShare, @NonNull ImageView imgCode,
      @NonNull LinearLayout llGroupContainer) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnExit = btnExit;
    this.btnShare = btnShare;
    this.imgCode = imgCode;
    this.llGroupContainer = llGroupContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPersonCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPersonCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so root is the layout's top view. addView attaches it only
    // when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_person_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPersonCodeBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // Lookup order is btn_confirm, btn_exit, btn_share, img_code, ll_group_container; a break
    // leaves id on the first of these that is absent.
    missingId: {
      id = R.id.btn_confirm;
      LinearLayout btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_exit;
      ImageButton btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btn_share;
      LinearLayout btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.img_code;
      ImageView imgCode = ViewBindings.findChildViewById(rootView, id);
      if (imgCode == null) {
        break missingId;
      }

      id = R.id.ll_group_container;
      LinearLayout llGroupContainer = ViewBindings.findChildViewById(rootView, id);
      if (llGroupContainer == null) {
        break missingId;
      }

      // All five views are present here; the ScrollView cast fails with ClassCastException if the
      // layout's outer element is another type.
      return new DialogPersonCodeBinding((ScrollView) rootView, btnConfirm, btnExit, btnShare,
          imgCode, llGroupContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
