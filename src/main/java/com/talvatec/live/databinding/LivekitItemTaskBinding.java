/*
 * Binds the task list row layout to a holder with two image views and five text views, all looked
 * up once and kept as final fields. Each inflate overload inflates the layout and passes the root
 * to bind. bind looks up the seven children one after another and builds the instance only if all
 * are present. Otherwise it throws with the resource name of the first missing ID. Code that fills
 * a task row reads these fields directly instead of searching the view tree again.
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

public final class LivekitItemTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRewardIcon;

  @NonNull
  public final ImageView ivTaskIcon;

  @NonNull
  public final TextView tvTaskAction;

  @NonNull
  public final TextView tvTaskCondition;

  @NonNull
  public final TextView tvTaskName;

  @NonNull
  public final TextView tvTaskReward;

  @NonNull
  public final TextView tvTaskTime;

  private LivekitItemTaskBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRewardIcon,
      @NonNull ImageView ivTaskIcon, @NonNull TextView tvTaskAction,
      @NonNull TextView tvTaskCondition, @NonNull TextView tvTaskName,
      @NonNull TextView tvTaskReward, @NonNull TextView tvTaskTime) {
    this.rootView = rootView;
    this.ivRewardIcon = ivRewardIcon;
    this.ivTaskIcon = ivTaskIcon;
    this.tvTaskAction = tvTaskAction;
    this.tvTaskCondition = tvTaskCondition;
    this.tvTaskName = tvTaskName;
    this.tvTaskReward = tvTaskReward;
    this.tvTaskTime = tvTaskTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivekitItemTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivekitItemTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false whatever the caller asks, so the parent is used only to build
    // layout params; manual attaching follows, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.livekit_item_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivekitItemTaskBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // The seven lookups stop at the first miss, so if tv_task_reward and tv_task_time are both
    // absent, the message names tv_task_reward and tv_task_time is never looked up.
    missingId: {
      id = R.id.iv_reward_icon;
      ImageView ivRewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRewardIcon == null) {
        break missingId;
      }

      id = R.id.iv_task_icon;
      ImageView ivTaskIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskIcon == null) {
        break missingId;
      }

      id = R.id.tv_task_action;
      TextView tvTaskAction = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskAction == null) {
        break missingId;
      }

      id = R.id.tv_task_condition;
      TextView tvTaskCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskCondition == null) {
        break missingId;
      }

      id = R.id.tv_task_name;
      TextView tvTaskName = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskName == null) {
        break missingId;
      }

      id = R.id.tv_task_reward;
      TextView tvTaskReward = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskReward == null) {
        break missingId;
      }

      id = R.id.tv_task_time;
      TextView tvTaskTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here even
      // though every child was found.
      return new LivekitItemTaskBinding((LinearLayout) rootView, ivRewardIcon, ivTaskIcon,
          tvTaskAction, tvTaskCondition, tvTaskName, tvTaskReward, tvTaskTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
