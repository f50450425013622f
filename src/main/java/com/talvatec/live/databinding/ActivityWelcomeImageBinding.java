/*
 * Binds the activity_welcome_image layout, a FrameLayout root holding an image view and a text
 * view, to typed fields. inflate hands the new tree to bind, which resolves both children by id
 * and fails with the name of the first missing one, so a returned binding never holds a null view.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvatec.live.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityWelcomeImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivWelcomeImage;

  @NonNull
  public final TextView tvSkip;

  private ActivityWelcomeImageBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivWelcomeImage, @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.ivWelcomeImage = ivWelcomeImage;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is attached by addView after inflation rather than by the inflater, so parent must be
   * non-null whenever attachToParent is true.
   */
  @NonNull
  public static ActivityWelcomeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_welcome_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If iv_welcome_image is missing, the block breaks before tv_skip is searched, so the error
    // names iv_welcome_image even when both views are absent.
    missingId: {
      id = R.id.iv_welcome_image;
      ImageView ivWelcomeImage = ViewBindings.findChildViewById(rootView, id);
      if (ivWelcomeImage == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      return new ActivityWelcomeImageBinding((FrameLayout) rootView, ivWelcomeImage, tvSkip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
