/*
 * Wraps the banner indicator layout, whose root is itself the LinearLayout exposed as
 * llBannerIndicators. Both inflate overloads lead into bind, which does the null check, the cast
 * and the construction.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talvatec.live.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class LayoutBannerIndicatorsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBannerIndicators;

  private LayoutBannerIndicatorsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBannerIndicators) {
    this.rootView = rootView;
    this.llBannerIndicators = llBannerIndicators;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBannerIndicatorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBannerIndicatorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. The addView below does the
    // attaching, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_banner_indicators, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBannerIndicatorsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the indicator container itself, so rootView and llBannerIndicators hold the same
    // object.
    LinearLayout llBannerIndicators = (LinearLayout) rootView;

    return new LayoutBannerIndicatorsBinding((LinearLayout) rootView, llBannerIndicators);
  }
}
