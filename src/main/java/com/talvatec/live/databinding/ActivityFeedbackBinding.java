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

import k.p0_2;
import k.r0_2;

import q8.b_2;
import q8.c_2;

/**
 * Binds activity_feedback. Nine children are required: the submit button, four chips, the chip
 * group, two text inputs and the included toolbar.
 */
public final class ActivityFeedbackBinding implements b_2 {
  @p0_2
  private final LinearLayout rootView;

  @p0_2
  public final MaterialButton btnSubmit;

  @p0_2
  public final Chip chipBug;

  @p0_2
  public final Chip chipComplaint;

  @p0_2
  public final ChipGroup chipGroupFeedbackType;

  @p0_2
  public final Chip chipOther;

  @p0_2
  public final Chip chipSuggestion;

  @p0_2
  public final TextInputEditText editContactInfo;

  @p0_2
  public final TextInputEditText editFeedbackContent;

  @p0_2
  public final LayoutCommonMaterialToolbarBinding toolbar;

  private ActivityFeedbackBinding(@p0_2 LinearLayout rootView,
      @p0_2 MaterialButton btnSubmit, @p0_2 Chip chipBug, @p0_2 Chip chipComplaint,
      @p0_2 ChipGroup chipGroupFeedbackType, @p0_2 Chip chipOther,
      @p0_2 Chip chipSuggestion, @p0_2 TextInputEditText editContactInfo,
      @p0_2 TextInputEditText editFeedbackContent,
      @p0_2 LayoutCommonMaterialToolbarBinding toolbar) {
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
  @p0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @p0_2
  public static ActivityFeedbackBinding inflate(@p0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @p0_2
  public static ActivityFeedbackBinding inflate(@p0_2 LayoutInflater inflater,
      @r0_2 ViewGroup parent, boolean attachToParent) {
    // The parent is only used while inflating and is not attached, so the returned view stays the
    // layout's root.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow field order, so btn_submit is checked first and the toolbar last. A layout
   * missing several views reports only the earliest.
   */
  @p0_2
  public static ActivityFeedbackBinding bind(@p0_2 View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_submit;
      MaterialButton btnSubmit = c_2.a(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // Each chip is fetched separately from the group. Removing a chip from the layout fails
      // binding even when the group itself is present.
      id = R.id.chip_bug;
      Chip chipBug = c_2.a(rootView, id);
      if (chipBug == null) {
        break missingId;
      }

      id = R.id.chip_complaint;
      Chip chipComplaint = c_2.a(rootView, id);
      if (chipComplaint == null) {
        break missingId;
      }

      id = R.id.chip_group_feedback_type;
      ChipGroup chipGroupFeedbackType = c_2.a(rootView, id);
      if (chipGroupFeedbackType == null) {
        break missingId;
      }

      id = R.id.chip_other;
      Chip chipOther = c_2.a(rootView, id);
      if (chipOther == null) {
        break missingId;
      }

      id = R.id.chip_suggestion;
      Chip chipSuggestion = c_2.a(rootView, id);
      if (chipSuggestion == null) {
        break missingId;
      }

      id = R.id.edit_contact_info;
      TextInputEditText editContactInfo = c_2.a(rootView, id);
      if (editContactInfo == null) {
        break missingId;
      }

      id = R.id.edit_feedback_content;
      TextInputEditText editFeedbackContent = c_2.a(rootView, id);
      if (editFeedbackContent == null) {
        break missingId;
      }

      // The toolbar is found as a plain View because its field holds the nested binding, not the
      // view itself.
      id = R.id.toolbar;
      View toolbar = c_2.a(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      LayoutCommonMaterialToolbarBinding binding_toolbar = LayoutCommonMaterialToolbarBinding.bind(toolbar);

      // The root passed in must be a LinearLayout. Any other type throws ClassCastException here.
      return new ActivityFeedbackBinding((LinearLayout) rootView, btnSubmit, chipBug, chipComplaint,
          chipGroupFeedbackType, chipOther, chipSuggestion, editContactInfo, editFeedbackContent,
          binding_toolbar);
    }
    // This is reached only after a lookup returned null, and id is the one that did.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
