package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvatec.live.R;

import k.p0_2;
import k.r0_2;

import q8.b_2;
import q8.c_2;

/**
 * Holds the views of livekit_dialog_share_bottom. It has four required child views under a
 * LinearLayout root.
 */
public final class LivekitDialogShareBottomBinding implements b_2 {
  @p0_2
  private final LinearLayout rootView;

  @p0_2
  public final LinearLayout btnShareTimeline;

  @p0_2
  public final LinearLayout btnShareWechat;

  @p0_2
  public final LinearLayout layoutShareCard;

  @p0_2
  public final TextView tvShareTitle;

  private LivekitDialogShareBottomBinding(@p0_2 LinearLayout rootView,
      @p0_2 LinearLayout btnShareTimeline, @p0_2 LinearLayout btnShareWechat,
      @p0_2 LinearLayout layoutShareCard, @p0_2 TextView tvShareTitle) {
    this.rootView = rootView;
    this.btnShareTimeline = btnShareTimeline;
    this.btnShareWechat = btnShareWechat;
    this.layoutShareCard = layoutShareCard;
    this.tvShareTitle = tvShareTitle;
  }

  @Override
  @p0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @p0_2
  public static LivekitDialogShareBottomBinding inflate(@p0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @p0_2
  public static LivekitDialogShareBottomBinding inflate(@p0_2 LayoutInflater inflater,
      @r0_2 ViewGroup parent, boolean attachToParent) {
    // Kept unattached during inflation so the returned view is this layout's root. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.livekit_dialog_share_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @p0_2
  public static LivekitDialogShareBottomBinding bind(@p0_2 View rootView) {
    int id;
    // A null lookup breaks out with id still set to the missing view. Later views are not checked.
    missingId: {
      id = R.Id.btn_share_timeline;
      LinearLayout btnShareTimeline = (LinearLayout) c_2.a(rootView, id);
      if (btnShareTimeline == null) {
        break missingId;
      }

      id = R.Id.btn_share_wechat;
      LinearLayout btnShareWechat = (LinearLayout) c_2.a(rootView, id);
      if (btnShareWechat == null) {
        break missingId;
      }

      id = R.Id.layout_share_card;
      LinearLayout layoutShareCard = (LinearLayout) c_2.a(rootView, id);
      if (layoutShareCard == null) {
        break missingId;
      }

      id = R.Id.tv_share_title;
      TextView tvShareTitle = (TextView) c_2.a(rootView, id);
      if (tvShareTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new LivekitDialogShareBottomBinding((LinearLayout) rootView, btnShareTimeline,
          btnShareWechat, layoutShareCard, tvShareTitle);
    }
    // Runs only after a break. The message carries the resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
