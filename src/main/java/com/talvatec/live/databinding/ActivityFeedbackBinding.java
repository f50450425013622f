/*
 * Binds the activity_feedback layout: a submit button, a chip group with four chips, two text
 * input fields and a toolbar include. inflate creates the tree and delegates to bind, which checks
 * nine children in alphabetical id order and wraps the toolbar last. The binding holds references
 * only; reading the selected chip or the entered text is left to its user.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talvatec.live.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final Chip chipBug;

  @NonNull
  public final Chip chipComplaint;

  /**
   * The four chips are bound as independent fields, and each is looked up under the root rather
   * than under this group, so bind does not check that they sit inside it.
   */
  @NonNull
  public final ChipGroup chipGroupFeedbackType;

  @NonNull
  public final Chip chipOther;

  @NonNull
  public final Chip chipSuggestion;

  @NonNull
  public final TextInputEditText editContactInfo;

  @NonNull
  public final TextInputEditText editFeedbackContent;

  @NonNull
  public final LayoutCommonMaterialToolbarBinding toolbar;

  private ActivityFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnSubmit, @NonNull Chip chipBug, @NonNull Chip chipComplaint,
      @NonNull ChipGroup chipGroupFeedbackType, @NonNull Chip chipOther,
      @NonNull Chip chipSuggestion, @NonNull TextInputEditText editContactInfo,
      @NonNull TextInputEditText editFeedbackContent,
      @NonNull LayoutCommonMaterialToolbarBinding toolbar) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.chipBug = chipBug;
    this.chipComplaint = chipComplaint;
    this.chipGroupFeedbackType = chipGroupFeedbackType;
    this.chipOther = chipOther;
    this.chipSuggestion = chipSuggestion;
    this.editContactInfo = editContactInfo;
    this.editFeedbackContent = editFeedbackContent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the inflated layout itself rather than the
    // parent, which is the view bind expects as rootView.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // Lookups run in a fixed order and stop at the first missing view, so one absent view is
    // reported per call even if several are absent.
    missingId: {
      id = R.id.btn_submit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.chip_bug;
      Chip chipBug = ViewBindings.findChildViewById(rootView, id);
      if (chipBug == null) {
        break missingId;
      }

      id = R.id.chip_complaint;
      Chip chipComplaint = ViewBindings.findChildViewById(rootView, id);
      if (chipComplaint == null) {
        break missingId;
      }

      id = R.id.chip_group_feedback_type;
      ChipGroup chipGroupFeedbackType = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupFeedbackType == null) {
        break missingId;
      }

      id = R.id.chip_other;
      Chip chipOther = ViewBindings.findChildViewById(rootView, id);
      if (chipOther == null) {
        break missingId;
      }

      id = R.id.chip_suggestion;
      Chip chipSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (chipSuggestion == null) {
        break missingId;
      }

      id = R.id.edit_contact_info;
      TextInputEditText editContactInfo = ViewBindings.findChildViewById(rootView, id);
      if (editContactInfo == null) {
        break missingId;
      }

      id = R.id.edit_feedback_content;
      TextInputEditText editFeedbackContent = ViewBindings.findChildViewById(rootView, id);
      if (editFeedbackContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is the last lookup, so it is wrapped only after all eight earlier views are
      // confirmed.
      LayoutCommonMaterialToolbarBinding binding_toolbar = LayoutCommonMaterialToolbarBinding.bind(toolbar);

      // Every argument has been checked non-null at this point, matching the @NonNull annotations
      // on the constructor parameters.
      return new ActivityFeedbackBinding((LinearLayout) rootView, btnSubmit, chipBug, chipComplaint,
          chipGroupFeedbackType, chipOther, chipSuggestion, editContactInfo, editFeedbackContent,
          binding_toolbar);
    }
    // For instance, with all chips present but edit_contact_info absent, id holds
    // R.id.edit_contact_info and the message names that view; edit_feedback_content and the
    // toolbar are not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
