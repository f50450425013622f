/*
 * Gives typed access to the video list page, whose root is a SwipeRefreshLayout holding an
 * empty-state view, a search header, a RecyclerView and a title. The inflate methods inflate
 * R.layout.fragment_video and call bind, which checks the IDs in order and throws on the first one
 * missing. The header is not a single view field but a nested LayoutPageSearchHeaderBinding built
 * from the view found at R.id.header.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvatec.live.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentVideoBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayout emptyView;

  /**
   * A nested binding over the header's included layout; its own views are reached through it
   * rather than through fields here.
   */
  @NonNull
  public final LayoutPageSearchHeaderBinding header;

  @NonNull
  public final RecyclerView rvVideo;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvVideoTitle;

  private FragmentVideoBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LinearLayout emptyView, @NonNull LayoutPageSearchHeaderBinding header,
      @NonNull RecyclerView rvVideo, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvVideoTitle) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.header = header;
    this.rvVideo = rvVideo;
    this.swipeRefresh = swipeRefresh;
    this.tvVideoTitle = tvVideoTitle;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header view is only checked for null, then handed to the nested binding's bind, which
      // runs before rv_video is looked up.
      LayoutPageSearchHeaderBinding binding_header = LayoutPageSearchHeaderBinding.bind(header);

      id = R.id.rv_video;
      RecyclerView rvVideo = ViewBindings.findChildViewById(rootView, id);
      if (rvVideo == null) {
        break missingId;
      }

      // swipeRefresh is the root itself, cast rather than found, so it and getRoot return the same
      // object. A root of another class throws a ClassCastException here.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.tv_video_title;
      TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      return new FragmentVideoBinding((SwipeRefreshLayout) rootView, emptyView, binding_header,
          rvVideo, swipeRefresh, tvVideoTitle);
    }
    // id holds the last ID tried. If rv_video is absent, the message names rv_video, and
    // tv_video_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
