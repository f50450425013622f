/*
 * Binds an SMS login layout with a LinearLayout root and exposes seven views: two buttons, two
 * TextInputEditText fields with their TextInputLayout wrappers, and a TextView. inflate produces
 * the root and passes it to bind, which resolves every id before calling the constructor, so no
 * field is ever null. If any id is absent, bind throws rather than returning a partial binding.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatec.live.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivitySmsLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGetCode;

  @NonNull
  public final Button btnSmsLogin;

  /**
   * Each edit text and its wrapping layout are separate fields with separate ids, so the layout
   * must contain both for bind to succeed.
   */
  @NonNull
  public final TextInputEditText etPhoneNumber;

  @NonNull
  public final TextInputEditText etVerificationCode;

  @NonNull
  public final TextInputLayout tilPhoneNumber;

  @NonNull
  public final TextInputLayout tilVerificationCode;

  @NonNull
  public final TextView tvUserAgreement;

  private ActivitySmsLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnGetCode,
      @NonNull Button btnSmsLogin, @NonNull TextInputEditText etPhoneNumber,
      @NonNull TextInputEditText etVerificationCode, @NonNull TextInputLayout tilPhoneNumber,
      @NonNull TextInputLayout tilVerificationCode, @NonNull TextView tvUserAgreement) {
    this.rootView = rootView;
    this.btnGetCode = btnGetCode;
    this.btnSmsLogin = btnSmsLogin;
    this.etPhoneNumber = etPhoneNumber;
    this.etVerificationCode = etVerificationCode;
    this.tilPhoneNumber = tilPhoneNumber;
    this.tilVerificationCode = tilVerificationCode;
    this.tvUserAgreement = tvUserAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmsLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmsLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the call returns the layout root itself; parent only lends
    // its layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.activity_sms_login, parent, false);
    // Requires a non-null parent when this is true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, so when several ids are missing the exception names the earliest
   * one; for example, btn_get_code is reported before tv_user_agreement.
   */
  @NonNull
  public static ActivitySmsLoginBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_get_code;
      Button btnGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.btn_sms_login;
      Button btnSmsLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnSmsLogin == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      TextInputEditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.et_verification_code;
      TextInputEditText etVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerificationCode == null) {
        break missingId;
      }

      id = R.id.til_phone_number;
      TextInputLayout tilPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tilPhoneNumber == null) {
        break missingId;
      }

      id = R.id.til_verification_code;
      TextInputLayout tilVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (tilVerificationCode == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      // Reached only after all seven lookups have succeeded; the cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new ActivitySmsLoginBinding((LinearLayout) rootView, btnGetCode, btnSmsLogin,
          etPhoneNumber, etVerificationCode, tilPhoneNumber, tilVerificationCode, tvUserAgreement);
    }
    // Turns the numeric id left by the failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
