/*
 * Binds a layout whose LinearLayout root has ten required children, including a FrameLayout
 * thumbnail container and a play-count row. Callers either inflate the layout through one of the
 * inflate overloads or pass an existing root to bind; both paths end in bind, which resolves every
 * child by ID before the private constructor stores them. The fields are public and final, so
 * callers read them directly, and a layout missing any of the ten IDs cannot produce a binding.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvatec.live.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemVideoNewStyleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Whatever view carries cl_video_thumbnail in the layout must be a FrameLayout, otherwise its
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout clVideoThumbnail;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivPlayButton;

  @NonNull
  public final ImageView ivPlayCountIcon;

  @NonNull
  public final ImageView ivVideoThumbnail;

  @NonNull
  public final LinearLayout llPlayCount;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvVideoTitle;

  @NonNull
  public final TextView tvVideoTitleOverlay;

  /**
   * Takes the children in the same order bind finds them; only bind calls it.
   */
  private ItemVideoNewStyleBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout clVideoThumbnail, @NonNull View divider, @NonNull ImageView ivPlayButton,
      @NonNull ImageView ivPlayCountIcon, @NonNull ImageView ivVideoThumbnail,
      @NonNull LinearLayout llPlayCount, @NonNull TextView tvPlayCount,
      @NonNull TextView tvStatus, @NonNull TextView tvVideoTitle,
      @NonNull TextView tvVideoTitleOverlay) {
    this.rootView = rootView;
    this.clVideoThumbnail = clVideoThumbnail;
    this.divider = divider;
    this.ivPlayButton = ivPlayButton;
    this.ivPlayCountIcon = ivPlayCountIcon;
    this.ivVideoThumbnail = ivVideoThumbnail;
    this.llPlayCount = llPlayCount;
    this.tvPlayCount = tvPlayCount;
    this.tvStatus = tvStatus;
    this.tvVideoTitle = tvVideoTitle;
    this.tvVideoTitleOverlay = tvVideoTitleOverlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoNewStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoNewStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind casts to
    // LinearLayout; inflating attached would return the parent instead.
    View root = inflater.inflate(R.layout.item_video_new_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoNewStyleBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block rather than nested ifs: any failed lookup jumps straight to the throw below
    // with id still holding that lookup's ID.
    missingId: {
      id = R.id.cl_video_thumbnail;
      FrameLayout clVideoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (clVideoThumbnail == null) {
        break missingId;
      }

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

      // Checked before the thumbnail and the text views, so if both iv_play_count_icon and
      // tv_status were missing, the error names iv_play_count_icon.
      id = R.id.iv_play_count_icon;
      ImageView ivPlayCountIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayCountIcon == null) {
        break missingId;
      }

      id = R.id.iv_video_thumbnail;
      ImageView ivVideoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoThumbnail == null) {
        break missingId;
      }

      id = R.id.ll_play_count;
      LinearLayout llPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (llPlayCount == null) {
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

      // The only path that returns; the cast relies on the layout's root being a LinearLayout or a
      // subclass of it.
      return new ItemVideoNewStyleBinding((LinearLayout) rootView, clVideoThumbnail, divider,
          ivPlayButton, ivPlayCountIcon, ivVideoThumbnail, llPlayCount, tvPlayCount, tvStatus,
          tvVideoTitle, tvVideoTitleOverlay);
    }
    // getResourceName itself throws Resources.NotFoundException if the ID is unknown to rootView's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
