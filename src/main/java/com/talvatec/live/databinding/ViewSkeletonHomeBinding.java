/*
 * Wraps the home skeleton layout, whose root LinearLayout is also exposed as shimmerContainer.
 * bind does no child lookups: it only checks the root for null and casts it.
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

public final class ViewSkeletonHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout shimmerContainer;

  private ViewSkeletonHomeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout shimmerContainer) {
    this.rootView = rootView;
    this.shimmerContainer = shimmerContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSkeletonHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSkeletonHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_skeleton_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSkeletonHomeBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the casts below and give a binding with null
    // fields, since casting null never throws.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // shimmerContainer and rootView end up as the same object; a root that is not a LinearLayout
    // throws ClassCastException here.
    LinearLayout shimmerContainer = (LinearLayout) rootView;

    return new ViewSkeletonHomeBinding((LinearLayout) rootView, shimmerContainer);
  }
}
