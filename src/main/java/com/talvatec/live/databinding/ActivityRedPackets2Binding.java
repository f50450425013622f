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
 * Holds the views of activity_red_packets2. Lookups run in the order btn_withdraw,
 * table_red_packets, toolbar, tv_amount. When several views are absent, that order decides which
 * id the exception names.
 */
public final class ActivityRedPackets2Binding implements b_2 {
  @p0_2
  private final LinearLayout rootView;

  @p0_2
  public final TextView btnWithdraw;

  @p0_2
  public final TableLayout tableRedPackets;

  @p0_2
  public final LayoutCommonMaterialToolbarBinding toolbar;

  @p0_2
  public final TextView tvAmount;

  private ActivityRedPackets2Binding(@p0_2 LinearLayout rootView,
      @p0_2 TextView btnWithdraw, @p0_2 TableLayout tableRedPackets,
      @p0_2 LayoutCommonMaterialToolbarBinding toolbar, @p0_2 TextView tvAmount) {
    this.rootView = rootView;
    this.btnWithdraw = btnWithdraw;
    this.tableRedPackets = tableRedPackets;
    this.toolbar = toolbar;
    this.tvAmount = tvAmount;
  }

  @Override
  @p0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @p0_2
  public static ActivityRedPackets2Binding inflate(@p0_2 LayoutInflater inflater) {
    // With a null parent, no layout params are generated, so the root's layout_ attributes from
    // the XML are not applied.
    return inflate(inflater, null, false);
  }

  @p0_2
  public static ActivityRedPackets2Binding inflate(@p0_2 LayoutInflater inflater,
      @r0_2 ViewGroup parent, boolean attachToParent) {
    // False keeps inflate returning the new root rather than the parent. With attachToParent true,
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_red_packets2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @p0_2
  public static ActivityRedPackets2Binding bind(@p0_2 View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_withdraw;
      TextView btnWithdraw = c_2.a(rootView, id);
      if (btnWithdraw == null) {
        break missingId;
      }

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
      LayoutCommonMaterialToolbarBinding binding_toolbar = LayoutCommonMaterialToolbarBinding.bind(toolbar);

      id = R.id.tv_amount;
      TextView tvAmount = c_2.a(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a LinearLayout.
      return new ActivityRedPackets2Binding((LinearLayout) rootView, btnWithdraw, tableRedPackets,
          binding_toolbar, tvAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
