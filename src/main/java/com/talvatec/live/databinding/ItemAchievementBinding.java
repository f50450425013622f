package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvatec.live.R;

import k.p0_2;
import k.r0_2;

import q8.b_2;
import q8.c_2;

/**
 * Holds the four child views of R.layout.item_achievement plus its LinearLayout root. All fields
 * are final and are set only by the private constructor, which only bind calls.
 */
public final class ItemAchievementBinding implements b_2 {
  @p0_2
  private final LinearLayout rootView;

  @p0_2
  public final ImageView ivAchievementIcon;

  @p0_2
  public final TextView tvAchievementName;

  @p0_2
  public final View viewAchievementGlow;

  @p0_2
  public final View viewAchievementLock;

  private ItemAchievementBinding(@p0_2 LinearLayout rootView,
      @p0_2 ImageView ivAchievementIcon, @p0_2 TextView tvAchievementName,
      @p0_2 View viewAchievementGlow, @p0_2 View viewAchievementLock) {
    this.rootView = rootView;
    this.ivAchievementIcon = ivAchievementIcon;
    this.tvAchievementName = tvAchievementName;
    this.viewAchievementGlow = viewAchievementGlow;
    this.viewAchievementLock = viewAchievementLock;
  }

  @Override
  @p0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @p0_2
  public static ItemAchievementBinding inflate(@p0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @p0_2
  public static ItemAchievementBinding inflate(@p0_2 LayoutInflater inflater,
      @r0_2 ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so a given parent only supplies layout parameters.
    // Attaching is a separate step below, and passing true with a null parent makes parent.addView
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.item_achievement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @p0_2
  public static ItemAchievementBinding bind(@p0_2 View rootView) {
    int id;
    // Each lookup stores its ID in id before the null test. A break therefore leaves id naming the
    // first missing view, and the return is reached only when all four are found.
    missingId: {
      id = R.id.iv_achievement_icon;
      ImageView ivAchievementIcon = (ImageView) c_2.a(rootView, id);
      if (ivAchievementIcon == null) {
        break missingId;
      }

      id = R.id.tv_achievement_name;
      TextView tvAchievementName = (TextView) c_2.a(rootView, id);
      if (tvAchievementName == null) {
        break missingId;
      }

      id = R.id.view_achievement_glow;
      View viewAchievementGlow = c_2.a(rootView, id);
      if (viewAchievementGlow == null) {
        break missingId;
      }

      id = R.id.view_achievement_lock;
      View viewAchievementLock = c_2.a(rootView, id);
      if (viewAchievementLock == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemAchievementBinding((LinearLayout) rootView, ivAchievementIcon,
          tvAchievementName, viewAchievementGlow, viewAchievementLock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
