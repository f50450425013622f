/*
 * Wraps an inflated sign-in layout and exposes its 29 named views as final fields, so callers
 * reach them without doing their own id lookups. Both inflate overloads inflate the layout and
 * pass its root to bind. bind looks up every required id under that root, and only after all of
 * them are found does it call the private constructor. A constructed binding therefore never holds
 * a null view. If any id is missing from the layout, bind throws instead of returning a partial
 * binding. The binding only keeps references into the inflated hierarchy and has no state of its
 * own.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatec.live.R;

public final class ActivitySignInBinding implements ViewBinding {
  /**
   * The top of the inflated hierarchy that every public field below lives under; it is reachable
   * from outside only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and is set once from a successful lookup in bind, so after
   * construction none of them is null.
   */
  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final ImageView brandLogo;

  @NonNull
  public final TextView btnCheckin;

  @NonNull
  public final TextView btnDays1;

  @NonNull
  public final TextView btnDays2;

  @NonNull
  public final TextView btnReferral;

  @NonNull
  public final TextView checkinTitle;

  @NonNull
  public final LinearLayout dailyCheckinArea;

  @NonNull
  public final TextView days1;

  @NonNull
  public final TextView days1Label;

  @NonNull
  public final TextView days1Remarks;

  @NonNull
  public final TextView days2;

  @NonNull
  public final TextView days2Label;

  @NonNull
  public final TextView days2Remarks;

  @NonNull
  public final TextView myAccount;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final LinearLayout panelReferral;

  @NonNull
  public final TextView pointsCount;

  @NonNull
  public final TextView pointsLabel;

  @NonNull
  public final TextView referralCount;

  @NonNull
  public final TextView referralUnit;

  @NonNull
  public final Switch remindSwitch;

  @NonNull
  public final TextView remindText;

  @NonNull
  public final LinearLayout taskExchangeArea;

  @NonNull
  public final TextView taskTitle;

  @NonNull
  public final TextView todayPoints;

  @NonNull
  public final LinearLayout topNavigationBar;

  @NonNull
  public final TextView tvCumulativeDays;

  @NonNull
  public final LinearLayout weekCalendarLayout;

  /**
   * Private so that instances come only from bind, which has already rejected any null argument;
   * the constructor only stores the references.
   */
  private ActivitySignInBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backArrow,
      @NonNull ImageView brandLogo, @NonNull TextView btnCheckin, @NonNull TextView btnDays1,
      @NonNull TextView btnDays2, @NonNull TextView btnReferral, @NonNull TextView checkinTitle,
      @NonNull LinearLayout dailyCheckinArea, @NonNull TextView days1,
      @NonNull TextView days1Label, @NonNull TextView days1Remarks, @NonNull TextView days2,
      @NonNull TextView days2Label, @NonNull TextView days2Remarks, @NonNull TextView myAccount,
      @NonNull TextView pageTitle, @NonNull LinearLayout panelReferral,
      @NonNull TextView pointsCount, @NonNull TextView pointsLabel,
      @NonNull TextView referralCount, @NonNull TextView referralUnit,
      @NonNull Switch remindSwitch, @NonNull TextView remindText,
      @NonNull LinearLayout taskExchangeArea, @NonNull TextView taskTitle,
      @NonNull TextView todayPoints, @NonNull LinearLayout topNavigationBar,
      @NonNull TextView tvCumulativeDays, @NonNull LinearLayout weekCalendarLayout) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.brandLogo = brandLogo;
    this.btnCheckin = btnCheckin;
    this.btnDays1 = btnDays1;
    this.btnDays2 = btnDays2;
    this.btnReferral = btnReferral;
    this.checkinTitle = checkinTitle;
    this.dailyCheckinArea = dailyCheckinArea;
    this.days1 = days1;
    this.days1Label = days1Label;
    this.days1Remarks = days1Remarks;
    this.days2 = days2;
    this.days2Label = days2Label;
    this.days2Remarks = days2Remarks;
    this.myAccount = myAccount;
    this.pageTitle = pageTitle;
    this.panelReferral = panelReferral;
    this.pointsCount = pointsCount;
    this.pointsLabel = pointsLabel;
    this.referralCount = referralCount;
    this.referralUnit = referralUnit;
    this.remindSwitch = remindSwitch;
    this.remindText = remindText;
    this.taskExchangeArea = taskExchangeArea;
    this.taskTitle = taskTitle;
    this.todayPoints = todayPoints;
    this.topNavigationBar = topNavigationBar;
    this.tvCumulativeDays = tvCumulativeDays;
    this.weekCalendarLayout = weekCalendarLayout;
  }

  /**
   * Returns the exact root that was passed to bind, with the covariant return type narrowed to
   * ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with a null parent and no attaching, so no parent supplies layout params for
   * the root.
   */
  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the call returns the layout's own root rather
    // than parent; parent, when given, only lends its layout params. Attaching is done by hand
    // below so that bind still receives the inflated root.
    View root = inflater.inflate(R.layout.activity_sign_in, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a ConstraintLayout that holds a view for each of the 29 ids. The ids
   * are checked in alphabetical order, so when several are absent the error names the first of
   * them; for example, if btn_days1 and panel_referral are both missing, it reports btn_days1.
   */
  @NonNull
  public static ActivitySignInBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // The labeled block lets any break skip the return and land on the throw below, with id still
    // holding the id whose lookup returned null.
    missingId: {
      // id is assigned before each lookup rather than after it, so it already names the right view
      // when a break happens.
      id = R.id.back_arrow;
      // findChildViewById returns null when no view with this id is found under rootView, and that
      // is the only path that leads to the break.
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.brand_logo;
      ImageView brandLogo = ViewBindings.findChildViewById(rootView, id);
      if (brandLogo == null) {
        break missingId;
      }

      id = R.id.btn_checkin;
      TextView btnCheckin = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckin == null) {
        break missingId;
      }

      id = R.id.btn_days1;
      TextView btnDays1 = ViewBindings.findChildViewById(rootView, id);
      if (btnDays1 == null) {
        break missingId;
      }

      id = R.id.btn_days2;
      TextView btnDays2 = ViewBindings.findChildViewById(rootView, id);
      if (btnDays2 == null) {
        break missingId;
      }

      id = R.id.btn_referral;
      TextView btnReferral = ViewBindings.findChildViewById(rootView, id);
      if (btnReferral == null) {
        break missingId;
      }

      id = R.id.checkin_title;
      TextView checkinTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkinTitle == null) {
        break missingId;
      }

      id = R.id.daily_checkin_area;
      LinearLayout dailyCheckinArea = ViewBindings.findChildViewById(rootView, id);
      if (dailyCheckinArea == null) {
        break missingId;
      }

      id = R.id.days1;
      TextView days1 = ViewBindings.findChildViewById(rootView, id);
      if (days1 == null) {
        break missingId;
      }

      id = R.id.days1_label;
      TextView days1Label = ViewBindings.findChildViewById(rootView, id);
      if (days1Label == null) {
        break missingId;
      }

      id = R.id.days1_remarks;
      TextView days1Remarks = ViewBindings.findChildViewById(rootView, id);
      if (days1Remarks == null) {
        break missingId;
      }

      id = R.id.days2;
      TextView days2 = ViewBindings.findChildViewById(rootView, id);
      if (days2 == null) {
        break missingId;
      }

      id = R.id.days2_label;
      TextView days2Label = ViewBindings.findChildViewById(rootView, id);
      if (days2Label == null) {
        break missingId;
      }

      id = R.id.days2_remarks;
      TextView days2Remarks = ViewBindings.findChildViewById(rootView, id);
      if (days2Remarks == null) {
        break missingId;
      }

      id = R.id.my_account;
      TextView myAccount = ViewBindings.findChildViewById(rootView, id);
      if (myAccount == null) {
        break missingId;
      }

      id = R.id.page_title;
      TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.panel_referral;
      LinearLayout panelReferral = ViewBindings.findChildViewById(rootView, id);
      if (panelReferral == null) {
        break missingId;
      }

      id = R.id.points_count;
      TextView pointsCount = ViewBindings.findChildViewById(rootView, id);
      if (pointsCount == null) {
        break missingId;
      }

      id = R.id.points_label;
      TextView pointsLabel = ViewBindings.findChildViewById(rootView, id);
      if (pointsLabel == null) {
        break missingId;
      }

      id = R.id.referral_count;
      TextView referralCount = ViewBindings.findChildViewById(rootView, id);
      if (referralCount == null) {
        break missingId;
      }

      id = R.id.referral_unit;
      TextView referralUnit = ViewBindings.findChildViewById(rootView, id);
      if (referralUnit == null) {
        break missingId;
      }

      id = R.id.remind_switch;
      Switch remindSwitch = ViewBindings.findChildViewById(rootView, id);
      if (remindSwitch == null) {
        break missingId;
      }

      id = R.id.remind_text;
      TextView remindText = ViewBindings.findChildViewById(rootView, id);
      if (remindText == null) {
        break missingId;
      }

      id = R.id.task_exchange_area;
      LinearLayout taskExchangeArea = ViewBindings.findChildViewById(rootView, id);
      if (taskExchangeArea == null) {
        break missingId;
      }

      id = R.id.task_title;
      TextView taskTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskTitle == null) {
        break missingId;
      }

      id = R.id.today_points;
      TextView todayPoints = ViewBindings.findChildViewById(rootView, id);
      if (todayPoints == null) {
        break missingId;
      }

      id = R.id.top_navigation_bar;
      LinearLayout topNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (topNavigationBar == null) {
        break missingId;
      }

      id = R.id.tv_cumulative_days;
      TextView tvCumulativeDays = ViewBindings.findChildViewById(rootView, id);
      if (tvCumulativeDays == null) {
        break missingId;
      }

      id = R.id.week_calendar_layout;
      LinearLayout weekCalendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (weekCalendarLayout == null) {
        break missingId;
      }

      // Reached only after all 29 lookups have succeeded. The cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout, because nothing above checks the root's type.
      return new ActivitySignInBinding((ConstraintLayout) rootView, backArrow, brandLogo, btnCheckin,
          btnDays1, btnDays2, btnReferral, checkinTitle, dailyCheckinArea, days1, days1Label,
          days1Remarks, days2, days2Label, days2Remarks, myAccount, pageTitle, panelReferral,
          pointsCount, pointsLabel, referralCount, referralUnit, remindSwitch, remindText,
          taskExchangeArea, taskTitle, todayPoints, topNavigationBar, tvCumulativeDays,
          weekCalendarLayout);
    }
    // getResourceName turns the numeric id into its full "package:type/entry" name for the
    // message. It throws Resources.NotFoundException if the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resource name, for example "Missing required view with ID:
    // <package>:id/back_arrow", which points to the layout that does not match this binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
