package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talvatec.live.R;

import k.p0_2;
import k.r0_2;

import q8.b_2;
import q8.c_2;

/**
 * Binding for R.layout.item_calendar_day: the day text and an indicator view inside a FrameLayout
 * root.
 */
public final class ItemCalendarDayBinding implements b_2 {
  @p0_2
  private final FrameLayout rootView;

  @p0_2
  public final TextView tvDay;

  @p0_2
  public final View viewIndicator;

  private ItemCalendarDayBinding(@p0_2 FrameLayout rootView, @p0_2 TextView tvDay,
      @p0_2 View viewIndicator) {
    this.rootView = rootView;
    this.tvDay = tvDay;
    this.viewIndicator = viewIndicator;
  }

  @Override
  @p0_2
  public FrameLayout getRoot() {
    return rootView;
  }

  @p0_2
  public static ItemCalendarDayBinding inflate(@p0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @p0_2
  public static ItemCalendarDayBinding inflate(@p0_2 LayoutInflater inflater,
      @r0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_calendar_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @p0_2
  public static ItemCalendarDayBinding bind(@p0_2 View rootView) {
    int id;
    // id is reassigned before each lookup. If only viewIndicator is missing, the message names
    // view_indicator, not tv_day.
    missingId: {
      id = R.id.tv_day;
      TextView tvDay = (TextView) c_2.a(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.view_indicator;
      View viewIndicator = c_2.a(rootView, id);
      if (viewIndicator == null) {
        break missingId;
      }

      return new ItemCalendarDayBinding((FrameLayout) rootView, tvDay, viewIndicator);
    }
    // getResourceName turns the int ID into its "package:type/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
