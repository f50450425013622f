/*
 * Binds the complaint and feedback dialog layout to sixteen typed views under a RelativeLayout
 * root. inflate creates the tree from the layout resource and calls bind, and bind can also be
 * applied to an already inflated tree. bind looks up every view in a fixed order and either
 * returns a binding holding all of them or throws, naming the first missing id. Callers then reach
 * each view directly through the public final fields rather than by repeated id lookups.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvatec.live.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LivekitDialogComplaintFeedbackBinding implements ViewBinding {
  /**
   * This is the root view, exposed through getRoot. Because bind casts to RelativeLayout, the
   * layout file's root element must be that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field's type is ImageView, not Button, despite the btn prefix.
   */
  @NonNull
  public final ImageView btnCloseFeedback;

  /**
   * The field's type is TextView despite the btn prefix, so Button-specific API is not available
   * through this reference.
   */
  @NonNull
  public final TextView btnCopyEmail;

  @NonNull
  public final Button btnSubmitFeedback;

  @NonNull
  public final EditText etContact;

  @NonNull
  public final EditText etFeedbackContent;

  @NonNull
  public final FrameLayout flAddImage;

  @NonNull
  public final FrameLayout flImagePreview;

  @NonNull
  public final ImageView ivDeleteImage;

  @NonNull
  public final LinearLayout layoutTitleBar;

  /**
   * Each radio button is looked up on its own by id, separately from rgFeedbackTypes. bind does
   * not check how these views are nested relative to the group.
   */
  @NonNull
  public final RadioButton rbBug;

  @NonNull
  public final RadioButton rbComplaint;

  @NonNull
  public final RadioButton rbLiveContent;

  @NonNull
  public final RadioButton rbOther;

  /**
   * The group is resolved as a separate required view after the four radio buttons.
   */
  @NonNull
  public final RadioGroup rgFeedbackTypes;

  @NonNull
  public final TextView tvContactEmail;

  @NonNull
  public final TextView tvFeedbackCount;

  private LivekitDialogComplaintFeedbackBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnCloseFeedback, @NonNull TextView btnCopyEmail,
      @NonNull Button btnSubmitFeedback, @NonNull EditText etContact,
      @NonNull EditText etFeedbackContent, @NonNull FrameLayout flAddImage,
      @NonNull FrameLayout flImagePreview, @NonNull ImageView ivDeleteImage,
      @NonNull LinearLayout layoutTitleBar, @NonNull RadioButton rbBug,
      @NonNull RadioButton rbComplaint, @NonNull RadioButton rbLiveContent,
      @NonNull RadioButton rbOther, @NonNull RadioGroup rgFeedbackTypes,
      @NonNull TextView tvContactEmail, @NonNull TextView tvFeedbackCount) {
    this.rootView = rootView;
    this.btnCloseFeedback = btnCloseFeedback;
    this.btnCopyEmail = btnCopyEmail;
    this.btnSubmitFeedback = btnSubmitFeedback;
    this.etContact = etContact;
    this.etFeedbackContent = etFeedbackContent;
    this.flAddImage = flAddImage;
    this.flImagePreview = flImagePreview;
    this.ivDeleteImage = ivDeleteImage;
    this.layoutTitleBar = layoutTitleBar;
    this.rbBug = rbBug;
    this.rbComplaint = rbComplaint;
    this.rbLiveContent = rbLiveContent;
    this.rbOther = rbOther;
    this.rgFeedbackTypes = rgFeedbackTypes;
    this.tvContactEmail = tvContactEmail;
    this.tvFeedbackCount = tvFeedbackCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivekitDialogComplaintFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so the root's layout_ attributes get no layout params from a parent at
    // inflate time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivekitDialogComplaintFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always passed as false and attaching is handled by addView below. parent
    // must therefore be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.livekit_dialog_complaint_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivekitDialogComplaintFeedbackBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // The sixteen lookups run in field order, and the first one that returns null stops the
      // rest. For example, if rb_other, the thirteenth, is missing, twelve lookups have succeeded,
      // the last three never run, and the exception names rb_other.
      id = R.id.btn_close_feedback;
      ImageView btnCloseFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseFeedback == null) {
        break missingId;
      }

      id = R.id.btn_copy_email;
      TextView btnCopyEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyEmail == null) {
        break missingId;
      }

      id = R.id.btn_submit_feedback;
      Button btnSubmitFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitFeedback == null) {
        break missingId;
      }

      id = R.id.et_contact;
      EditText etContact = ViewBindings.findChildViewById(rootView, id);
      if (etContact == null) {
        break missingId;
      }

      id = R.id.et_feedback_content;
      EditText etFeedbackContent = ViewBindings.findChildViewById(rootView, id);
      if (etFeedbackContent == null) {
        break missingId;
      }

      id = R.id.fl_add_image;
      FrameLayout flAddImage = ViewBindings.findChildViewById(rootView, id);
      if (flAddImage == null) {
        break missingId;
      }

      id = R.id.fl_image_preview;
      FrameLayout flImagePreview = ViewBindings.findChildViewById(rootView, id);
      if (flImagePreview == null) {
        break missingId;
      }

      id = R.id.iv_delete_image;
      ImageView ivDeleteImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteImage == null) {
        break missingId;
      }

      id = R.id.layout_title_bar;
      LinearLayout layoutTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleBar == null) {
        break missingId;
      }

      id = R.id.rb_bug;
      RadioButton rbBug = ViewBindings.findChildViewById(rootView, id);
      if (rbBug == null) {
        break missingId;
      }

      id = R.id.rb_complaint;
      RadioButton rbComplaint = ViewBindings.findChildViewById(rootView, id);
      if (rbComplaint == null) {
        break missingId;
      }

      id = R.id.rb_live_content;
      RadioButton rbLiveContent = ViewBindings.findChildViewById(rootView, id);
      if (rbLiveContent == null) {
        break missingId;
      }

      id = R.id.rb_other;
      RadioButton rbOther = ViewBindings.findChildViewById(rootView, id);
      if (rbOther == null) {
        break missingId;
      }

      id = R.id.rg_feedback_types;
      RadioGroup rgFeedbackTypes = ViewBindings.findChildViewById(rootView, id);
      if (rgFeedbackTypes == null) {
        break missingId;
      }

      id = R.id.tv_contact_email;
      TextView tvContactEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvContactEmail == null) {
        break missingId;
      }

      id = R.id.tv_feedback_count;
      TextView tvFeedbackCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackCount == null) {
        break missingId;
      }

      // This point is reached only after all sixteen lookups found a view, so the constructor
      // never receives null. The cast throws ClassCastException if rootView is not a
      // RelativeLayout.
      return new LivekitDialogComplaintFeedbackBinding((RelativeLayout) rootView, btnCloseFeedback,
          btnCopyEmail, btnSubmitFeedback, etContact, etFeedbackContent, flAddImage, flImagePreview,
          ivDeleteImage, layoutTitleBar, rbBug, rbComplaint, rbLiveContent, rbOther,
          rgFeedbackTypes, tvContactEmail, tvFeedbackCount);
    }
    // The labeled block falls through to here after any break. id identifies the lookup that
    // failed, and its resource name becomes the tail of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
