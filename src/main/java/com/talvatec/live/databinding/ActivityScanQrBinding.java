/*
 * Binds the activity_scan_qr layout, whose FrameLayout root holds one required LinearLayout found
 * by id. inflate delegates to bind. bind either returns a binding holding both views or throws,
 * naming the missing id.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.talvatec.live.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityScanQrBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout processingContainer;

  private ActivityScanQrBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout processingContainer) {
    this.rootView = rootView;
    this.processingContainer = processingContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed in but not attached here, so the inflater can take layout params from
    // it. Attachment, when requested, happens afterwards through addView.
    View root = inflater.inflate(R.layout.activity_scan_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanQrBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // There is a single lookup, so a break can only leave id at R.id.processing_container, and
    // that is the only name the exception can report.
    missingId: {
      id = R.id.processing_container;
      LinearLayout processingContainer = ViewBindings.findChildViewById(rootView, id);
      if (processingContainer == null) {
        break missingId;
      }

      // The root must be a FrameLayout, and getRoot returns this same object typed as FrameLayout.
      return new ActivityScanQrBinding((FrameLayout) rootView, processingContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
