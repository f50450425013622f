package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvatec.live.R;

import k.p0_2;
import k.r0_2;

import q8.b_2;
import q8.c_2;

/**
 * Holds the views of livekit_dialog_task_reward. It has six required child views under a
 * FrameLayout root.
 */
public final class LivekitDialogTaskRewardBinding implements b_2 {
  @p0_2
  private final FrameLayout rootView;

  @p0_2
  public final ImageView ivBack;

  @p0_2
  public final ImageView ivHeaderGift;

  @p0_2
  public final ImageView ivTaskClose;

  @p0_2
  public final TextView ivViewRewards;

  @p0_2
  public final LinearLayout llRewardList;

  @p0_2
  public final LinearLayout llTaskList;

  private LivekitDialogTaskRewardBinding(@p0_2 FrameLayout rootView, @p0_2 ImageView ivBack,
      @p0_2 ImageView ivHeaderGift, @p0_2 ImageView ivTaskClose,
      @p0_2 TextView ivViewRewards, @p0_2 LinearLayout llRewardList,
      @p0_2 LinearLayout llTaskList) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivHeaderGift = ivHeaderGift;
    this.ivTaskClose = ivTaskClose;
    this.ivViewRewards = ivViewRewards;
    this.llRewardList = llRewardList;
    this.llTaskList = llTaskList;
  }

  @Override
  @p0_2
  public FrameLayout getRoot() {
    return rootView;
  }

  @p0_2
  public static LivekitDialogTaskRewardBinding inflate(@p0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @p0_2
  public static LivekitDialogTaskRewardBinding inflate(@p0_2 LayoutInflater inflater,
      @r0_2 ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than the parent because attaching is left to the check below.
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.livekit_dialog_task_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @p0_2
  public static LivekitDialogTaskRewardBinding bind(@p0_2 View rootView) {
    int id;
    // The order of these lookups fixes which id the exception reports when more than one view is
    // absent.
    missingId: {
      id = R.Id.iv_back;
      ImageView ivBack = (ImageView) c_2.a(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.Id.iv_header_gift;
      ImageView ivHeaderGift = (ImageView) c_2.a(rootView, id);
      if (ivHeaderGift == null) {
        break missingId;
      }

      id = R.Id.iv_task_close;
      ImageView ivTaskClose = (ImageView) c_2.a(rootView, id);
      if (ivTaskClose == null) {
        break missingId;
      }

      // This field is a TextView despite its name. The element under iv_view_rewards must be a
      // TextView, or the cast throws.
      id = R.Id.iv_view_rewards;
      TextView ivViewRewards = (TextView) c_2.a(rootView, id);
      if (ivViewRewards == null) {
        break missingId;
      }

      id = R.Id.ll_reward_list;
      LinearLayout llRewardList = (LinearLayout) c_2.a(rootView, id);
      if (llRewardList == null) {
        break missingId;
      }

      id = R.Id.ll_task_list;
      LinearLayout llTaskList = (LinearLayout) c_2.a(rootView, id);
      if (llTaskList == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new LivekitDialogTaskRewardBinding((FrameLayout) rootView, ivBack, ivHeaderGift,
          ivTaskClose, ivViewRewards, llRewardList, llTaskList);
    }
    // Only reached through a break. id still holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
