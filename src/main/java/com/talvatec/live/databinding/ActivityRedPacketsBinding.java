/*
 * Binds the activity_red_packets layout, which holds a TableLayout, a count TextView and a nested
 * toolbar binding under a LinearLayout root. Callers either go through the static inflate methods,
 * which delegate to bind, or call bind on a view they already have. bind checks three ids in turn
 * and reports the first one that is absent.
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

/**
 * Instances come only from bind, because the constructor is private. The fields are final, so a
 * binding refers to the same views for its whole lifetime.
 */
public final class ActivityRedPacketsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TableLayout tableRedPackets;

  @NonNull
  public final LayoutCommonMaterialToolbarBinding toolbar;

  @NonNull
  public final TextView tvRedPacketsCount;

  private ActivityRedPacketsBinding(@NonNull LinearLayout rootView,
      @NonNull TableLayout tableRedPackets,
      @NonNull LayoutCommonMaterialToolbarBinding toolbar, @NonNull TextView tvRedPacketsCount) {
    this.rootView = rootView;
    this.tableRedPackets = tableRedPackets;
    this.toolbar = toolbar;
    this.tvRedPacketsCount = tvRedPacketsCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRedPacketsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRedPacketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_red_packets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the freshly inflated root whether or not it was attached, so a missing id
    // surfaces as an exception thrown out of inflate itself.
    return bind(root);
  }

  @NonNull
  public static ActivityRedPacketsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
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
      LayoutCommonMaterialToolbarBinding binding_toolbar = LayoutCommonMaterialToolbarBinding.bind(toolbar);

      id = R.id.tv_red_packets_count;
      TextView tvRedPacketsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRedPacketsCount == null) {
        break missingId;
      }

      return new ActivityRedPacketsBinding((LinearLayout) rootView, tableRedPackets, binding_toolbar,
          tvRedPacketsCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message reads "Missing required view with ID: " followed by the package, type and entry
    // name that getResourceName returns for the failed id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
