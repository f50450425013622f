package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talvatec.live.R;

import k.p0_2;
import k.r0_2;

import q8.b_2;

/**
 * Binding whose root view is itself the indicator container, so rootView and llBannerIndicators
 * always refer to the same LinearLayout.
 */
public final class LayoutBannerIndicatorsBinding implements b_2 {
  @p0_2
  private final LinearLayout rootView;

  @p0_2
  public final LinearLayout llBannerIndicators;

  private LayoutBannerIndicatorsBinding(@p0_2 LinearLayout rootView,
      @p0_2 LinearLayout llBannerIndicators) {
    this.rootView = rootView;
    this.llBannerIndicators = llBannerIndicators;
  }

  @Override
  @p0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @p0_2
  public static LayoutBannerIndicatorsBinding inflate(@p0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @p0_2
  public static LayoutBannerIndicatorsBinding inflate(@p0_2 LayoutInflater inflater,
      @r0_2 ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView below does the attaching, so
    // attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.layout_banner_indicators, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @p0_2
  public static LayoutBannerIndicatorsBinding bind(@p0_2 View rootView) {
    // Null fails early with a clear message; a root that is not a LinearLayout fails at the cast
    // instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout llBannerIndicators = (LinearLayout) rootView;

    return new LayoutBannerIndicatorsBinding((LinearLayout) rootView, llBannerIndicators);
  }
}
