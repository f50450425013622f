/*
 * Binds the activity_live_booking layout, a LinearLayout holding one RecyclerView, to typed
 * fields. inflate builds the tree and passes it to bind, whose single required lookup either
 * yields the binding or throws.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.live.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityLiveBookingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the list view is exposed; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvLiveList;

  private ActivityLiveBookingBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvLiveList) {
    this.rootView = rootView;
    this.rvLiveList = rvLiveList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater; addView below handles attaching and needs a non-null parent
    // when asked to attach.
    View root = inflater.inflate(R.layout.activity_live_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveBookingBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id.
    int id;
    missingId: {
      id = R.id.rv_live_list;
      RecyclerView rvLiveList = ViewBindings.findChildViewById(rootView, id);
      if (rvLiveList == null) {
        break missingId;
      }

      return new ActivityLiveBookingBinding((LinearLayout) rootView, rvLiveList);
    }
    // Reached only when rv_live_list is absent, so the message always names that one view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
