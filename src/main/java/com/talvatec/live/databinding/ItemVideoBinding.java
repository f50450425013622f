/*
 * Wraps the item_video layout: a MaterialCardView root with a cover image and two CustomTextViews.
 * Either inflate overload builds the layout and passes its root to bind. bind finds the three
 * children by id, casts them and returns a binding only when all three exist; otherwise it throws,
 * naming the first missing id.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talvatec.live.R;
import com.talvatec.live.widgets.CustomTextView;
import com.google.android.material.card.MaterialCardView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Uses the same cover id name as other item layouts, but bind searches only under this binding's
 * root.
 */
public final class ItemVideoBinding implements ViewBinding {
  /**
   * Returned as a MaterialCardView from getRoot.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final CustomTextView tvSub;

  @NonNull
  public final CustomTextView tvTitle;

  private ItemVideoBinding(@NonNull MaterialCardView rootView, @NonNull ImageView ivCover,
      @NonNull CustomTextView tvSub, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvSub = tvSub;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is not attached and gets no parent-based layout params.
   */
  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true requires a non-null parent, because addView is called on it
   * directly after inflation.
   */
  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A break carries the current id out of the block. For example, if tv_title alone is absent,
    // the first two lookups pass and R.id.tv_title is reported.
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_sub;
      CustomTextView tvSub = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSub == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires the root to be a MaterialCardView; otherwise a ClassCastException is thrown.
      return new ItemVideoBinding((MaterialCardView) rootView, ivCover, tvSub, tvTitle);
    }
    // Turns the id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
