package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.talvatec.live.R;
import com.google.android.material.card.MaterialCardView;

import k.p0_2;
import k.r0_2;

import q8.b_2;
import q8.c_2;

/**
 * Binding for R.layout.item_doctor_card, rooted at a MaterialCardView. btnAppointment is a
 * LinearLayout and ratingBar a RatingBar, and the casts in bind require exactly those types in the
 * layout.
 */
public final class ItemDoctorCardBinding implements b_2 {
  @p0_2
  private final MaterialCardView rootView;

  @p0_2
  public final LinearLayout btnAppointment;

  @p0_2
  public final ImageView ivDoctorAvatar;

  @p0_2
  public final ImageView ivVerified;

  @p0_2
  public final RatingBar ratingBar;

  @p0_2
  public final TextView tvAvailableSlots;

  @p0_2
  public final TextView tvDoctorDescription;

  @p0_2
  public final TextView tvDoctorHospital;

  @p0_2
  public final TextView tvDoctorName;

  @p0_2
  public final TextView tvDoctorSpecialty;

  @p0_2
  public final TextView tvDoctorTitle;

  private ItemDoctorCardBinding(@p0_2 MaterialCardView rootView,
      @p0_2 LinearLayout btnAppointment, @p0_2 ImageView ivDoctorAvatar,
      @p0_2 ImageView ivVerified, @p0_2 RatingBar ratingBar,
      @p0_2 TextView tvAvailableSlots, @p0_2 TextView tvDoctorDescription,
      @p0_2 TextView tvDoctorHospital, @p0_2 TextView tvDoctorName,
      @p0_2 TextView tvDoctorSpecialty, @p0_2 TextView tvDoctorTitle) {
    this.rootView = rootView;
    this.btnAppointment = btnAppointment;
    this.ivDoctorAvatar = ivDoctorAvatar;
    this.ivVerified = ivVerified;
    this.ratingBar = ratingBar;
    this.tvAvailableSlots = tvAvailableSlots;
    this.tvDoctorDescription = tvDoctorDescription;
    this.tvDoctorHospital = tvDoctorHospital;
    this.tvDoctorName = tvDoctorName;
    this.tvDoctorSpecialty = tvDoctorSpecialty;
    this.tvDoctorTitle = tvDoctorTitle;
  }

  @Override
  @p0_2
  public MaterialCardView getRoot() {
    return rootView;
  }

  @p0_2
  public static ItemDoctorCardBinding inflate(@p0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @p0_2
  public static ItemDoctorCardBinding inflate(@p0_2 LayoutInflater inflater,
      @r0_2 ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards means the value handed to bind is always the
    // inflated root, never the parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_doctor_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @p0_2
  public static ItemDoctorCardBinding bind(@p0_2 View rootView) {
    int id;
    // The ten lookups run in field order, each storing its ID in id first. The first null breaks
    // out, so the exception names the earliest missing view even when later ones are missing too.
    // A new view in the layout needs its own lookup here and a matching constructor parameter.
    missingId: {
      id = R.id.btn_appointment;
      LinearLayout btnAppointment = (LinearLayout) c_2.a(rootView, id);
      if (btnAppointment == null) {
        break missingId;
      }

      id = R.id.iv_doctor_avatar;
      ImageView ivDoctorAvatar = (ImageView) c_2.a(rootView, id);
      if (ivDoctorAvatar == null) {
        break missingId;
      }

      id = R.id.iv_verified;
      ImageView ivVerified = (ImageView) c_2.a(rootView, id);
      if (ivVerified == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBar ratingBar = (RatingBar) c_2.a(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.tv_available_slots;
      TextView tvAvailableSlots = (TextView) c_2.a(rootView, id);
      if (tvAvailableSlots == null) {
        break missingId;
      }

      id = R.id.tv_doctor_description;
      TextView tvDoctorDescription = (TextView) c_2.a(rootView, id);
      if (tvDoctorDescription == null) {
        break missingId;
      }

      id = R.id.tv_doctor_hospital;
      TextView tvDoctorHospital = (TextView) c_2.a(rootView, id);
      if (tvDoctorHospital == null) {
        break missingId;
      }

      id = R.id.tv_doctor_name;
      TextView tvDoctorName = (TextView) c_2.a(rootView, id);
      if (tvDoctorName == null) {
        break missingId;
      }

      id = R.id.tv_doctor_specialty;
      TextView tvDoctorSpecialty = (TextView) c_2.a(rootView, id);
      if (tvDoctorSpecialty == null) {
        break missingId;
      }

      id = R.id.tv_doctor_title;
      TextView tvDoctorTitle = (TextView) c_2.a(rootView, id);
      if (tvDoctorTitle == null) {
        break missingId;
      }

      // Fails with ClassCastException, not the NullPointerException below, if the layout's root is
      // not a MaterialCardView.
      return new ItemDoctorCardBinding((MaterialCardView) rootView, btnAppointment, ivDoctorAvatar,
          ivVerified, ratingBar, tvAvailableSlots, tvDoctorDescription, tvDoctorHospital,
          tvDoctorName, tvDoctorSpecialty, tvDoctorTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
