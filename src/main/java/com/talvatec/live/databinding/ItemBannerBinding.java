package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvatec.live.R;

import k.p0_2;
import k.r0_2;

import q8.b_2;
import q8.c_2;

/**
 * Binding for R.layout.item_banner with a FrameLayout root. The view fields are final and are
 * filled only through bind.
 */
public final class ItemBannerBinding implements b_2 {
  @p0_2
  private final FrameLayout rootView;

  @p0_2
  public final ImageView ivBanner;

  @p0_2
  public final LinearLayout llPageIndicator;

  @p0_2
  public final TextView tvBannerDescription;

  @p0_2
  public final TextView tvBannerTitle;

  private ItemBannerBinding(@p0_2 FrameLayout rootView, @p0_2 ImageView ivBanner,
      @p0_2 LinearLayout llPageIndicator, @p0_2 TextView tvBannerDescription,
      @p0_2 TextView tvBannerTitle) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
    this.llPageIndicator = llPageIndicator;
    this.tvBannerDescription = tvBannerDescription;
    this.tvBannerTitle = tvBannerTitle;
  }

  @Override
  @p0_2
  public FrameLayout getRoot() {
    return rootView;
  }

  @p0_2
  public static ItemBannerBinding inflate(@p0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @p0_2
  public static ItemBannerBinding inflate(@p0_2 LayoutInflater inflater,
      @r0_2 ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the layout parameters here. Attaching happens in the next step
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @p0_2
  public static ItemBannerBinding bind(@p0_2 View rootView) {
    int id;
    // Views are checked in field order, and the first null lookup breaks out with id still holding
    // that view's ID. Each cast throws ClassCastException if the view under that ID has another
    // type.
    missingId: {
      id = R.id.iv_banner;
      ImageView ivBanner = (ImageView) c_2.a(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.ll_page_indicator;
      LinearLayout llPageIndicator = (LinearLayout) c_2.a(rootView, id);
      if (llPageIndicator == null) {
        break missingId;
      }

      id = R.id.tv_banner_description;
      TextView tvBannerDescription = (TextView) c_2.a(rootView, id);
      if (tvBannerDescription == null) {
        break missingId;
      }

      id = R.id.tv_banner_title;
      TextView tvBannerTitle = (TextView) c_2.a(rootView, id);
      if (tvBannerTitle == null) {
        break missingId;
      }

      return new ItemBannerBinding((FrameLayout) rootView, ivBanner, llPageIndicator,
          tvBannerDescription, tvBannerTitle);
    }
    // Reached only through a break, so id is the missing view's ID and getResourceName gives its
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
