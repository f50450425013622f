/*
 * Gives typed access to the views of the task reward dialog layout, whose outermost element is a
 * FrameLayout. The inflate overloads build the tree from that layout and hand it to bind. bind
 * resolves six required descendants in a fixed order. It either returns a fully populated,
 * immutable instance or throws a NullPointerException naming the first one missing.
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

public final class LivekitDialogTaskRewardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHeaderGift;

  @NonNull
  public final ImageView ivTaskClose;

  /**
   * Typed TextView; bind casts the iv_view_rewards view to TextView, so that layout element must
   * be a TextView or subclass.
   */
  @NonNull
  public final TextView ivViewRewards;

  /**
   * The two list containers are plain LinearLayouts; this class adds no rows to them.
   */
  @NonNull
  public final LinearLayout llRewardList;

  @NonNull
  public final LinearLayout llTaskList;

  private LivekitDialogTaskRewardBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivHeaderGift, @NonNull ImageView ivTaskClose,
      @NonNull TextView ivViewRewards, @NonNull LinearLayout llRewardList,
      @NonNull LinearLayout llTaskList) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivHeaderGift = ivHeaderGift;
    this.ivTaskClose = ivTaskClose;
    this.ivViewRewards = ivViewRewards;
    this.llRewardList = llRewardList;
    this.llTaskList = llTaskList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivekitDialogTaskRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attach false lets the root take parent-specific layout params. addView
   * then attaches when asked, so parent must be non-null if attachToParent is true.
   */
  @NonNull
  public static LivekitDialogTaskRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.livekit_dialog_task_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is set before every lookup, so breaking out of the labeled block keeps the id that failed;
   * lookups after it never run.
   */
  @NonNull
  public static LivekitDialogTaskRewardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_header_gift;
      ImageView ivHeaderGift = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderGift == null) {
        break missingId;
      }

      id = R.id.iv_task_close;
      ImageView ivTaskClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTaskClose == null) {
        break missingId;
      }

      id = R.id.iv_view_rewards;
      TextView ivViewRewards = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ivViewRewards == null) {
        break missingId;
      }

      id = R.id.ll_reward_list;
      LinearLayout llRewardList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRewardList == null) {
        break missingId;
      }

      id = R.id.ll_task_list;
      LinearLayout llTaskList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTaskList == null) {
        break missingId;
      }

      return new LivekitDialogTaskRewardBinding((FrameLayout) rootView, ivBack, ivHeaderGift,
          ivTaskClose, ivViewRewards, llRewardList, llTaskList);
    }
    // Example: a layout with all views but ll_task_list, the last one checked, passes five lookups
    // and then fails with <package>:id/ll_task_list in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
