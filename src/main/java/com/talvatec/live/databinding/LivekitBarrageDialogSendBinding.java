/*
 * Holds the views of a send-message dialog layout: an emoji-capable input field, a send button, an
 * emoticon image, a bottom row, a placeholder frame and the input container. Both inflate
 * overloads load R.layout.livekit_barrage_dialog_send and defer to bind. bind looks up six
 * children and takes llOutsideView to be the root itself, so rootView and llOutsideView hold the
 * same RelativeLayout.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvatec.live.R;
import com.trtc.uikit.livekit.component.barrage.view.EmojiEditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LivekitBarrageDialogSendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSendBarrage;

  @NonNull
  public final EmojiEditText etInputMessage;

  @NonNull
  public final FrameLayout flBottomPlaceholder;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final ConstraintLayout llInputView;

  /**
   * Same object as rootView, so anything set through this field acts on the whole dialog root.
   */
  @NonNull
  public final RelativeLayout llOutsideView;

  @NonNull
  public final ImageView rlEmoticons;

  private LivekitBarrageDialogSendBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSendBarrage, @NonNull EmojiEditText etInputMessage,
      @NonNull FrameLayout flBottomPlaceholder, @NonNull LinearLayout llBottom,
      @NonNull ConstraintLayout llInputView, @NonNull RelativeLayout llOutsideView,
      @NonNull ImageView rlEmoticons) {
    this.rootView = rootView;
    this.btnSendBarrage = btnSendBarrage;
    this.etInputMessage = etInputMessage;
    this.flBottomPlaceholder = flBottomPlaceholder;
    this.llBottom = llBottom;
    this.llInputView = llInputView;
    this.llOutsideView = llOutsideView;
    this.rlEmoticons = rlEmoticons;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivekitBarrageDialogSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivekitBarrageDialogSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.livekit_barrage_dialog_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivekitBarrageDialogSendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_send_barrage;
      Button btnSendBarrage = ViewBindings.findChildViewById(rootView, id);
      if (btnSendBarrage == null) {
        break missingId;
      }

      id = R.id.et_input_message;
      // Typed as the library's EmojiEditText, so the layout must declare that class for
      // et_input_message or the assignment throws ClassCastException.
      EmojiEditText etInputMessage = ViewBindings.findChildViewById(rootView, id);
      if (etInputMessage == null) {
        break missingId;
      }

      id = R.id.fl_bottom_placeholder;
      FrameLayout flBottomPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (flBottomPlaceholder == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_input_view;
      // The layout element for ll_input_view must be a ConstraintLayout, as the local's type
      // dictates.
      ConstraintLayout llInputView = ViewBindings.findChildViewById(rootView, id);
      if (llInputView == null) {
        break missingId;
      }

      // The root itself is used as llOutsideView. It is cast rather than searched for, because
      // findChildViewById looks only beneath rootView and could never return the root. This step
      // cannot fail on a missing id, only on the root not being a RelativeLayout.
      RelativeLayout llOutsideView = (RelativeLayout) rootView;

      id = R.id.rl_emoticons;
      ImageView rlEmoticons = ViewBindings.findChildViewById(rootView, id);
      if (rlEmoticons == null) {
        break missingId;
      }

      return new LivekitBarrageDialogSendBinding((RelativeLayout) rootView, btnSendBarrage,
          etInputMessage, flBottomPlaceholder, llBottom, llInputView, llOutsideView, rlEmoticons);
    }
    // For example, if rl_emoticons were missing, the five earlier lookups succeed, id is
    // R.id.rl_emoticons at the break, and the message ends in id/rl_emoticons.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
