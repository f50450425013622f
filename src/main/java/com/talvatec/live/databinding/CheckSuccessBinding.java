/*
 * Binds the check_success layout, a ConstraintLayout root with a dismiss text, a coin image, three
 * text views and a LinearLayout container, to typed fields. Either inflate overload passes the new
 * tree to bind. bind looks up the six children by id in order and returns a binding only when each
 * is found; otherwise it throws with the name of the first missing id.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvatec.live.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CheckSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnDismiss;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final TextView txHeader;

  @NonNull
  public final TextView txPoins;

  /**
   * txPointsContainer and txPoins are each searched for from the root, so bind does not check
   * whether one sits inside the other.
   */
  @NonNull
  public final LinearLayout txPointsContainer;

  @NonNull
  public final TextView txSub;

  private CheckSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnDismiss,
      @NonNull ImageView ivCoin, @NonNull TextView txHeader, @NonNull TextView txPoins,
      @NonNull LinearLayout txPointsContainer, @NonNull TextView txSub) {
    this.rootView = rootView;
    this.btnDismiss = btnDismiss;
    this.ivCoin = ivCoin;
    this.txHeader = txHeader;
    this.txPoins = txPoins;
    this.txPointsContainer = txPointsContainer;
    this.txSub = txSub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation. The root is added to it afterwards and
   * only when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static CheckSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.check_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckSuccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break anywhere in this block skips the constructor and lands on the error path, with id
    // still set to the lookup that failed.
    missingId: {
      id = R.id.btn_dismiss;
      TextView btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.tx_header;
      TextView txHeader = ViewBindings.findChildViewById(rootView, id);
      if (txHeader == null) {
        break missingId;
      }

      id = R.id.tx_poins;
      TextView txPoins = ViewBindings.findChildViewById(rootView, id);
      if (txPoins == null) {
        break missingId;
      }

      id = R.id.tx_points_container;
      LinearLayout txPointsContainer = ViewBindings.findChildViewById(rootView, id);
      if (txPointsContainer == null) {
        break missingId;
      }

      id = R.id.tx_sub;
      TextView txSub = ViewBindings.findChildViewById(rootView, id);
      if (txSub == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is unchecked, so a different root type throws
      // ClassCastException here instead of the missing-view error.
      return new CheckSuccessBinding((ConstraintLayout) rootView, btnDismiss, ivCoin, txHeader,
          txPoins, txPointsContainer, txSub);
    }
    // For example, a missing tx_header yields a message ending in ":id/tx_header".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
