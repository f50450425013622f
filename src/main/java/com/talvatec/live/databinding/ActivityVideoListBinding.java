/*
 * Gives typed access to the activity_video_list layout: a nested toolbar binding, a recycler view
 * and an empty-state container. The inflate overloads inflate the layout and pass its root to
 * bind. bind looks up each required child by id and either returns a complete binding or throws
 * naming the first id it did not find. The root must be a LinearLayout for the final cast.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvatec.live.R;

/** Holds the views of R.layout.activity_video_list. */
public final class ActivityVideoListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LayoutCommonMaterialToolbarBinding toolbar;

  private ActivityVideoListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyView,
      @NonNull RecyclerView recyclerView,
      @NonNull LayoutCommonMaterialToolbarBinding toolbar) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root for bind. When attachToParent is true,
    // the root is added with addView and parent must be non-null.
    View root = inflater.inflate(R.layout.activity_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoListBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      // The toolbar id points to an included layout, so the found view is wrapped in that layout's
      // binding before the list views are checked.
      LayoutCommonMaterialToolbarBinding toolbar = LayoutCommonMaterialToolbarBinding.bind(toolbarView);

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

      // The constructor takes emptyView, recyclerView and toolbar in that order. This is the
      // reverse of the lookup order, so arguments must be kept in constructor order.
      return new ActivityVideoListBinding((LinearLayout) rootView,
          emptyView, recyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
