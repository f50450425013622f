/*
 * Binds the dialog_checkin_detail layout: an OK button, a close icon, a calendar list and four
 * text fields for day counts and the next reward. The two inflate overloads create the tree and
 * call bind, which resolves all seven children in declaration order and stops at the first absent
 * one. Several fields are typed as CustomButton and CustomTextView, so the matching XML elements
 * must be those classes for the assignments to hold.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.live.R;
import com.talvatec.live.widgets.CustomButton;
import com.talvatec.live.widgets.CustomTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogCheckinDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnOk;

  @NonNull
  public final ImageView ivClose;

  /**
   * Exposed as a RecyclerView, which shows no rows until its user attaches an adapter and a layout
   * manager.
   */
  @NonNull
  public final RecyclerView rvCalendar;

  @NonNull
  public final CustomTextView tvContinuousDays;

  @NonNull
  public final CustomTextView tvMonthDays;

  @NonNull
  public final CustomTextView tvNextReward;

  @NonNull
  public final CustomTextView tvTotalDays;

  private DialogCheckinDetailBinding(@NonNull LinearLayout rootView, @NonNull CustomButton btnOk,
      @NonNull ImageView ivClose, @NonNull RecyclerView rvCalendar,
      @NonNull CustomTextView tvContinuousDays, @NonNull CustomTextView tvMonthDays,
      @NonNull CustomTextView tvNextReward, @NonNull CustomTextView tvTotalDays) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivClose = ivClose;
    this.rvCalendar = rvCalendar;
    this.tvContinuousDays = tvContinuousDays;
    this.tvMonthDays = tvMonthDays;
    this.tvNextReward = tvNextReward;
    this.tvTotalDays = tvTotalDays;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckinDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckinDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params during inflation. Attaching happens
    // separately through addView, so the returned binding's root is always the dialog's own
    // LinearLayout.
    View root = inflater.inflate(R.layout.dialog_checkin_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckinDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_ok;
      CustomButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The id is updated before each lookup so that a failure at this step reports rv_calendar
      // and not the previously found close icon.
      id = R.id.rv_calendar;
      RecyclerView rvCalendar = ViewBindings.findChildViewById(rootView, id);
      if (rvCalendar == null) {
        break missingId;
      }

      id = R.id.tv_continuous_days;
      CustomTextView tvContinuousDays = ViewBindings.findChildViewById(rootView, id);
      if (tvContinuousDays == null) {
        break missingId;
      }

      id = R.id.tv_month_days;
      CustomTextView tvMonthDays = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthDays == null) {
        break missingId;
      }

      id = R.id.tv_next_reward;
      CustomTextView tvNextReward = ViewBindings.findChildViewById(rootView, id);
      if (tvNextReward == null) {
        break missingId;
      }

      id = R.id.tv_total_days;
      CustomTextView tvTotalDays = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDays == null) {
        break missingId;
      }

      // The constructor takes eight views. Because the local names match the fields, adding a view
      // to the layout means adding a lookup step here and a constructor parameter in the same
      // position.
      return new DialogCheckinDetailBinding((LinearLayout) rootView, btnOk, ivClose, rvCalendar,
          tvContinuousDays, tvMonthDays, tvNextReward, tvTotalDays);
    }
    // For example, if the first six lookups succeed and tv_total_days is missing, id is
    // R.id.tv_total_days and the exception text ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
