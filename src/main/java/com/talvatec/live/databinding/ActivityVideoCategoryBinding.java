/*
 * Gives typed access to the activity_video_category layout: a material toolbar, a horizontally
 * scrolling secondary navigation row, a progress bar, a recycler view and an empty-state
 * container. The inflate overloads inflate the layout and pass its root to bind. bind resolves all
 * six children by id in order and throws naming the first one it cannot find. Unlike most sibling
 * layouts, this toolbar is a plain MaterialToolbar found directly, not a nested binding.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.talvatec.live.R;

/** Holds the views of R.layout.activity_video_category. */
public final class ActivityVideoCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final LinearLayout llSecondaryNav;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Held as the widget itself, so callers use MaterialToolbar methods directly instead of going
   * through an included layout's binding.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityVideoCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyView,
      @NonNull HorizontalScrollView horizontalScrollView,
      @NonNull LinearLayout llSecondaryNav,
      @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.horizontalScrollView = horizontalScrollView;
    this.llSecondaryNav = llSecondaryNav;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the layout root because attachToRoot is false. addView attaches it only
    // when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_video_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoCategoryBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The toolbar id is found and typed as MaterialToolbar here, so no nested bind call follows
      // it.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The scroll view and ll_secondary_nav are checked separately. A layout that keeps the
      // scroll view but drops the inner row still fails, at ll_secondary_nav.
      id = R.id.horizontal_scroll_view;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.ll_secondary_nav;
      LinearLayout llSecondaryNav = ViewBindings.findChildViewById(rootView, id);
      if (llSecondaryNav == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The six children are passed in the constructor's order, which differs from the lookup
      // order. emptyView comes first here though it is checked last.
      return new ActivityVideoCategoryBinding((LinearLayout) rootView,
          emptyView, horizontalScrollView, llSecondaryNav, progressBar, recyclerView, toolbar);
    }
    // id holds whichever of the six lookups broke out, so the message names that single view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
