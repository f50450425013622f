/*
 * Binds the item_questionnaire_card layout, a LinearLayout holding five TextViews for the title,
 * status, participants and start and end times. inflate builds the layout and calls bind, and bind
 * can also be used on its own with a root that already exists. bind resolves each TextView by id
 * and returns the binding only when all five exist; otherwise it throws, naming the first missing
 * id.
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

public final class ItemQuestionnaireCardBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout; callers attach or measure this view, not the fields
   * below.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The five public TextViews are final and never null once construction finishes, because bind
   * checks each one first.
   */
  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvParticipants;

  @NonNull
  public final TextView tvQuestionnaireTitle;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvStatus;

  private ItemQuestionnaireCardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvEndTime, @NonNull TextView tvParticipants,
      @NonNull TextView tvQuestionnaireTitle, @NonNull TextView tvStartTime,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.tvEndTime = tvEndTime;
    this.tvParticipants = tvParticipants;
    this.tvQuestionnaireTitle = tvQuestionnaireTitle;
    this.tvStartTime = tvStartTime;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root receives no parent-derived layout params and stays detached.
   */
  @NonNull
  public static ItemQuestionnaireCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only to shape layout params. Attachment is done
   * separately, and only when attachToParent is true, so a null parent is allowed only with false.
   */
  @NonNull
  public static ItemQuestionnaireCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_questionnaire_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionnaireCardBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A break from this block skips the constructor and falls through to the error path, with id
    // left at the value of the lookup that failed. For example, if only tv_status is missing, four
    // lookups succeed, and the fifth breaks with id equal to R.id.tv_status.
    missingId: {
      id = R.id.tv_end_time;
      TextView tvEndTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_participants;
      TextView tvParticipants = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvParticipants == null) {
        break missingId;
      }

      id = R.id.tv_questionnaire_title;
      TextView tvQuestionnaireTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionnaireTitle == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Casting the root needs the layout's top element to be a LinearLayout; if it is not, a
      // ClassCastException is thrown.
      return new ItemQuestionnaireCardBinding((LinearLayout) rootView, tvEndTime, tvParticipants,
          tvQuestionnaireTitle, tvStartTime, tvStatus);
    }
    // Turns the numeric id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
