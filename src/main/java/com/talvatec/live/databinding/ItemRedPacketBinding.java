/*
 * Provides typed access to the item_red_packet layout, a CardView root with four CustomTextViews
 * for amount, expiry, name and status. Either inflate overload builds the layout and runs bind on
 * its root. bind resolves each label by id and constructs the binding only when all four are
 * present; otherwise it throws with the first missing id. Nothing else is stored, so a binding
 * lives exactly as long as its views are in use.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import com.talvatec.live.R;
import com.talvatec.live.widgets.CustomTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRedPacketBinding implements ViewBinding {
  /**
   * Returned as a CardView by getRoot, so card properties can be set without casting.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Final and non-null: bind constructs the object only after every label lookup has succeeded.
   */
  @NonNull
  public final CustomTextView tvRedPacketAmount;

  @NonNull
  public final CustomTextView tvRedPacketExpire;

  @NonNull
  public final CustomTextView tvRedPacketName;

  @NonNull
  public final CustomTextView tvRedPacketStatus;

  private ItemRedPacketBinding(@NonNull CardView rootView,
      @NonNull CustomTextView tvRedPacketAmount, @NonNull CustomTextView tvRedPacketExpire,
      @NonNull CustomTextView tvRedPacketName, @NonNull CustomTextView tvRedPacketStatus) {
    this.rootView = rootView;
    this.tvRedPacketAmount = tvRedPacketAmount;
    this.tvRedPacketExpire = tvRedPacketExpire;
    this.tvRedPacketName = tvRedPacketName;
    this.tvRedPacketStatus = tvRedPacketStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is neither attached nor given parent-based layout params.
   */
  @NonNull
  public static ItemRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed with attach set to false so the inflater can build matching layout
   * params. addView is then called only on request, so parent may be null only when attachToParent
   * is false.
   */
  @NonNull
  public static ItemRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_red_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRedPacketBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id tracks the lookup in progress, so a break out of this block leaves the failing id for the
    // error path below. For example, if tv_red_packet_name is absent, amount and expire are found,
    // and R.id.tv_red_packet_name is reported.
    missingId: {
      id = R.id.tv_red_packet_amount;
      CustomTextView tvRedPacketAmount = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRedPacketAmount == null) {
        break missingId;
      }

      id = R.id.tv_red_packet_expire;
      CustomTextView tvRedPacketExpire = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRedPacketExpire == null) {
        break missingId;
      }

      id = R.id.tv_red_packet_name;
      CustomTextView tvRedPacketName = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRedPacketName == null) {
        break missingId;
      }

      id = R.id.tv_red_packet_status;
      CustomTextView tvRedPacketStatus = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRedPacketStatus == null) {
        break missingId;
      }

      // A ClassCastException is thrown here when the root of the layout is not a CardView.
      return new ItemRedPacketBinding((CardView) rootView, tvRedPacketAmount, tvRedPacketExpire,
          tvRedPacketName, tvRedPacketStatus);
    }
    // The id's package:type/entry name makes the message point to the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
