/*
 * Gives typed access to the withdrawal page, whose root is a ScrollView holding an amount
 * container, a progress bar and three text views. The inflate methods inflate
 * R.layout.fragment_withdraw, attach the root to the parent only when asked, and pass it to bind.
 * bind looks up the five IDs in order and throws a NullPointerException naming the first one
 * absent. Only when all are found does it build the binding.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talvatec.live.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentWithdrawBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout amountContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvAccountInfo;

  @NonNull
  public final TextView tvAmountSelected;

  @NonNull
  public final TextView tvFeeHint;

  private FragmentWithdrawBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout amountContainer, @NonNull ProgressBar progressBar,
      @NonNull TextView tvAccountInfo, @NonNull TextView tvAmountSelected,
      @NonNull TextView tvFeeHint) {
    this.rootView = rootView;
    this.amountContainer = amountContainer;
    this.progressBar = progressBar;
    this.tvAccountInfo = tvAccountInfo;
    this.tvAmountSelected = tvAmountSelected;
    this.tvFeeHint = tvFeeHint;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the ScrollView itself; attaching is done
    // below, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWithdrawBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block to the throw below. Falling through to the return
    // proves that all five views exist.
    missingId: {
      id = R.id.amount_container;
      LinearLayout amountContainer = ViewBindings.findChildViewById(rootView, id);
      if (amountContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_account_info;
      TextView tvAccountInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountInfo == null) {
        break missingId;
      }

      id = R.id.tv_amount_selected;
      TextView tvAmountSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountSelected == null) {
        break missingId;
      }

      id = R.id.tv_fee_hint;
      TextView tvFeeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeHint == null) {
        break missingId;
      }

      // The root is cast to ScrollView only here, after every lookup has passed. A root of another
      // class therefore throws a ClassCastException rather than a missing-ID error.
      return new FragmentWithdrawBinding((ScrollView) rootView, amountContainer, progressBar,
          tvAccountInfo, tvAmountSelected, tvFeeHint);
    }
    // For example, if progress_bar is missing, id equals R.id.progress_bar when the block is left,
    // so the message names progress_bar and the three text views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
