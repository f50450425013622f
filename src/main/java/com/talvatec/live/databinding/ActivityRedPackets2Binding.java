/*
 * Binds the activity_red_packets2 layout: a withdraw TextView, a TableLayout, an amount TextView
 * and a nested toolbar binding under a LinearLayout root. inflate creates the view tree and hands
 * it to bind. bind resolves the four children in a fixed order and throws as soon as one is
 * absent, so any binding it returns has every field populated.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.talvatec.live.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityRedPackets2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnWithdraw;

  @NonNull
  public final TableLayout tableRedPackets;

  @NonNull
  public final LayoutCommonMaterialToolbarBinding toolbar;

  @NonNull
  public final TextView tvAmount;

  private ActivityRedPackets2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView btnWithdraw, @NonNull TableLayout tableRedPackets,
      @NonNull LayoutCommonMaterialToolbarBinding toolbar, @NonNull TextView tvAmount) {
    this.rootView = rootView;
    this.btnWithdraw = btnWithdraw;
    this.tableRedPackets = tableRedPackets;
    this.toolbar = toolbar;
    this.tvAmount = tvAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRedPackets2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached, and the inflater has no parent from which to build
    // layout params for the root element.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRedPackets2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_red_packets2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRedPackets2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The lookup order decides the error. If table_red_packets and tv_amount are both missing, the
    // block breaks at table_red_packets, and the message names only that id, because the tv_amount
    // lookup never runs.
    missingId: {
      id = R.id.btn_withdraw;
      TextView btnWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdraw == null) {
        break missingId;
      }

      id = R.id.table_red_packets;
      TableLayout tableRedPackets = ViewBindings.findChildViewById(rootView, id);
      if (tableRedPackets == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is wrapped only after the null check, so the nested bind never receives
      // null from here.
      LayoutCommonMaterialToolbarBinding binding_toolbar = LayoutCommonMaterialToolbarBinding.bind(toolbar);

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout. Any other root type
      // throws ClassCastException here instead of the missing-view error.
      return new ActivityRedPackets2Binding((LinearLayout) rootView, btnWithdraw, tableRedPackets,
          binding_toolbar, tvAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
