package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.talvatec.live.R;

import k.p0_2;
import k.r0_2;

import q8.b_2;
import q8.c_2;

/**
 * Holds the views of activity_qualification_certificate. Each field is set once, in the private
 * constructor called from bind, and is final.
 */
public final class ActivityQualificationCertificateBinding implements b_2 {
  @p0_2
  private final LinearLayout rootView;

  @p0_2
  public final LayoutCommonMaterialToolbarBinding toolbar;

  @p0_2
  public final WebView tvCertificateInfo;

  private ActivityQualificationCertificateBinding(@p0_2 LinearLayout rootView,
      @p0_2 LayoutCommonMaterialToolbarBinding toolbar, @p0_2 WebView tvCertificateInfo) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvCertificateInfo = tvCertificateInfo;
  }

  @Override
  @p0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @p0_2
  public static ActivityQualificationCertificateBinding inflate(@p0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @p0_2
  public static ActivityQualificationCertificateBinding inflate(@p0_2 LayoutInflater inflater,
      @r0_2 ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root rather than the parent, which is what bind
    // needs. Attaching is then done by hand, so attachToParent with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_qualification_certificate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @p0_2
  public static ActivityQualificationCertificateBinding bind(@p0_2 View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar = c_2.a(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar's own binding is built before tv_certificate_info is checked, so a failure
      // inside it comes first.
      LayoutCommonMaterialToolbarBinding binding_toolbar = LayoutCommonMaterialToolbarBinding.bind(toolbar);

      id = R.id.tv_certificate_info;
      WebView tvCertificateInfo = c_2.a(rootView, id);
      if (tvCertificateInfo == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a LinearLayout.
      return new ActivityQualificationCertificateBinding((LinearLayout) rootView, binding_toolbar,
          tvCertificateInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
