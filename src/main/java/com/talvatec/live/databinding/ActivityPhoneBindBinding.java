/*
 * Gives typed access to the activity_phone_bind layout, whose only required child is a button. The
 * inflate overloads pass the inflated root to bind, which returns the binding or throws when
 * btn_bind_now is absent.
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

/** Holds the views of R.layout.activity_phone_bind. */
public final class ActivityPhoneBindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBindNow;

  private ActivityPhoneBindBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBindNow) {
    this.rootView = rootView;
    this.btnBindNow = btnBindNow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root, not parent. When attachToParent is set, the
    // root is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_phone_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneBindBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_bind_now;
      Button btnBindNow = ViewBindings.findChildViewById(rootView, id);
      if (btnBindNow == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed. A layout with a different root
      // type fails here with a ClassCastException.
      return new ActivityPhoneBindBinding((LinearLayout) rootView,
          btnBindNow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
