package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talvatec.live.R;

import k.p0_2;
import k.r0_2;

import q8.b_2;
import q8.c_2;

/**
 * Binds activity_edit_profile: two text fields, a back image, a save label, and a gender
 * RadioGroup with its two buttons. All seven children are required.
 */
public final class ActivityEditProfileBinding implements b_2 {
  @p0_2
  private final LinearLayout rootView;

  @p0_2
  public final EditText etName;

  @p0_2
  public final EditText etNickname;

  @p0_2
  public final ImageView ivBack;

  @p0_2
  public final RadioButton rbFemale;

  @p0_2
  public final RadioButton rbMale;

  @p0_2
  public final RadioGroup rgGender;

  @p0_2
  public final TextView tvSave;

  private ActivityEditProfileBinding(@p0_2 LinearLayout rootView, @p0_2 EditText etName,
      @p0_2 EditText etNickname, @p0_2 ImageView ivBack, @p0_2 RadioButton rbFemale,
      @p0_2 RadioButton rbMale, @p0_2 RadioGroup rgGender, @p0_2 TextView tvSave) {
    this.rootView = rootView;
    this.etName = etName;
    this.etNickname = etNickname;
    this.ivBack = ivBack;
    this.rbFemale = rbFemale;
    this.rbMale = rbMale;
    this.rgGender = rgGender;
    this.tvSave = tvSave;
  }

  @Override
  @p0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @p0_2
  public static ActivityEditProfileBinding inflate(@p0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @p0_2
  public static ActivityEditProfileBinding inflate(@p0_2 LayoutInflater inflater,
      @r0_2 ViewGroup parent, boolean attachToParent) {
    // The root is not attached here and is added afterward, so the layout's own root is what
    // reaches bind, not the parent.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order. Only the first missing child is reported, even when several are
   * absent.
   */
  @p0_2
  public static ActivityEditProfileBinding bind(@p0_2 View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.et_name;
      EditText etName = c_2.a(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_nickname;
      EditText etNickname = c_2.a(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = c_2.a(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The radio buttons are fetched from rootView separately from rgGender, and each one is
      // checked for null on its own.
      id = R.id.rb_female;
      RadioButton rbFemale = c_2.a(rootView, id);
      if (rbFemale == null) {
        break missingId;
      }

      id = R.id.rb_male;
      RadioButton rbMale = c_2.a(rootView, id);
      if (rbMale == null) {
        break missingId;
      }

      id = R.id.rg_gender;
      RadioGroup rgGender = c_2.a(rootView, id);
      if (rgGender == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = c_2.a(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      return new ActivityEditProfileBinding((LinearLayout) rootView, etName, etNickname, ivBack,
          rbFemale, rbMale, rgGender, tvSave);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
