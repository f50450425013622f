/*
 * Inflates the activity_qualification_certificate layout, or takes a view tree that already
 * exists, and exposes its LinearLayout root, a nested toolbar binding and a WebView as fields.
 * Both inflate overloads end in bind. bind looks up each required child by id and is the only
 * caller of the private constructor, so a binding exists only once every field has been found.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.talvatec.live.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityQualificationCertificateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutCommonMaterialToolbarBinding toolbar;

  @NonNull
  public final WebView tvCertificateInfo;

  private ActivityQualificationCertificateBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutCommonMaterialToolbarBinding toolbar, @NonNull WebView tvCertificateInfo) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvCertificateInfo = tvCertificateInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQualificationCertificateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQualificationCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false so the inflater can build layout params from
    // it, and adding the view is left to the next step. A true flag needs a non-null parent, or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_qualification_certificate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQualificationCertificateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar id names an included layout, so the found View is wrapped in its own binding,
      // and callers reach its children through that object.
      LayoutCommonMaterialToolbarBinding binding_toolbar = LayoutCommonMaterialToolbarBinding.bind(toolbar);

      id = R.id.tv_certificate_info;
      WebView tvCertificateInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificateInfo == null) {
        break missingId;
      }

      return new ActivityQualificationCertificateBinding((LinearLayout) rootView, binding_toolbar,
          tvCertificateInfo);
    }
    // Reached only by a break, so id still holds the lookup that failed, and getResourceName turns
    // it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
