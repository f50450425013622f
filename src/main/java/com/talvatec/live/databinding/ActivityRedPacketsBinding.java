package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.talvatec.live.R;

import k.p0_2;
import k.r0_2;

import q8.b_2;
import q8.c_2;

/**
 * Holds the views of activity_red_packets. Lookups stop at the first failure, so a missing
 * table_red_packets is reported ahead of toolbar or tv_red_packets_count.
 */
public final class ActivityRedPacketsBinding implements b_2 {
  @p0_2
  private final LinearLayout rootView;

  @p0_2
  public final TableLayout tableRedPackets;

  @p0_2
  public final LayoutCommonMaterialToolbarBinding toolbar;

  @p0_2
  public final TextView tvRedPacketsCount;

  private ActivityRedPacketsBinding(@p0_2 LinearLayout rootView,
      @p0_2 TableLayout tableRedPackets,
      @p0_2 LayoutCommonMaterialToolbarBinding toolbar, @p0_2 TextView tvRedPacketsCount) {
    this.rootView = rootView;
    this.tableRedPackets = tableRedPackets;
    this.toolbar = toolbar;
    this.tvRedPacketsCount = tvRedPacketsCount;
  }

  @Override
  @p0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @p0_2
  public static ActivityRedPacketsBinding inflate(@p0_2 LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the XML are dropped.
    return inflate(inflater, null, false);
  }

  @p0_2
  public static ActivityRedPacketsBinding inflate(@p0_2 LayoutInflater inflater,
      @r0_2 ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the new root, not the parent, so bind receives the right view. A
    // null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.activity_red_packets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @p0_2
  public static ActivityRedPacketsBinding bind(@p0_2 View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.table_red_packets;
      TableLayout tableRedPackets = c_2.a(rootView, id);
      if (tableRedPackets == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = c_2.a(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar binding is built before tv_red_packets_count is checked.
      LayoutCommonMaterialToolbarBinding binding_toolbar = LayoutCommonMaterialToolbarBinding.bind(toolbar);

      id = R.id.tv_red_packets_count;
      TextView tvRedPacketsCount = c_2.a(rootView, id);
      if (tvRedPacketsCount == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout.
      return new ActivityRedPacketsBinding((LinearLayout) rootView, tableRedPackets, binding_toolbar,
          tvRedPacketsCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
