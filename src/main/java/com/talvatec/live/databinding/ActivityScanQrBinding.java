package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.talvatec.live.R;

import k.p0_2;
import k.r0_2;

import q8.b_2;
import q8.c_2;

/**
 * Holds the views of activity_scan_qr. Its root is a FrameLayout, so getRoot and the cast in bind
 * both use that type, and bind throws ClassCastException for any other root.
 */
public final class ActivityScanQrBinding implements b_2 {
  @p0_2
  private final FrameLayout rootView;

  @p0_2
  public final LinearLayout processingContainer;

  private ActivityScanQrBinding(@p0_2 FrameLayout rootView,
      @p0_2 LinearLayout processingContainer) {
    this.rootView = rootView;
    this.processingContainer = processingContainer;
  }

  @Override
  @p0_2
  public FrameLayout getRoot() {
    return rootView;
  }

  @p0_2
  public static ActivityScanQrBinding inflate(@p0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @p0_2
  public static ActivityScanQrBinding inflate(@p0_2 LayoutInflater inflater,
      @r0_2 ViewGroup parent, boolean attachToParent) {
    // False keeps inflate returning the new root for bind. The addView below runs only when asked,
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_scan_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @p0_2
  public static ActivityScanQrBinding bind(@p0_2 View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.processing_container;
      LinearLayout processingContainer = c_2.a(rootView, id);
      if (processingContainer == null) {
        break missingId;
      }

      return new ActivityScanQrBinding((FrameLayout) rootView, processingContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
