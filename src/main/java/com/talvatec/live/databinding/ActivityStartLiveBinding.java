/*
 * Binds a layout that holds a start button and a stop button under a LinearLayout root. Both
 * inflate overloads inflate the layout and pass the root to bind. bind looks up both button ids
 * and builds the binding only when both are found; otherwise it throws with the resource name of
 * the missing id.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatec.live.R;

public final class ActivityStartLiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnStartLive;

  @NonNull
  public final Button btnStopLive;

  private ActivityStartLiveBinding(@NonNull LinearLayout rootView, @NonNull Button btnStartLive,
      @NonNull Button btnStopLive) {
    this.rootView = rootView;
    this.btnStartLive = btnStartLive;
    this.btnStopLive = btnStopLive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the call returns the root itself; parent, if given, only provides
    // layout params.
    View root = inflater.inflate(R.layout.activity_start_live, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartLiveBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // btn_start_live is checked first, so if both buttons are missing the message names it.
    missingId: {
      id = R.id.btn_start_live;
      Button btnStartLive = ViewBindings.findChildViewById(rootView, id);
      if (btnStartLive == null) {
        break missingId;
      }

      id = R.id.btn_stop_live;
      Button btnStopLive = ViewBindings.findChildViewById(rootView, id);
      if (btnStopLive == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityStartLiveBinding((LinearLayout) rootView, btnStartLive, btnStopLive);
    }
    // Converts the id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
