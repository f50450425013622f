package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talvatec.live.R;

import k.p0_2;
import k.r0_2;

import q8.b_2;
import q8.c_2;

/**
 * Binds activity_live_detail. The root is a ScrollView, so getRoot returns that type and bind
 * casts to it.
 */
public final class ActivityLiveDetailBinding implements b_2 {
  @p0_2
  private final ScrollView rootView;

  @p0_2
  public final ImageView ivCover;

  @p0_2
  public final TextView tvSub;

  @p0_2
  public final TextView tvTitle;

  private ActivityLiveDetailBinding(@p0_2 ScrollView rootView, @p0_2 ImageView ivCover,
      @p0_2 TextView tvSub, @p0_2 TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvSub = tvSub;
    this.tvTitle = tvTitle;
  }

  @Override
  @p0_2
  public ScrollView getRoot() {
    return rootView;
  }

  @p0_2
  public static ActivityLiveDetailBinding inflate(@p0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @p0_2
  public static ActivityLiveDetailBinding inflate(@p0_2 LayoutInflater inflater,
      @r0_2 ViewGroup parent, boolean attachToParent) {
    // Attaching separately keeps bind working on the inflated root rather than on the parent.
    View root = inflater.inflate(R.layout.activity_live_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @p0_2
  public static ActivityLiveDetailBinding bind(@p0_2 View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // Three required children are checked in order: iv_cover, tv_sub, tv_title. The first one
    // absent is the one reported.
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = c_2.a(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_sub;
      TextView tvSub = c_2.a(rootView, id);
      if (tvSub == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = c_2.a(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a ScrollView throws ClassCastException here.
      return new ActivityLiveDetailBinding((ScrollView) rootView, ivCover, tvSub, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
