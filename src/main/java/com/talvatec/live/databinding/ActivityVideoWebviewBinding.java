/*
 * Wraps the views of the activity_video_webview layout in one object, so callers reach each widget
 * through a typed final field instead of repeated id lookups. Either inflate overload builds the
 * view tree and hands it to bind. bind looks up every required child by id, binds the nested
 * toolbar layout through that layout's own binding, and only then calls the private constructor.
 * If any required view is absent, binding stops with an exception naming that id, so a returned
 * instance has every field set.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.talvatec.live.R;
import com.google.android.material.appbar.AppBarLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and assigned once in the constructor, so a binding always points at the
 * tree it was built from; re-inflating the layout needs a new binding.
 */
public final class ActivityVideoWebviewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout bottomControls;

  @NonNull
  public final ImageButton btnExitFullscreen;

  @NonNull
  public final ImageButton btnPlayPause;

  /**
   * Refers to the same object that getRoot returns, because bind reuses the cast root for it
   * instead of searching by id.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final RelativeLayout fullscreenControls;

  @NonNull
  public final FrameLayout fullscreenVideoContainer;

  /**
   * Holds a nested binding rather than a raw view, so toolbar widgets are reached through this
   * object's own fields.
   */
  @NonNull
  public final LayoutCommonMaterialToolbarBinding toolbar;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final SeekBar videoProgress;

  @NonNull
  public final WebView webviewVideo;

  private ActivityVideoWebviewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout bottomControls,
      @NonNull ImageButton btnExitFullscreen, @NonNull ImageButton btnPlayPause,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull RelativeLayout fullscreenControls,
      @NonNull FrameLayout fullscreenVideoContainer, @NonNull LayoutCommonMaterialToolbarBinding toolbar,
      @NonNull TextView tvTime, @NonNull SeekBar videoProgress, @NonNull WebView webviewVideo) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bottomControls = bottomControls;
    this.btnExitFullscreen = btnExitFullscreen;
    this.btnPlayPause = btnPlayPause;
    this.coordinatorLayout = coordinatorLayout;
    this.fullscreenControls = fullscreenControls;
    this.fullscreenVideoContainer = fullscreenVideoContainer;
    this.toolbar = toolbar;
    this.tvTime = tvTime;
    this.videoProgress = videoProgress;
    this.webviewVideo = webviewVideo;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no layout params from one during inflation; it receives them only
   * when the caller attaches it somewhere.
   */
  @NonNull
  public static ActivityVideoWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so the parent only supplies layout params; the root
   * is then added by hand. When attachToParent is true, parent must be non-null, since addView is
   * called on it directly.
   */
  @NonNull
  public static ActivityVideoWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoWebviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so when a break leaves this block the code after
    // it knows which view was missing. Lookups run in field order, and the first absent view
    // decides the message.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottom_controls;
      LinearLayout bottomControls = ViewBindings.findChildViewById(rootView, id);
      if (bottomControls == null) {
        break missingId;
      }

      id = R.id.btn_exit_fullscreen;
      ImageButton btnExitFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (btnExitFullscreen == null) {
        break missingId;
      }

      id = R.id.btn_play_pause;
      ImageButton btnPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayPause == null) {
        break missingId;
      }

      // The root itself serves as coordinatorLayout. This cast, like the one in the return, throws
      // ClassCastException rather than the missing-view error if the layout's root is not a
      // CoordinatorLayout.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.fullscreen_controls;
      RelativeLayout fullscreenControls = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenControls == null) {
        break missingId;
      }

      id = R.id.fullscreen_video_container;
      FrameLayout fullscreenVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenVideoContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Delegates to the toolbar binding's own bind, which can throw its own missing-view error
      // for ids inside the toolbar layout.
      LayoutCommonMaterialToolbarBinding binding_toolbar = LayoutCommonMaterialToolbarBinding.bind(toolbar);

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.video_progress;
      SeekBar videoProgress = ViewBindings.findChildViewById(rootView, id);
      if (videoProgress == null) {
        break missingId;
      }

      id = R.id.webview_video;
      WebView webviewVideo = ViewBindings.findChildViewById(rootView, id);
      if (webviewVideo == null) {
        break missingId;
      }

      return new ActivityVideoWebviewBinding((CoordinatorLayout) rootView, appBarLayout,
          bottomControls, btnExitFullscreen, btnPlayPause, coordinatorLayout, fullscreenControls,
          fullscreenVideoContainer, binding_toolbar, tvTime, videoProgress, webviewVideo);
    }
    // getResourceName turns the numeric id into a readable name; for example, a missing tv_time
    // view gives a message ending in ":id/tv_time".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
