/*
 * Binds the activity_search layout under a ConstraintLayout root. It holds a search header kept as
 * its own nested binding, a SwipeRefreshLayout, a RecyclerView of results, an empty-state
 * LinearLayout, and a tab area of three LinearLayouts plus three TextViews inside a
 * ConstraintLayout. inflate builds the tree and passes it to bind, which resolves eleven ids in
 * field order and stops at the first one that is absent. Construction goes only through bind, so a
 * binding either has every reference set or is never created.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvatec.live.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final RecyclerView rvResult;

  @NonNull
  public final LayoutSearchPageHeaderBinding searchHeader;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ConstraintLayout tabContainer;

  @NonNull
  public final LinearLayout tabLive;

  @NonNull
  public final LinearLayout tabNews;

  @NonNull
  public final LinearLayout tabVideo;

  @NonNull
  public final TextView tvTabLive;

  @NonNull
  public final TextView tvTabNews;

  @NonNull
  public final TextView tvTabUpcoming;

  /**
   * The constructor only stores references. All checking happens in bind before it is called, so
   * bind never passes it a null argument.
   */
  private ActivitySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout emptyView, @NonNull RecyclerView rvResult,
      @NonNull LayoutSearchPageHeaderBinding searchHeader,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull ConstraintLayout tabContainer,
      @NonNull LinearLayout tabLive, @NonNull LinearLayout tabNews,
      @NonNull LinearLayout tabVideo, @NonNull TextView tvTabLive, @NonNull TextView tvTabNews,
      @NonNull TextView tvTabUpcoming) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.rvResult = rvResult;
    this.searchHeader = searchHeader;
    this.swipeRefresh = swipeRefresh;
    this.tabContainer = tabContainer;
    this.tabLive = tabLive;
    this.tabNews = tabNews;
    this.tabVideo = tabVideo;
    this.tvTabLive = tvTabLive;
    this.tvTabNews = tvTabNews;
    this.tvTabUpcoming = tvTabUpcoming;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params even when attachToParent is false. When the flag is true,
    // the parent must be non-null for the addView call that follows.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before it searches, so a null result breaks out with id naming that view.
    // For example, a layout that lacks tab_live but has every earlier view ends with id equal to
    // R.id.tab_live, and the lookups for tab_news through tv_tab_upcoming never run.
    missingId: {
      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.rv_result;
      RecyclerView rvResult = ViewBindings.findChildViewById(rootView, id);
      if (rvResult == null) {
        break missingId;
      }

      id = R.id.search_header;
      View searchHeader = ViewBindings.findChildViewById(rootView, id);
      if (searchHeader == null) {
        break missingId;
      }
      // search_header is an included layout, so the found View is handed to
      // LayoutSearchPageHeaderBinding.bind, and the field exposes that binding rather than a plain
      // View.
      LayoutSearchPageHeaderBinding binding_searchHeader = LayoutSearchPageHeaderBinding.bind(searchHeader);

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tab_container;
      ConstraintLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.tab_live;
      LinearLayout tabLive = ViewBindings.findChildViewById(rootView, id);
      if (tabLive == null) {
        break missingId;
      }

      id = R.id.tab_news;
      LinearLayout tabNews = ViewBindings.findChildViewById(rootView, id);
      if (tabNews == null) {
        break missingId;
      }

      id = R.id.tab_video;
      LinearLayout tabVideo = ViewBindings.findChildViewById(rootView, id);
      if (tabVideo == null) {
        break missingId;
      }

      id = R.id.tv_tab_live;
      TextView tvTabLive = ViewBindings.findChildViewById(rootView, id);
      if (tvTabLive == null) {
        break missingId;
      }

      id = R.id.tv_tab_news;
      TextView tvTabNews = ViewBindings.findChildViewById(rootView, id);
      if (tvTabNews == null) {
        break missingId;
      }

      id = R.id.tv_tab_upcoming;
      TextView tvTabUpcoming = ViewBindings.findChildViewById(rootView, id);
      if (tvTabUpcoming == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here. A different root type throws ClassCastException
      // even when all eleven children were found.
      return new ActivitySearchBinding((ConstraintLayout) rootView, emptyView, rvResult,
          binding_searchHeader, swipeRefresh, tabContainer, tabLive, tabNews, tabVideo, tvTabLive,
          tvTabNews, tvTabUpcoming);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException whose text ends with the resource name of the single
    // id that broke the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
