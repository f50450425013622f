/*
 * Binds a layout with a LinearLayout root and one required TextView, tv_token_info. inflate
 * creates the root and passes it to bind, which builds the binding only when tv_token_info is
 * found and otherwise throws with that id's resource name.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatec.live.R;

public final class ActivityTokenTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTokenInfo;

  private ActivityTokenTestBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTokenInfo) {
    this.rootView = rootView;
    this.tvTokenInfo = tvTokenInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTokenTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTokenTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root; parent only lends its layout
    // params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_token_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTokenTestBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // With only one lookup, reaching the code after this block always means tv_token_info was
    // absent.
    missingId: {
      id = R.id.tv_token_info;
      TextView tvTokenInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTokenInfo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityTokenTestBinding((LinearLayout) rootView, tvTokenInfo);
    }
    // Converts the id of the missing view into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
