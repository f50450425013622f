/*
 * Binds the dialog_binding layout: a confirm button and a message text under a LinearLayout root.
 * Either inflate overload leads to bind, which checks both children and then builds the binding or
 * throws naming the absent one.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvatec.live.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogBindingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView tvBindingMessage;

  private DialogBindingBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull TextView tvBindingMessage) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.tvBindingMessage = tvBindingMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBindingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_binding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBindingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up by the app-wide btn_confirm id, so the check passes for any tree that has a view
      // with that id anywhere in its descendants.
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_binding_message;
      TextView tvBindingMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvBindingMessage == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, button before message. Reordering the
      // two would swap which field receives which view.
      return new DialogBindingBinding((LinearLayout) rootView, btnConfirm, tvBindingMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
