package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvatec.live.R;
import com.talvatec.live.widgets.CustomButton;

import k.p0_2;
import k.r0_2;

import q8.b_2;
import q8.c_2;

/**
 * Binding for R.layout.item_live_booking. btnBook is a CustomButton, so the layout must use that
 * widget class under btn_book or the cast in bind throws ClassCastException.
 */
public final class ItemLiveBookingBinding implements b_2 {
  @p0_2
  private final LinearLayout rootView;

  @p0_2
  public final CustomButton btnBook;

  @p0_2
  public final View divider;

  @p0_2
  public final TextView tvStreamer;

  @p0_2
  public final TextView tvTitle;

  private ItemLiveBookingBinding(@p0_2 LinearLayout rootView, @p0_2 CustomButton btnBook,
      @p0_2 View divider, @p0_2 TextView tvStreamer, @p0_2 TextView tvTitle) {
    this.rootView = rootView;
    this.btnBook = btnBook;
    this.divider = divider;
    this.tvStreamer = tvStreamer;
    this.tvTitle = tvTitle;
  }

  @Override
  @p0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @p0_2
  public static ItemLiveBookingBinding inflate(@p0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @p0_2
  public static ItemLiveBookingBinding inflate(@p0_2 LayoutInflater inflater,
      @r0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_live_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @p0_2
  public static ItemLiveBookingBinding bind(@p0_2 View rootView) {
    int id;
    // divider is taken as a plain View without a cast, so any widget type under R.id.divider is
    // accepted. The other three lookups are cast, and all four stop at the first null.
    missingId: {
      id = R.id.btn_book;
      CustomButton btnBook = (CustomButton) c_2.a(rootView, id);
      if (btnBook == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = c_2.a(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_streamer;
      TextView tvStreamer = (TextView) c_2.a(rootView, id);
      if (tvStreamer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) c_2.a(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemLiveBookingBinding((LinearLayout) rootView, btnBook, divider, tvStreamer,
          tvTitle);
    }
    // Reached only through a break, with id naming the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
