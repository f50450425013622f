/*
 * Binds the dialog_getting_location layout: a location icon, a status text, a container and three
 * dot views. inflate creates the tree and bind resolves six children by id in a fixed order,
 * building the binding only when every one is present. The dots are exposed as plain View, so
 * their users get only the base View API without casting.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvatec.live.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogGettingLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as View, so any widget class in the XML satisfies this field; only the id has to match.
   */
  @NonNull
  public final View dot1;

  @NonNull
  public final View dot2;

  @NonNull
  public final View dot3;

  @NonNull
  public final ImageView ivLocationIcon;

  /**
   * Found by its own id, independent of the dots. Each lookup searches the whole tree, so the dots
   * are found whether or not they sit inside this container.
   */
  @NonNull
  public final LinearLayout llDotsContainer;

  @NonNull
  public final TextView tvGettingLocation;

  private DialogGettingLocationBinding(@NonNull LinearLayout rootView, @NonNull View dot1,
      @NonNull View dot2, @NonNull View dot3, @NonNull ImageView ivLocationIcon,
      @NonNull LinearLayout llDotsContainer, @NonNull TextView tvGettingLocation) {
    this.rootView = rootView;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.ivLocationIcon = ivLocationIcon;
    this.llDotsContainer = llDotsContainer;
    this.tvGettingLocation = tvGettingLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGettingLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGettingLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_getting_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGettingLocationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dot1;
      View dot1 = ViewBindings.findChildViewById(rootView, id);
      if (dot1 == null) {
        break missingId;
      }

      id = R.id.dot2;
      View dot2 = ViewBindings.findChildViewById(rootView, id);
      if (dot2 == null) {
        break missingId;
      }

      id = R.id.dot3;
      View dot3 = ViewBindings.findChildViewById(rootView, id);
      if (dot3 == null) {
        break missingId;
      }

      id = R.id.iv_location_icon;
      ImageView ivLocationIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationIcon == null) {
        break missingId;
      }

      id = R.id.ll_dots_container;
      LinearLayout llDotsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llDotsContainer == null) {
        break missingId;
      }

      id = R.id.tv_getting_location;
      TextView tvGettingLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvGettingLocation == null) {
        break missingId;
      }

      // The cast to LinearLayout is the only check on the root itself. Each child was already
      // confirmed non-null above, which backs the NonNull annotations on the fields.
      return new DialogGettingLocationBinding((LinearLayout) rootView, dot1, dot2, dot3,
          ivLocationIcon, llDotsContainer, tvGettingLocation);
    }
    // Only the first missing id is reported. A layout lacking both dot2 and dot3 produces a
    // message naming dot2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
