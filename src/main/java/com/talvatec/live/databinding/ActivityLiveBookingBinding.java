package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.live.R;

import k.p0_2;
import k.r0_2;

import q8.b_2;
import q8.c_2;

/**
 * Binds activity_live_booking, whose only required child is the RecyclerView rv_live_list.
 */
public final class ActivityLiveBookingBinding implements b_2 {
  @p0_2
  private final LinearLayout rootView;

  @p0_2
  public final RecyclerView rvLiveList;

  private ActivityLiveBookingBinding(@p0_2 LinearLayout rootView,
      @p0_2 RecyclerView rvLiveList) {
    this.rootView = rootView;
    this.rvLiveList = rvLiveList;
  }

  @Override
  @p0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @p0_2
  public static ActivityLiveBookingBinding inflate(@p0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @p0_2
  public static ActivityLiveBookingBinding inflate(@p0_2 LayoutInflater inflater,
      @r0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_live_booking, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @p0_2
  public static ActivityLiveBookingBinding bind(@p0_2 View rootView) {
    // A missing required child breaks out with its id.
    int id;
    // With one child there are only two outcomes: the binding is built, or the exception names
    // rv_live_list.
    missingId: {
      id = R.id.rv_live_list;
      RecyclerView rvLiveList = c_2.a(rootView, id);
      if (rvLiveList == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast fails.
      return new ActivityLiveBookingBinding((LinearLayout) rootView, rvLiveList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
