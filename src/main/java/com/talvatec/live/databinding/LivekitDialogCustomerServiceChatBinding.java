/*
 * Binds the customer-service chat dialog layout to eighteen typed views under a RelativeLayout
 * root. Inflation goes through the layout resource and then bind, which resolves each required
 * child by id in a fixed order. Only a tree in which all eighteen ids are present yields a
 * binding; otherwise bind stops at the first absent view and throws an exception naming it. The
 * binding has no behavior of its own and only holds these references for callers to use.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talvatec.live.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LivekitDialogCustomerServiceChatBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot. It is always a RelativeLayout because bind casts to
   * that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final LinearLayout layoutChangeBatch;

  @NonNull
  public final LinearLayout layoutFunctionButtons;

  @NonNull
  public final LinearLayout layoutHeaderCard;

  @NonNull
  public final LinearLayout layoutInputBar;

  @NonNull
  public final LinearLayout layoutTitleBar;

  @NonNull
  public final LinearLayout llCallPhone;

  @NonNull
  public final LinearLayout llManualService;

  @NonNull
  public final LinearLayout llMessageContainer;

  /**
   * The message ScrollView and llMessageContainer are bound as two independent views. bind does
   * not check whether one contains the other.
   */
  @NonNull
  public final ScrollView svMessages;

  /**
   * The four quick-question views are separate required fields, each needing its own id in the
   * layout. A layout with fewer than four makes bind throw.
   */
  @NonNull
  public final TextView tvQuickQ1;

  @NonNull
  public final TextView tvQuickQ2;

  @NonNull
  public final TextView tvQuickQ3;

  @NonNull
  public final TextView tvQuickQ4;

  @NonNull
  public final TextView tvTitle;

  private LivekitDialogCustomerServiceChatBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etInput, @NonNull ImageView ivClose, @NonNull ImageView ivPhone,
      @NonNull ImageView ivSend, @NonNull LinearLayout layoutChangeBatch,
      @NonNull LinearLayout layoutFunctionButtons, @NonNull LinearLayout layoutHeaderCard,
      @NonNull LinearLayout layoutInputBar, @NonNull LinearLayout layoutTitleBar,
      @NonNull LinearLayout llCallPhone, @NonNull LinearLayout llManualService,
      @NonNull LinearLayout llMessageContainer, @NonNull ScrollView svMessages,
      @NonNull TextView tvQuickQ1, @NonNull TextView tvQuickQ2, @NonNull TextView tvQuickQ3,
      @NonNull TextView tvQuickQ4, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivClose = ivClose;
    this.ivPhone = ivPhone;
    this.ivSend = ivSend;
    this.layoutChangeBatch = layoutChangeBatch;
    this.layoutFunctionButtons = layoutFunctionButtons;
    this.layoutHeaderCard = layoutHeaderCard;
    this.layoutInputBar = layoutInputBar;
    this.layoutTitleBar = layoutTitleBar;
    this.llCallPhone = llCallPhone;
    this.llManualService = llManualService;
    this.llMessageContainer = llMessageContainer;
    this.svMessages = svMessages;
    this.tvQuickQ1 = tvQuickQ1;
    this.tvQuickQ2 = tvQuickQ2;
    this.tvQuickQ3 = tvQuickQ3;
    this.tvQuickQ4 = tvQuickQ4;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivekitDialogCustomerServiceChatBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout params for the root are not generated from a parent here, and
    // the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivekitDialogCustomerServiceChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true the root is added by addView
    // instead, which needs a non-null parent.
    View root = inflater.inflate(R.layout.livekit_dialog_customer_service_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivekitDialogCustomerServiceChatBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // The eighteen views are checked in the same order as the constructor arguments, and the
      // block ends at the first null. For example, if iv_send (fourth) and tv_title (eighteenth)
      // are both missing, only iv_send is reported, because the later lookups never run.
      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.iv_send;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.layout_change_batch;
      LinearLayout layoutChangeBatch = ViewBindings.findChildViewById(rootView, id);
      if (layoutChangeBatch == null) {
        break missingId;
      }

      id = R.id.layout_function_buttons;
      LinearLayout layoutFunctionButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutFunctionButtons == null) {
        break missingId;
      }

      id = R.id.layout_header_card;
      LinearLayout layoutHeaderCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderCard == null) {
        break missingId;
      }

      id = R.id.layout_input_bar;
      LinearLayout layoutInputBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputBar == null) {
        break missingId;
      }

      id = R.id.layout_title_bar;
      LinearLayout layoutTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleBar == null) {
        break missingId;
      }

      id = R.id.ll_call_phone;
      LinearLayout llCallPhone = ViewBindings.findChildViewById(rootView, id);
      if (llCallPhone == null) {
        break missingId;
      }

      id = R.id.ll_manual_service;
      LinearLayout llManualService = ViewBindings.findChildViewById(rootView, id);
      if (llManualService == null) {
        break missingId;
      }

      id = R.id.ll_message_container;
      LinearLayout llMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (llMessageContainer == null) {
        break missingId;
      }

      id = R.id.sv_messages;
      ScrollView svMessages = ViewBindings.findChildViewById(rootView, id);
      if (svMessages == null) {
        break missingId;
      }

      id = R.id.tv_quick_q1;
      TextView tvQuickQ1 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickQ1 == null) {
        break missingId;
      }

      id = R.id.tv_quick_q2;
      TextView tvQuickQ2 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickQ2 == null) {
        break missingId;
      }

      id = R.id.tv_quick_q3;
      TextView tvQuickQ3 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickQ3 == null) {
        break missingId;
      }

      id = R.id.tv_quick_q4;
      TextView tvQuickQ4 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickQ4 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is reached only when every lookup returned a view. The cast to RelativeLayout throws
      // ClassCastException for any other root type.
      return new LivekitDialogCustomerServiceChatBinding((RelativeLayout) rootView, etInput,
          ivClose, ivPhone, ivSend, layoutChangeBatch, layoutFunctionButtons, layoutHeaderCard,
          layoutInputBar, layoutTitleBar, llCallPhone, llManualService, llMessageContainer,
          svMessages, tvQuickQ1, tvQuickQ2, tvQuickQ3, tvQuickQ4, tvTitle);
    }
    // After a break, id names the failed lookup. getResourceName expands it to the package:id/name
    // form used in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
