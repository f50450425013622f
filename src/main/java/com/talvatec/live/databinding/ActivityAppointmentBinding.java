/*
 * Gives typed access to the activity_appointment layout: a nested toolbar binding, two text input
 * fields and a submit button. The inflate overloads create the tree and pass its root to bind.
 * bind checks each required child by id and returns a fully populated binding, or throws naming
 * the first absent id. Callers then read and write the form only through these final fields.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvatec.live.R;

/** Holds the views of R.layout.activity_appointment. */
public final class ActivityAppointmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etAppointmentContact;

  @NonNull
  public final EditText etAppointmentContent;

  @NonNull
  public final LayoutCommonMaterialToolbarBinding toolbar;

  private ActivityAppointmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSubmit,
      @NonNull EditText etAppointmentContact,
      @NonNull EditText etAppointmentContent,
      @NonNull LayoutCommonMaterialToolbarBinding toolbar) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etAppointmentContact = etAppointmentContact;
    this.etAppointmentContent = etAppointmentContent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives the layout root rather than parent.
    // When attachToParent is true it is attached afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_appointment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppointmentBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      LayoutCommonMaterialToolbarBinding toolbar = LayoutCommonMaterialToolbarBinding.bind(toolbarView);

      // The content field is looked up before the contact field. When both are missing, the error
      // reports et_appointment_content.
      id = R.id.et_appointment_content;
      EditText etAppointmentContent = ViewBindings.findChildViewById(rootView, id);
      if (etAppointmentContent == null) {
        break missingId;
      }

      id = R.id.et_appointment_contact;
      EditText etAppointmentContact = ViewBindings.findChildViewById(rootView, id);
      if (etAppointmentContact == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // The constructor takes etAppointmentContact before etAppointmentContent, the reverse of the
      // lookup order. Both are EditText, so passing them in the wrong order would compile and
      // quietly swap the two fields.
      return new ActivityAppointmentBinding((LinearLayout) rootView,
          btnSubmit, etAppointmentContact, etAppointmentContent, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
