/*
 * Wraps the item_doctor_card layout, a MaterialCardView root holding an appointment row, avatar
 * and verified icons, a rating bar, and text views for name, title, specialty, hospital,
 * description and available slots. inflate builds the tree and passes it to bind, which finds the
 * ten children in a fixed order. bind then hands them, with the card, to the private constructor,
 * so each public field is set once and is non-null.
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemDoctorCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Typed as LinearLayout, so only LinearLayout and View methods are available on it without a
   * cast.
   */
  @NonNull
  public final LinearLayout btnAppointment;

  @NonNull
  public final ImageView ivDoctorAvatar;

  @NonNull
  public final ImageView ivVerified;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView tvAvailableSlots;

  @NonNull
  public final TextView tvDoctorDescription;

  @NonNull
  public final TextView tvDoctorHospital;

  @NonNull
  public final TextView tvDoctorName;

  @NonNull
  public final TextView tvDoctorSpecialty;

  @NonNull
  public final TextView tvDoctorTitle;

  private ItemDoctorCardBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout btnAppointment, @NonNull ImageView ivDoctorAvatar,
      @NonNull ImageView ivVerified, @NonNull RatingBar ratingBar,
      @NonNull TextView tvAvailableSlots, @NonNull TextView tvDoctorDescription,
      @NonNull TextView tvDoctorHospital, @NonNull TextView tvDoctorName,
      @NonNull TextView tvDoctorSpecialty, @NonNull TextView tvDoctorTitle) {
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
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDoctorCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDoctorCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The addView below attaches the root when
    // attachToParent is true, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.item_doctor_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDoctorCardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before checking for null, so the exception reports the first missing
    // view in this order. For example, if iv_verified and rating_bar are both absent, the break
    // fires at iv_verified, which becomes the named id, and rating_bar is never checked.
    missingId: {
      id = R.id.btn_appointment;
      LinearLayout btnAppointment = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnAppointment == null) {
        break missingId;
      }

      id = R.id.iv_doctor_avatar;
      ImageView ivDoctorAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDoctorAvatar == null) {
        break missingId;
      }

      id = R.id.iv_verified;
      ImageView ivVerified = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVerified == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      // The cast assumes the view with this id is a RatingBar. A different widget type with the
      // same id throws ClassCastException rather than the missing-view error.
      RatingBar ratingBar = (RatingBar) ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.tv_available_slots;
      TextView tvAvailableSlots = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableSlots == null) {
        break missingId;
      }

      id = R.id.tv_doctor_description;
      TextView tvDoctorDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDoctorDescription == null) {
        break missingId;
      }

      id = R.id.tv_doctor_hospital;
      TextView tvDoctorHospital = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDoctorHospital == null) {
        break missingId;
      }

      id = R.id.tv_doctor_name;
      TextView tvDoctorName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDoctorName == null) {
        break missingId;
      }

      id = R.id.tv_doctor_specialty;
      TextView tvDoctorSpecialty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDoctorSpecialty == null) {
        break missingId;
      }

      id = R.id.tv_doctor_title;
      TextView tvDoctorTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDoctorTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The root itself must be a MaterialCardView for
      // this cast to pass.
      return new ItemDoctorCardBinding((MaterialCardView) rootView, btnAppointment, ivDoctorAvatar,
          ivVerified, ratingBar, tvAvailableSlots, tvDoctorDescription, tvDoctorHospital,
          tvDoctorName, tvDoctorSpecialty, tvDoctorTitle);
    }
    // Only a break reaches this point, so id is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
