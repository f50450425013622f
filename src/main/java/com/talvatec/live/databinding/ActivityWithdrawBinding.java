/*
 * Collects the nine widgets of the activity_withdraw layout, including a TabLayout, a ViewPager2
 * and a TableLayout, behind typed final fields on a LinearLayout root. Construction always goes
 * through bind, called directly or from inflate. bind looks up each view by id in field order and
 * builds the binding only when all are found; otherwise it throws naming the first missing id. The
 * fields are fixed once built, so code that re-inflates the layout needs a fresh binding.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.talvatec.live.R;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityWithdrawBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnHelp;

  /**
   * Declared as a TextView, not a Button, and bind assigns the lookup result to that type. A view
   * of another type under btn_record therefore fails with ClassCastException during bind.
   */
  @NonNull
  public final TextView btnRecord;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TableLayout tableWallet;

  @NonNull
  public final TextView tvBalance;

  /**
   * tvBalance and tvBalanceDecimal are separate views, so code that shows a balance writes each
   * part itself; this class only holds references to them.
   */
  @NonNull
  public final TextView tvBalanceDecimal;

  @NonNull
  public final TextView tvword;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityWithdrawBinding(@NonNull LinearLayout rootView, @NonNull Button btnHelp,
      @NonNull TextView btnRecord, @NonNull ImageView ivBack, @NonNull TabLayout tabLayout,
      @NonNull TableLayout tableWallet, @NonNull TextView tvBalance,
      @NonNull TextView tvBalanceDecimal, @NonNull TextView tvword, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnHelp = btnHelp;
    this.btnRecord = btnRecord;
    this.ivBack = ivBack;
    this.tabLayout = tabLayout;
    this.tableWallet = tableWallet;
    this.tvBalance = tvBalance;
    this.tvBalanceDecimal = tvBalanceDecimal;
    this.tvword = tvword;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated without attaching and is added to parent only when asked. A null parent
   * with attachToParent true throws when addView is called.
   */
  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress, so every break leaves this block with id set to the view
    // that was not found. The error path after the block resolves that id to a name.
    missingId: {
      id = R.id.btn_help;
      Button btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btn_record;
      TextView btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.table_wallet;
      TableLayout tableWallet = ViewBindings.findChildViewById(rootView, id);
      if (tableWallet == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_balance_decimal;
      TextView tvBalanceDecimal = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceDecimal == null) {
        break missingId;
      }

      id = R.id.tvword;
      TextView tvword = ViewBindings.findChildViewById(rootView, id);
      if (tvword == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The unchecked cast requires the layout's root to be a LinearLayout; otherwise this line
      // throws ClassCastException.
      return new ActivityWithdrawBinding((LinearLayout) rootView, btnHelp, btnRecord, ivBack,
          tabLayout, tableWallet, tvBalance, tvBalanceDecimal, tvword, viewPager);
    }
    // Resolves the failing id to a name, for example one ending in ":id/view_pager" when that view
    // is missing, and appends it to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
