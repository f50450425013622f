/*
 * Binds the dialog_im_status layout, whose root is a RelativeLayout, with a container, a badge and
 * a close image, a title and message text, and an OK button. The inflate overloads create the tree
 * and call bind, which checks all six children in order and throws naming the first one not found.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvatec.live.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogImStatusBinding implements ViewBinding {
  /**
   * Unlike a LinearLayout root, this one is a RelativeLayout, and getRoot returns that narrower
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnStatusOk;

  @NonNull
  public final LinearLayout imStatusContainer;

  @NonNull
  public final ImageView ivStatusBadge;

  @NonNull
  public final ImageView ivStatusClose;

  @NonNull
  public final TextView tvStatusMessage;

  @NonNull
  public final TextView tvStatusTitle;

  private DialogImStatusBinding(@NonNull RelativeLayout rootView, @NonNull Button btnStatusOk,
      @NonNull LinearLayout imStatusContainer, @NonNull ImageView ivStatusBadge,
      @NonNull ImageView ivStatusClose, @NonNull TextView tvStatusMessage,
      @NonNull TextView tvStatusTitle) {
    this.rootView = rootView;
    this.btnStatusOk = btnStatusOk;
    this.imStatusContainer = imStatusContainer;
    this.ivStatusBadge = ivStatusBadge;
    this.ivStatusClose = ivStatusClose;
    this.tvStatusMessage = tvStatusMessage;
    this.tvStatusTitle = tvStatusTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_im_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_status_ok;
      Button btnStatusOk = ViewBindings.findChildViewById(rootView, id);
      if (btnStatusOk == null) {
        break missingId;
      }

      id = R.id.im_status_container;
      LinearLayout imStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (imStatusContainer == null) {
        break missingId;
      }

      id = R.id.iv_status_badge;
      ImageView ivStatusBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusBadge == null) {
        break missingId;
      }

      id = R.id.iv_status_close;
      ImageView ivStatusClose = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusClose == null) {
        break missingId;
      }

      id = R.id.tv_status_message;
      TextView tvStatusMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusMessage == null) {
        break missingId;
      }

      id = R.id.tv_status_title;
      TextView tvStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTitle == null) {
        break missingId;
      }

      // Here the cast is to RelativeLayout. If the layout's root element is changed to another
      // class, this line throws ClassCastException even though all six children were found.
      return new DialogImStatusBinding((RelativeLayout) rootView, btnStatusOk, imStatusContainer,
          ivStatusBadge, ivStatusClose, tvStatusMessage, tvStatusTitle);
    }
    // If im_status_container is found but iv_status_badge is not, id holds R.id.iv_status_badge
    // and the NullPointerException message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
