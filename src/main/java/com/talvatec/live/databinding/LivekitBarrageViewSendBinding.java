/*
 * Binds a send-bar layout with a RelativeLayout root and one required child, rl_emoticons. inflate
 * loads R.layout.livekit_barrage_view_send and passes it to bind, which also exposes the root a
 * second time as rootBarrageView.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.talvatec.live.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LivekitBarrageViewSendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Here rl_emoticons must be a RelativeLayout. LivekitBarrageDialogSendBinding binds the same id
   * as an ImageView, so each layout's element must match its own binding.
   */
  @NonNull
  public final RelativeLayout rlEmoticons;

  @NonNull
  public final RelativeLayout rootBarrageView;

  private LivekitBarrageViewSendBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlEmoticons, @NonNull RelativeLayout rootBarrageView) {
    this.rootView = rootView;
    this.rlEmoticons = rlEmoticons;
    this.rootBarrageView = rootBarrageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivekitBarrageViewSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivekitBarrageViewSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.livekit_barrage_view_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivekitBarrageViewSendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rl_emoticons;
      RelativeLayout rlEmoticons = ViewBindings.findChildViewById(rootView, id);
      if (rlEmoticons == null) {
        break missingId;
      }

      // Cast from the root instead of found, since the child search never returns rootView itself;
      // no id check is needed for it.
      RelativeLayout rootBarrageView = (RelativeLayout) rootView;

      return new LivekitBarrageViewSendBinding((RelativeLayout) rootView, rlEmoticons, rootBarrageView);
    }
    // Only rl_emoticons can reach this throw.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
