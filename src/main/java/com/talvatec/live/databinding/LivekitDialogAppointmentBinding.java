/*
 * Gives typed access to an appointment dialog: a close icon, a header icon and title, a type row
 * with its label, two EditText fields for contact and content, and a submit TextView. inflate
 * loads R.layout.livekit_dialog_appointment and hands the root to bind, which resolves nine
 * children in a fixed order under a LinearLayout root. This class only finds and holds the views.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvatec.live.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LivekitDialogAppointmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout appointmentContainer;

  /**
   * The submit control is typed as TextView, not Button. Any TextView subclass in the layout
   * satisfies it, and Button is one since Button extends TextView.
   */
  @NonNull
  public final TextView btnSubmitAppointment;

  @NonNull
  public final EditText etAppointmentContact;

  @NonNull
  public final EditText etAppointmentContent;

  @NonNull
  public final ImageView ivAppointmentClose;

  @NonNull
  public final ImageView ivAppointmentIcon;

  @NonNull
  public final RelativeLayout layoutAppointmentType;

  @NonNull
  public final TextView tvAppointmentTitle;

  @NonNull
  public final TextView tvAppointmentType;

  private LivekitDialogAppointmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout appointmentContainer, @NonNull TextView btnSubmitAppointment,
      @NonNull EditText etAppointmentContact, @NonNull EditText etAppointmentContent,
      @NonNull ImageView ivAppointmentClose, @NonNull ImageView ivAppointmentIcon,
      @NonNull RelativeLayout layoutAppointmentType, @NonNull TextView tvAppointmentTitle,
      @NonNull TextView tvAppointmentType) {
    this.rootView = rootView;
    this.appointmentContainer = appointmentContainer;
    this.btnSubmitAppointment = btnSubmitAppointment;
    this.etAppointmentContact = etAppointmentContact;
    this.etAppointmentContent = etAppointmentContent;
    this.ivAppointmentClose = ivAppointmentClose;
    this.ivAppointmentIcon = ivAppointmentIcon;
    this.layoutAppointmentType = layoutAppointmentType;
    this.tvAppointmentTitle = tvAppointmentTitle;
    this.tvAppointmentType = tvAppointmentType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivekitDialogAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivekitDialogAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater apply parent's layout params yet still
    // return the inflated LinearLayout. Attaching, if asked, is a separate addView call that needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.livekit_dialog_appointment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivekitDialogAppointmentBinding bind(@NonNull View rootView) {
    int id;
    // The order follows the id names alphabetically, so the first absent id in that order is the
    // one reported; once a break happens, later views are never searched.
    missingId: {
      id = R.id.appointment_container;
      LinearLayout appointmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (appointmentContainer == null) {
        break missingId;
      }

      id = R.id.btn_submit_appointment;
      TextView btnSubmitAppointment = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitAppointment == null) {
        break missingId;
      }

      // et_appointment_contact and et_appointment_content differ only in their last word. Swapping
      // them in the layout would bind each field to the other's view without any error here.
      id = R.id.et_appointment_contact;
      EditText etAppointmentContact = ViewBindings.findChildViewById(rootView, id);
      if (etAppointmentContact == null) {
        break missingId;
      }

      id = R.id.et_appointment_content;
      EditText etAppointmentContent = ViewBindings.findChildViewById(rootView, id);
      if (etAppointmentContent == null) {
        break missingId;
      }

      id = R.id.iv_appointment_close;
      ImageView ivAppointmentClose = ViewBindings.findChildViewById(rootView, id);
      if (ivAppointmentClose == null) {
        break missingId;
      }

      id = R.id.iv_appointment_icon;
      ImageView ivAppointmentIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppointmentIcon == null) {
        break missingId;
      }

      id = R.id.layout_appointment_type;
      RelativeLayout layoutAppointmentType = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppointmentType == null) {
        break missingId;
      }

      id = R.id.tv_appointment_title;
      TextView tvAppointmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointmentTitle == null) {
        break missingId;
      }

      id = R.id.tv_appointment_type;
      TextView tvAppointmentType = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointmentType == null) {
        break missingId;
      }

      // Reached only with all nine views found; the cast demands a LinearLayout root, else
      // ClassCastException rather than the missing-id exception.
      return new LivekitDialogAppointmentBinding((LinearLayout) rootView, appointmentContainer,
          btnSubmitAppointment, etAppointmentContact, etAppointmentContent, ivAppointmentClose,
          ivAppointmentIcon, layoutAppointmentType, tvAppointmentTitle, tvAppointmentType);
    }
    // For a layout missing only tv_appointment_type, eight lookups pass and id is
    // R.id.tv_appointment_type at the break. The message then reads Missing required view with ID:
    // followed by that id's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
