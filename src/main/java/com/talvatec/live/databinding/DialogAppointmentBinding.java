/*
 * Holds typed references into the dialog_appointment layout: a doctor avatar image, three doctor
 * text fields and a radio group of time slots. Both inflate overloads end in bind, which looks up
 * each child by resource id once and passes them to the private constructor, so callers read the
 * public fields instead of searching the tree again. A binding is built only when all five
 * children exist and the root is a LinearLayout; otherwise bind throws and no object is created.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talvatec.live.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogAppointmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDoctorAvatar;

  @NonNull
  public final RadioGroup rgTimeSlots;

  @NonNull
  public final TextView tvDoctorHospital;

  @NonNull
  public final TextView tvDoctorName;

  @NonNull
  public final TextView tvDoctorSpecialty;

  private DialogAppointmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDoctorAvatar, @NonNull RadioGroup rgTimeSlots,
      @NonNull TextView tvDoctorHospital, @NonNull TextView tvDoctorName,
      @NonNull TextView tvDoctorSpecialty) {
    this.rootView = rootView;
    this.ivDoctorAvatar = ivDoctorAvatar;
    this.rgTimeSlots = rgTimeSlots;
    this.tvDoctorHospital = tvDoctorHospital;
    this.tvDoctorName = tvDoctorName;
    this.tvDoctorSpecialty = tvDoctorSpecialty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root and not the
    // parent. The parent is still passed so the root's layout_ attributes are resolved against it.
    // When attachToParent is true, the root is added by hand below.
    View root = inflater.inflate(R.layout.dialog_appointment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppointmentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the first
    // child that was not found.
    int id;
    missingId: {
      id = R.id.iv_doctor_avatar;
      ImageView ivDoctorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivDoctorAvatar == null) {
        break missingId;
      }

      id = R.id.rg_time_slots;
      RadioGroup rgTimeSlots = ViewBindings.findChildViewById(rootView, id);
      if (rgTimeSlots == null) {
        break missingId;
      }

      id = R.id.tv_doctor_hospital;
      TextView tvDoctorHospital = ViewBindings.findChildViewById(rootView, id);
      if (tvDoctorHospital == null) {
        break missingId;
      }

      id = R.id.tv_doctor_name;
      TextView tvDoctorName = ViewBindings.findChildViewById(rootView, id);
      if (tvDoctorName == null) {
        break missingId;
      }

      id = R.id.tv_doctor_specialty;
      TextView tvDoctorSpecialty = ViewBindings.findChildViewById(rootView, id);
      if (tvDoctorSpecialty == null) {
        break missingId;
      }

      return new DialogAppointmentBinding((LinearLayout) rootView, ivDoctorAvatar, rgTimeSlots,
          tvDoctorHospital, tvDoctorName, tvDoctorSpecialty);
    }
    // Reached only through a break. For example, if the avatar is found but rg_time_slots is
    // missing, id equals R.id.rg_time_slots and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
