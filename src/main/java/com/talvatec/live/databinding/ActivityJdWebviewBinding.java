package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvatec.live.R;
import com.talvatec.live.widgets.LoadingView;

import k.p0_2;
import k.r0_2;

import q8.b_2;
import q8.c_2;

/**
 * Binds activity_jd_webview. Unlike the LinearLayout screens, its root is a ConstraintLayout, and
 * getRoot returns that type.
 */
public final class ActivityJdWebviewBinding implements b_2 {
  @p0_2
  private final ConstraintLayout rootView;

  @p0_2
  public final ImageButton btnExit;

  @p0_2
  public final LoadingView loadingView;

  @p0_2
  public final TextView tvSub;

  @p0_2
  public final TextView tvTitle;

  @p0_2
  public final WebView webviewVideo;

  private ActivityJdWebviewBinding(@p0_2 ConstraintLayout rootView,
      @p0_2 ImageButton btnExit, @p0_2 LoadingView loadingView, @p0_2 TextView tvSub,
      @p0_2 TextView tvTitle, @p0_2 WebView webviewVideo) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.loadingView = loadingView;
    this.tvSub = tvSub;
    this.tvTitle = tvTitle;
    this.webviewVideo = webviewVideo;
  }

  @Override
  @p0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @p0_2
  public static ActivityJdWebviewBinding inflate(@p0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @p0_2
  public static ActivityJdWebviewBinding inflate(@p0_2 LayoutInflater inflater,
      @r0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_jd_webview, parent, false);
    // attachToParent true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Five required children are checked in order: btn_exit, loading_view, tv_sub, tv_title, then
   * webview_video. The first one absent ends binding.
   */
  @p0_2
  public static ActivityJdWebviewBinding bind(@p0_2 View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_exit;
      ImageButton btnExit = c_2.a(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = c_2.a(rootView, id);
      if (loadingView == null) {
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

      id = R.id.webview_video;
      WebView webviewVideo = c_2.a(rootView, id);
      if (webviewVideo == null) {
        break missingId;
      }

      // rootView must be the ConstraintLayout at the top of the layout. Passing any other view
      // throws ClassCastException.
      return new ActivityJdWebviewBinding((ConstraintLayout) rootView, btnExit, loadingView, tvSub,
          tvTitle, webviewVideo);
    }
    // The message carries the resource name of the failed id, not the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
