/*
 * Binds the dialog_bind_phone_prompt layout: a confirm button, a warning icon and a message text.
 * A caller either inflates the layout through one of the two inflate overloads or hands an
 * existing root to bind. Both paths end with all three fields non-null, or with an exception
 * naming the missing view.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvatec.live.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogBindPhonePromptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView ivWarningIcon;

  @NonNull
  public final TextView tvPromptMessage;

  private DialogBindPhonePromptBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirm, @NonNull ImageView ivWarningIcon,
      @NonNull TextView tvPromptMessage) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivWarningIcon = ivWarningIcon;
    this.tvPromptMessage = tvPromptMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBindPhonePromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBindPhonePromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bind_phone_prompt, parent, false);
    // With attachToParent true, parent must be a real ViewGroup. The view is added only after
    // inflation has finished and before bind runs, so bind sees the same tree either way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBindPhonePromptBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in this fixed order and stop at the first null. If both btn_confirm and
      // tv_prompt_message are missing, only btn_confirm is reported.
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_warning_icon;
      ImageView ivWarningIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWarningIcon == null) {
        break missingId;
      }

      id = R.id.tv_prompt_message;
      TextView tvPromptMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvPromptMessage == null) {
        break missingId;
      }

      return new DialogBindPhonePromptBinding((LinearLayout) rootView, btnConfirm, ivWarningIcon,
          tvPromptMessage);
    }
    // The message is built only on the failure path, so resource-name lookup costs nothing when
    // binding succeeds.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
