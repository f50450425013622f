/*
 * Binds a layout whose root is a MaterialCardView to seven typed child references. Both inflate
 * overloads build the view tree and pass its root to bind, which looks up each child in a fixed
 * order and constructs the binding only when none is missing.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvatec.live.R;
import com.google.android.material.card.MaterialCardView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemVideoNewsStyleBinding implements ViewBinding {
  /**
   * Typed as MaterialCardView, so getRoot hands callers the card without a cast of their own.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivPlayCountIcon;

  @NonNull
  public final LinearLayout llPlayCount;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvViews;

  private ItemVideoNewsStyleBinding(@NonNull MaterialCardView rootView, @NonNull ImageView ivCover,
      @NonNull ImageView ivPlayCountIcon, @NonNull LinearLayout llPlayCount,
      @NonNull TextView tvDuration, @NonNull TextView tvStatus, @NonNull TextView tvTitle,
      @NonNull TextView tvViews) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivPlayCountIcon = ivPlayCountIcon;
    this.llPlayCount = llPlayCount;
    this.tvDuration = tvDuration;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.tvViews = tvViews;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoNewsStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching; the caller places getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoNewsStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent even when not attaching so the root's layout_ attributes become params suited
    // to that parent.
    View root = inflater.inflate(R.layout.item_video_news_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoNewsStyleBinding bind(@NonNull View rootView) {
    int id;
    // IDs are checked in order cover, play-count icon, play-count row, duration, status, title,
    // views; the first null decides the reported ID.
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_play_count_icon;
      ImageView ivPlayCountIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayCountIcon == null) {
        break missingId;
      }

      id = R.id.ll_play_count;
      LinearLayout llPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (llPlayCount == null) {
        break missingId;
      }

      // tv_duration is required; a layout without it throws even if every other child is present.
      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_views;
      TextView tvViews = ViewBindings.findChildViewById(rootView, id);
      if (tvViews == null) {
        break missingId;
      }

      // All seven lookups passed; the cast succeeds only when the root is a MaterialCardView.
      return new ItemVideoNewsStyleBinding((MaterialCardView) rootView, ivCover, ivPlayCountIcon,
          llPlayCount, tvDuration, tvStatus, tvTitle, tvViews);
    }
    // Builds the error from id as the break left it, e.g. a missing tv_views gives a name ending
    // ":id/tv_views".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
