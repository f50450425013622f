package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvatec.live.R;
import com.google.android.material.button.MaterialButton;

import k.p0_2;
import k.r0_2;

import q8.b_2;
import q8.c_2;

/**
 * Holds the views of activity_dedicated_counselor. Instances come only from bind, so every public
 * view field is non-null once construction returns.
 */
public final class ActivityDedicatedCounselorBinding implements b_2 {
  @p0_2
  private final LinearLayout rootView;

  @p0_2
  public final MaterialButton btnContactOnline;

  @p0_2
  public final LayoutCommonMaterialToolbarBinding toolbar;

  @p0_2
  public final TextView tvCounselorInfo;

  private ActivityDedicatedCounselorBinding(@p0_2 LinearLayout rootView,
      @p0_2 MaterialButton btnContactOnline, @p0_2 LayoutCommonMaterialToolbarBinding toolbar,
      @p0_2 TextView tvCounselorInfo) {
    this.rootView = rootView;
    this.btnContactOnline = btnContactOnline;
    this.toolbar = toolbar;
    this.tvCounselorInfo = tvCounselorInfo;
  }

  @Override
  @p0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, layout_ attributes on the layout's root are not resolved against any
   * container.
   */
  @p0_2
  public static ActivityDedicatedCounselorBinding inflate(@p0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @p0_2
  public static ActivityDedicatedCounselorBinding inflate(@p0_2 LayoutInflater inflater,
      @r0_2 ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value. With true, the parent would come
    // back and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_dedicated_counselor, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @p0_2
  public static ActivityDedicatedCounselorBinding bind(@p0_2 View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_contact_online;
      MaterialButton btnContactOnline = c_2.a(rootView, id);
      if (btnContactOnline == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = c_2.a(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      LayoutCommonMaterialToolbarBinding binding_toolbar = LayoutCommonMaterialToolbarBinding.bind(toolbar);

      id = R.id.tv_counselor_info;
      TextView tvCounselorInfo = c_2.a(rootView, id);
      if (tvCounselorInfo == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityDedicatedCounselorBinding((LinearLayout) rootView, btnContactOnline,
          binding_toolbar, tvCounselorInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
