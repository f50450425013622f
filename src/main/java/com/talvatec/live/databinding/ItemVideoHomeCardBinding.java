/*
 * Holds typed references to the nine required child views of a video card layout whose root must
 * be a LinearLayout. Both inflate overloads inflate the layout and hand its root to bind, which
 * looks up each child by ID in a fixed order and only then calls the private constructor. A
 * missing child makes bind throw rather than return a partial binding, and because every field is
 * final the references stay fixed to the views found at bind time.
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

public final class ItemVideoHomeCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivPlayButton;

  @NonNull
  public final ImageView ivVideoThumbnail;

  @NonNull
  public final LinearLayout llPlayCountBar;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatusBadge;

  @NonNull
  public final TextView tvVideoTitle;

  @NonNull
  public final TextView tvVideoTitleOverlay;

  /**
   * Private, so every instance comes through bind, which has already checked each argument for
   * null.
   */
  private ItemVideoHomeCardBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull ImageView ivPlayButton, @NonNull ImageView ivVideoThumbnail,
      @NonNull LinearLayout llPlayCountBar, @NonNull TextView tvPlayCount,
      @NonNull TextView tvStatus, @NonNull TextView tvStatusBadge, @NonNull TextView tvVideoTitle,
      @NonNull TextView tvVideoTitleOverlay) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivPlayButton = ivPlayButton;
    this.ivVideoThumbnail = ivVideoThumbnail;
    this.llPlayCountBar = llPlayCountBar;
    this.tvPlayCount = tvPlayCount;
    this.tvStatus = tvStatus;
    this.tvStatusBadge = tvStatusBadge;
    this.tvVideoTitle = tvVideoTitle;
    this.tvVideoTitleOverlay = tvVideoTitleOverlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoHomeCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes in the XML are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoHomeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here: parent only supplies layout params, and attaching is done below; with
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_video_home_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoHomeCardBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a null result breaks out with id naming the first
    // missing view; views after it are not searched.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_play_button;
      ImageView ivPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayButton == null) {
        break missingId;
      }

      id = R.id.iv_video_thumbnail;
      ImageView ivVideoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoThumbnail == null) {
        break missingId;
      }

      id = R.id.ll_play_count_bar;
      LinearLayout llPlayCountBar = ViewBindings.findChildViewById(rootView, id);
      if (llPlayCountBar == null) {
        break missingId;
      }

      id = R.id.tv_play_count;
      TextView tvPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayCount == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_status_badge;
      TextView tvStatusBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusBadge == null) {
        break missingId;
      }

      id = R.id.tv_video_title;
      TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      id = R.id.tv_video_title_overlay;
      TextView tvVideoTitleOverlay = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitleOverlay == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast fails with ClassCastException if
      // rootView is not a LinearLayout.
      return new ItemVideoHomeCardBinding((LinearLayout) rootView, divider, ivPlayButton,
          ivVideoThumbnail, llPlayCountBar, tvPlayCount, tvStatus, tvStatusBadge, tvVideoTitle,
          tvVideoTitleOverlay);
    }
    // Resolves the ID to its full resource name, so a missing play button yields a message ending
    // in ":id/iv_play_button" after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
