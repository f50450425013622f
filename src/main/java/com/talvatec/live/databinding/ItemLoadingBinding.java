package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.talvatec.live.R;

import k.p0_2;
import k.r0_2;

import q8.b_2;
import q8.c_2;

/**
 * Binding for R.layout.item_loading: a LinearLayout root with one ProgressBar.
 */
public final class ItemLoadingBinding implements b_2 {
  @p0_2
  private final LinearLayout rootView;

  @p0_2
  public final ProgressBar progressBar;

  private ItemLoadingBinding(@p0_2 LinearLayout rootView, @p0_2 ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @p0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @p0_2
  public static ItemLoadingBinding inflate(@p0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @p0_2
  public static ItemLoadingBinding inflate(@p0_2 LayoutInflater inflater,
      @r0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @p0_2
  public static ItemLoadingBinding bind(@p0_2 View rootView) {
    // With a single required view no labeled block is needed. A null lookup throws at once with
    // the view's resource name.
    int id = R.id.progress_bar;
    ProgressBar progressBar = (ProgressBar) c_2.a(rootView, id);
    if (progressBar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new ItemLoadingBinding((LinearLayout) rootView, progressBar);
  }
}
