/*
 * Gives typed access to the activity_all_news layout: a nested toolbar binding, a swipe-to-refresh
 * container and a recycler view for the news list. The inflate overloads produce the view tree and
 * hand its root to bind. bind resolves the three children by id in toolbar, swipe_refresh,
 * rv_all_news order. It returns a binding only when all of them exist; otherwise it throws with
 * the first missing id's name.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvatec.live.R;

/** Holds the views of R.layout.activity_all_news. */
public final class ActivityAllNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvAllNews;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final LayoutCommonMaterialToolbarBinding toolbar;

  private ActivityAllNewsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvAllNews,
      @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull LayoutCommonMaterialToolbarBinding toolbar) {
    this.rootView = rootView;
    this.rvAllNews = rvAllNews;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false makes inflate return the layout's root rather than parent.
    // That root is what bind expects, and it is added to parent separately when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_all_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllNewsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      LayoutCommonMaterialToolbarBinding toolbar = LayoutCommonMaterialToolbarBinding.bind(toolbarView);

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The recycler view is searched for under rootView, so it can sit inside the swipe-refresh
      // container and still be found here.
      id = R.id.rv_all_news;
      RecyclerView rvAllNews = ViewBindings.findChildViewById(rootView, id);
      if (rvAllNews == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. Otherwise this line throws a
      // ClassCastException after every lookup has already passed.
      return new ActivityAllNewsBinding((LinearLayout) rootView,
          rvAllNews, swipeRefresh, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
