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

import k.p0_2;
import k.r0_2;

import q8.b_2;
import q8.c_2;

/**
 * Holds the views of activity_search: twelve references, counting the root. Every lookup must
 * succeed. The first absent id, in the order the lookups run, is the one named in the exception.
 */
public final class ActivitySearchBinding implements b_2 {
  @p0_2
  private final ConstraintLayout rootView;

  @p0_2
  public final LinearLayout emptyView;

  @p0_2
  public final RecyclerView rvResult;

  @p0_2
  public final LayoutSearchPageHeaderBinding searchHeader;

  @p0_2
  public final SwipeRefreshLayout swipeRefresh;

  @p0_2
  public final ConstraintLayout tabContainer;

  @p0_2
  public final LinearLayout tabLive;

  @p0_2
  public final LinearLayout tabNews;

  @p0_2
  public final LinearLayout tabVideo;

  @p0_2
  public final TextView tvTabLive;

  @p0_2
  public final TextView tvTabNews;

  @p0_2
  public final TextView tvTabUpcoming;

  private ActivitySearchBinding(@p0_2 ConstraintLayout rootView,
      @p0_2 LinearLayout emptyView, @p0_2 RecyclerView rvResult,
      @p0_2 LayoutSearchPageHeaderBinding searchHeader,
      @p0_2 SwipeRefreshLayout swipeRefresh, @p0_2 ConstraintLayout tabContainer,
      @p0_2 LinearLayout tabLive, @p0_2 LinearLayout tabNews,
      @p0_2 LinearLayout tabVideo, @p0_2 TextView tvTabLive, @p0_2 TextView tvTabNews,
      @p0_2 TextView tvTabUpcoming) {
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
  @p0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @p0_2
  public static ActivitySearchBinding inflate(@p0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @p0_2
  public static ActivitySearchBinding inflate(@p0_2 LayoutInflater inflater,
      @r0_2 ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root, not the parent, so bind casts the
    // right view. With attachToParent true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @p0_2
  public static ActivitySearchBinding bind(@p0_2 View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.empty_view;
      LinearLayout emptyView = c_2.a(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.rv_result;
      RecyclerView rvResult = c_2.a(rootView, id);
      if (rvResult == null) {
        break missingId;
      }

      id = R.id.search_header;
      View searchHeader = c_2.a(rootView, id);
      if (searchHeader == null) {
        break missingId;
      }
      // search_header is an included layout with its own binding. That binding is built before the
      // remaining eight lookups, and the field keeps it rather than the raw view.
      LayoutSearchPageHeaderBinding binding_searchHeader = LayoutSearchPageHeaderBinding.bind(searchHeader);

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = c_2.a(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tab_container;
      ConstraintLayout tabContainer = c_2.a(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.tab_live;
      LinearLayout tabLive = c_2.a(rootView, id);
      if (tabLive == null) {
        break missingId;
      }

      id = R.id.tab_news;
      LinearLayout tabNews = c_2.a(rootView, id);
      if (tabNews == null) {
        break missingId;
      }

      id = R.id.tab_video;
      LinearLayout tabVideo = c_2.a(rootView, id);
      if (tabVideo == null) {
        break missingId;
      }

      id = R.id.tv_tab_live;
      TextView tvTabLive = c_2.a(rootView, id);
      if (tvTabLive == null) {
        break missingId;
      }

      id = R.id.tv_tab_news;
      TextView tvTabNews = c_2.a(rootView, id);
      if (tvTabNews == null) {
        break missingId;
      }

      id = R.id.tv_tab_upcoming;
      TextView tvTabUpcoming = c_2.a(rootView, id);
      if (tvTabUpcoming == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a ConstraintLayout. tabContainer is a
      // separate ConstraintLayout found inside it.
      return new ActivitySearchBinding((ConstraintLayout) rootView, emptyView, rvResult,
          binding_searchHeader, swipeRefresh, tabContainer, tabLive, tabNews, tabVideo, tvTabLive,
          tvTabNews, tvTabUpcoming);
    }
    // Reached only through a break, so id always holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
