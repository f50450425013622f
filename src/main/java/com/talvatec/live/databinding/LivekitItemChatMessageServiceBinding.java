/*
 * Wraps the service chat message row layout in a holder that keeps its root LinearLayout plus the
 * avatar image, message text and time text as final fields. Both inflate overloads inflate the
 * layout and pass the new root to bind. Callers can also call bind directly on a row view inflated
 * elsewhere. bind is the single place that confirms every required child exists before the private
 * constructor stores them, so the fields are non-null once an instance exists.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvatec.live.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LivekitItemChatMessageServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivServiceAvatar;

  @NonNull
  public final TextView tvMessageContent;

  @NonNull
  public final TextView tvMessageTime;

  private LivekitItemChatMessageServiceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivServiceAvatar, @NonNull TextView tvMessageContent,
      @NonNull TextView tvMessageTime) {
    this.rootView = rootView;
    this.ivServiceAvatar = ivServiceAvatar;
    this.tvMessageContent = tvMessageContent;
    this.tvMessageTime = tvMessageTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivekitItemChatMessageServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivekitItemChatMessageServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, so the parent only supplies layout params and the view is
    // attached by hand below; passing attachToParent as true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.livekit_item_chat_message_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivekitItemChatMessageServiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Lookups run in field order, so if both tv_message_content and tv_message_time are absent,
    // the exception names tv_message_content and the time lookup never happens.
    missingId: {
      id = R.id.iv_service_avatar;
      ImageView ivServiceAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivServiceAvatar == null) {
        break missingId;
      }

      id = R.id.tv_message_content;
      TextView tvMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageContent == null) {
        break missingId;
      }

      id = R.id.tv_message_time;
      TextView tvMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTime == null) {
        break missingId;
      }

      // Even when all three children are found, this cast throws ClassCastException if the root
      // view is not a LinearLayout.
      return new LivekitItemChatMessageServiceBinding((LinearLayout) rootView, ivServiceAvatar,
          tvMessageContent, tvMessageTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
