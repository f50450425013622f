/*
 * Binds the activity_jd_webview layout, whose ConstraintLayout root holds an exit button, a
 * LoadingView, two text views and a WebView. inflate creates the tree and bind checks the five
 * children in order, returning a binding only when all exist. Unlike the other bindings here,
 * getRoot returns a ConstraintLayout.
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityJdWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnExit;

  /**
   * bind only checks that a view with the loading_view id exists and assigns it as this type, so
   * the layout must declare that id on a LoadingView.
   */
  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView tvSub;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView webviewVideo;

  private ActivityJdWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnExit, @NonNull LoadingView loadingView, @NonNull TextView tvSub,
      @NonNull TextView tvTitle, @NonNull WebView webviewVideo) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.loadingView = loadingView;
    this.tvSub = tvSub;
    this.tvTitle = tvTitle;
    this.webviewVideo = webviewVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJdWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJdWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; addView below does it only on request, and
    // a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.activity_jd_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJdWebviewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_exit;
      ImageButton btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tv_sub;
      TextView tvSub = ViewBindings.findChildViewById(rootView, id);
      if (tvSub == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webview_video;
      WebView webviewVideo = ViewBindings.findChildViewById(rootView, id);
      if (webviewVideo == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a view of another type passed to bind throws
      // ClassCastException here even after all children were found.
      return new ActivityJdWebviewBinding((ConstraintLayout) rootView, btnExit, loadingView, tvSub,
          tvTitle, webviewVideo);
    }
    // With btn_exit and loading_view found but tv_sub missing, id is R.id.tv_sub and the message
    // names it; tv_title and webview_video go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
