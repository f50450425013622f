/*
 * Gives typed access to the share buttons, share card and title of the bottom share dialog layout.
 * The inflate overloads build the tree from that layout and delegate to bind. bind either returns
 * an instance with all four children or throws a NullPointerException naming the first missing
 * one.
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

public final class LivekitDialogShareBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both share buttons are LinearLayouts rather than Button views; this class attaches no
   * listeners to them.
   */
  @NonNull
  public final LinearLayout btnShareTimeline;

  @NonNull
  public final LinearLayout btnShareWechat;

  @NonNull
  public final LinearLayout layoutShareCard;

  @NonNull
  public final TextView tvShareTitle;

  private LivekitDialogShareBottomBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnShareTimeline, @NonNull LinearLayout btnShareWechat,
      @NonNull LinearLayout layoutShareCard, @NonNull TextView tvShareTitle) {
    this.rootView = rootView;
    this.btnShareTimeline = btnShareTimeline;
    this.btnShareWechat = btnShareWechat;
    this.layoutShareCard = layoutShareCard;
    this.tvShareTitle = tvShareTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivekitDialogShareBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only provides layout params during inflation; attaching happens via addView, so a true
   * attachToParent needs a non-null parent.
   */
  @NonNull
  public static LivekitDialogShareBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.livekit_dialog_share_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run timeline button, second button, card, title. id holds the id of whichever lookup
   * is current, so the exception below names the first absent view. Searches exclude rootView
   * itself.
   */
  @NonNull
  public static LivekitDialogShareBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_share_timeline;
      LinearLayout btnShareTimeline = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnShareTimeline == null) {
        break missingId;
      }

      id = R.id.btn_share_wechat;
      LinearLayout btnShareWechat = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnShareWechat == null) {
        break missingId;
      }

      id = R.id.layout_share_card;
      LinearLayout layoutShareCard = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutShareCard == null) {
        break missingId;
      }

      id = R.id.tv_share_title;
      TextView tvShareTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShareTitle == null) {
        break missingId;
      }

      // The root cast requires the layout's outermost element to be a LinearLayout; otherwise
      // ClassCastException is thrown instead.
      return new LivekitDialogShareBottomBinding((LinearLayout) rootView, btnShareTimeline,
          btnShareWechat, layoutShareCard, tvShareTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
