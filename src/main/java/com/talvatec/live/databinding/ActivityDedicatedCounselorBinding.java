/*
 * Binds the activity_dedicated_counselor layout to typed view fields. inflate builds the view tree
 * from the layout resource, optionally adds it to a parent, then hands it to bind, which finds the
 * button, the included toolbar and the text view under the root. The private constructor sets
 * every field once, so callers get a fully populated binding or an exception, never a partial one.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvatec.live.R;
import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityDedicatedCounselorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnContactOnline;

  @NonNull
  public final LayoutCommonMaterialToolbarBinding toolbar;

  @NonNull
  public final TextView tvCounselorInfo;

  private ActivityDedicatedCounselorBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnContactOnline, @NonNull LayoutCommonMaterialToolbarBinding toolbar,
      @NonNull TextView tvCounselorInfo) {
    this.rootView = rootView;
    this.btnContactOnline = btnContactOnline;
    this.toolbar = toolbar;
    this.tvCounselorInfo = tvCounselorInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDedicatedCounselorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDedicatedCounselorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a given parent only supplies layout params.
    // addView below attaches only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_dedicated_counselor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDedicatedCounselorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_contact_online;
      MaterialButton btnContactOnline = ViewBindings.findChildViewById(rootView, id);
      if (btnContactOnline == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      LayoutCommonMaterialToolbarBinding binding_toolbar = LayoutCommonMaterialToolbarBinding.bind(toolbar);

      id = R.id.tv_counselor_info;
      TextView tvCounselorInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCounselorInfo == null) {
        break missingId;
      }

      // The cast assumes the root passed in is a LinearLayout; any other view type fails here with
      // a ClassCastException.
      return new ActivityDedicatedCounselorBinding((LinearLayout) rootView, btnContactOnline,
          binding_toolbar, tvCounselorInfo);
    }
    // id still holds the lookup that failed, so the message names the first missing view in lookup
    // order; with the button present but no toolbar, it ends in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
