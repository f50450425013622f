/*
 * Binds the dialog_bind_phone layout: two LinearLayout rows and a prompt text. Both inflate
 * overloads inflate the layout and then call bind, which resolves the three children in a fixed
 * order and fails fast on the first one that is absent.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvatec.live.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogBindPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llOneKeyLogin;

  @NonNull
  public final LinearLayout llSmsLogin;

  @NonNull
  public final TextView tvBindPrompt;

  private DialogBindPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llOneKeyLogin, @NonNull LinearLayout llSmsLogin,
      @NonNull TextView tvBindPrompt) {
    this.rootView = rootView;
    this.llOneKeyLogin = llOneKeyLogin;
    this.llSmsLogin = llSmsLogin;
    this.tvBindPrompt = tvBindPrompt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflater has no container to build layout params from, so
    // any layout_ size or margin attributes on the root are not applied until a container supplies
    // its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBindPhoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_one_key_login;
      LinearLayout llOneKeyLogin = ViewBindings.findChildViewById(rootView, id);
      if (llOneKeyLogin == null) {
        break missingId;
      }

      id = R.id.ll_sms_login;
      LinearLayout llSmsLogin = ViewBindings.findChildViewById(rootView, id);
      if (llSmsLogin == null) {
        break missingId;
      }

      id = R.id.tv_bind_prompt;
      TextView tvBindPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvBindPrompt == null) {
        break missingId;
      }

      // This cast requires the layout's root element to be a LinearLayout. Any other class throws
      // ClassCastException here, even after every child was found.
      return new DialogBindPhoneBinding((LinearLayout) rootView, llOneKeyLogin, llSmsLogin,
          tvBindPrompt);
    }
    // getResourceName turns the numeric id back into its full package:type/entry name, so the
    // exception identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
