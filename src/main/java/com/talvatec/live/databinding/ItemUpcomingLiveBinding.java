/*
 * Binds the item_upcoming_live layout, a MaterialCardView root with a cover image and two
 * TextViews. inflate builds the layout and passes its root to bind, which looks up the three
 * children by id. bind constructs the binding only when all three are found, and throws with the
 * first missing id otherwise.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvatec.live.R;
import com.google.android.material.card.MaterialCardView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemUpcomingLiveBinding implements ViewBinding {
  /**
   * Typed as MaterialCardView through getRoot, so callers need no cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Final and non-null once built, because bind verifies every lookup first.
   */
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvUpSub;

  @NonNull
  public final TextView tvUpTitle;

  private ItemUpcomingLiveBinding(@NonNull MaterialCardView rootView, @NonNull ImageView ivCover,
      @NonNull TextView tvUpSub, @NonNull TextView tvUpTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvUpSub = tvUpSub;
    this.tvUpTitle = tvUpTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Leaves the root detached and without layout params from a parent.
   */
  @NonNull
  public static ItemUpcomingLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only to shape layout params; addView runs only when
   * attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static ItemUpcomingLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_upcoming_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUpcomingLiveBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id holds the current lookup, so a break hands the failing id to the error path. For example,
    // if tv_up_sub is missing, iv_cover is found and R.id.tv_up_sub is reported.
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_up_sub;
      TextView tvUpSub = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUpSub == null) {
        break missingId;
      }

      id = R.id.tv_up_title;
      TextView tvUpTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUpTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a MaterialCardView.
      return new ItemUpcomingLiveBinding((MaterialCardView) rootView, ivCover, tvUpSub, tvUpTitle);
    }
    // Reports the missing view by its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
