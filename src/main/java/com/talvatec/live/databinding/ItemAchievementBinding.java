/*
 * Wraps the item_achievement layout. inflate builds the view tree and hands it to bind, which
 * finds the icon, name, glow and lock views below the LinearLayout root and stores them in final
 * fields. Callers then use those fields and getRoot instead of calling findViewById themselves.
 * The constructor is private, so every instance comes from bind, and every field holds a found,
 * non-null view.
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

public final class ItemAchievementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAchievementIcon;

  @NonNull
  public final TextView tvAchievementName;

  @NonNull
  public final View viewAchievementGlow;

  @NonNull
  public final View viewAchievementLock;

  private ItemAchievementBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAchievementIcon, @NonNull TextView tvAchievementName,
      @NonNull View viewAchievementGlow, @NonNull View viewAchievementLock) {
    this.rootView = rootView;
    this.ivAchievementIcon = ivAchievementIcon;
    this.tvAchievementName = tvAchievementName;
    this.viewAchievementGlow = viewAchievementGlow;
    this.viewAchievementLock = viewAchievementLock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAchievementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params suited to it, but attaching is left to
    // the next step. When attachToParent is true, the parent must be non-null.
    View root = inflater.inflate(R.layout.item_achievement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAchievementBinding bind(@NonNull View rootView) {
    int id;
    // The views are looked up in this order, and id holds the one being tried. On a null, the
    // break lands below with id still set to the first missing view.
    missingId: {
      id = R.id.iv_achievement_icon;
      ImageView ivAchievementIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAchievementIcon == null) {
        break missingId;
      }

      id = R.id.tv_achievement_name;
      TextView tvAchievementName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAchievementName == null) {
        break missingId;
      }

      id = R.id.view_achievement_glow;
      View viewAchievementGlow = ViewBindings.findChildViewById(rootView, id);
      if (viewAchievementGlow == null) {
        break missingId;
      }

      id = R.id.view_achievement_lock;
      View viewAchievementLock = ViewBindings.findChildViewById(rootView, id);
      if (viewAchievementLock == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. A layout with another root type
      // fails here with ClassCastException.
      return new ItemAchievementBinding((LinearLayout) rootView, ivAchievementIcon,
          tvAchievementName, viewAchievementGlow, viewAchievementLock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
