/*
 * Holds direct references to the views of a home section that pairs a video tab and a news tab,
 * each with a title and an indicator image, plus two RecyclerView lists and a more-news row. The
 * inflate methods load R.layout.layout_home_video_news_section and pass the result to bind, and
 * callers with an already inflated view call bind directly. bind looks up every required child
 * once and throws if any is absent, so the public fields are never null after construction.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.live.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 首页「今日视频」与「最新资讯」双 Tab 列表。
 */
public final class LayoutHomeVideoNewsSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNewsMore;

  @NonNull
  public final LinearLayout llTabNews;

  @NonNull
  public final LinearLayout llTabVideo;

  @NonNull
  public final RecyclerView rvNews;

  @NonNull
  public final RecyclerView rvVideos;

  @NonNull
  public final TextView tvNewsTitle;

  @NonNull
  public final TextView tvTabNewsTitle;

  @NonNull
  public final TextView tvTodayVideoTitle;

  @NonNull
  public final ImageView viewTabNewsIndicator;

  @NonNull
  public final ImageView viewTabVideoIndicator;

  /**
   * Private so that every instance comes from bind, which has already confirmed each argument was
   * found.
   */
  private LayoutHomeVideoNewsSectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llNewsMore, @NonNull LinearLayout llTabNews,
      @NonNull LinearLayout llTabVideo, @NonNull RecyclerView rvNews,
      @NonNull RecyclerView rvVideos, @NonNull TextView tvNewsTitle,
      @NonNull TextView tvTabNewsTitle, @NonNull TextView tvTodayVideoTitle,
      @NonNull ImageView viewTabNewsIndicator, @NonNull ImageView viewTabVideoIndicator) {
    this.rootView = rootView;
    this.llNewsMore = llNewsMore;
    this.llTabNews = llTabNews;
    this.llTabVideo = llTabVideo;
    this.rvNews = rvNews;
    this.rvVideos = rvVideos;
    this.tvNewsTitle = tvNewsTitle;
    this.tvTabNewsTitle = tvTabNewsTitle;
    this.tvTodayVideoTitle = tvTodayVideoTitle;
    this.viewTabNewsIndicator = viewTabNewsIndicator;
    this.viewTabVideoIndicator = viewTabVideoIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeVideoNewsSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeVideoNewsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while still returning the inflated root rather than parent, which is what bind needs;
    // attaching is then done by hand.
    View root = inflater.inflate(R.layout.layout_home_video_news_section, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeVideoNewsSectionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when a break leaves this block, id still
    // names the view that was not found. For example, if ll_news_more exists but ll_tab_news does
    // not, id is R.id.ll_tab_news at the break and no later view is searched.
    missingId: {
      id = R.id.ll_news_more;
      // findChildViewById searches only beneath rootView, so the root's own id never matches here.
      // The typed local adds a cast, so a view with the right id but a different class throws
      // ClassCastException instead.
      LinearLayout llNewsMore = ViewBindings.findChildViewById(rootView, id);
      if (llNewsMore == null) {
        break missingId;
      }

      id = R.id.ll_tab_news;
      LinearLayout llTabNews = ViewBindings.findChildViewById(rootView, id);
      if (llTabNews == null) {
        break missingId;
      }

      id = R.id.ll_tab_video;
      LinearLayout llTabVideo = ViewBindings.findChildViewById(rootView, id);
      if (llTabVideo == null) {
        break missingId;
      }

      id = R.id.rv_news;
      RecyclerView rvNews = ViewBindings.findChildViewById(rootView, id);
      if (rvNews == null) {
        break missingId;
      }

      id = R.id.rv_videos;
      RecyclerView rvVideos = ViewBindings.findChildViewById(rootView, id);
      if (rvVideos == null) {
        break missingId;
      }

      id = R.id.tv_news_title;
      TextView tvNewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsTitle == null) {
        break missingId;
      }

      id = R.id.tv_tab_news_title;
      TextView tvTabNewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTabNewsTitle == null) {
        break missingId;
      }

      id = R.id.tv_today_video_title;
      TextView tvTodayVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayVideoTitle == null) {
        break missingId;
      }

      id = R.id.view_tab_news_indicator;
      ImageView viewTabNewsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewTabNewsIndicator == null) {
        break missingId;
      }

      id = R.id.view_tab_video_indicator;
      ImageView viewTabVideoIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewTabVideoIndicator == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast requires the layout's root element
      // to be a LinearLayout.
      return new LayoutHomeVideoNewsSectionBinding((LinearLayout) rootView, llNewsMore, llTabNews,
          llTabVideo, rvNews, rvVideos, tvNewsTitle, tvTabNewsTitle, tvTodayVideoTitle,
          viewTabNewsIndicator, viewTabVideoIndicator);
    }
    // getResourceName gives the full package:type/entry form, for example
    // com.talvatec.live:id/ll_tab_news, so the crash message names the failing layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
