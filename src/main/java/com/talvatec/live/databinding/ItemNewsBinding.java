/*
 * Holds typed references to the views of the item_news layout, so callers reach them without their
 * own id lookups. Either inflate overload builds the layout and passes its root to bind. bind
 * finds the divider, the icon frame, the content and views-row containers and four text views
 * under that root, casts each one and constructs the instance. bind can also wrap a view that was
 * already inflated. The root must be a LinearLayout, and the object keeps no state beyond these
 * final view references.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvatec.live.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemNewsBinding implements ViewBinding {
  /**
   * Private, and returned through getRoot, which narrows the ViewBinding return type to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and set once in the constructor. bind reaches that constructor
   * only after each lookup has found a view, so none of these fields is ever null.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout flNewsIcon;

  @NonNull
  public final LinearLayout itemContent;

  @NonNull
  public final TextView itemSource;

  @NonNull
  public final LinearLayout llNewsViewsRow;

  @NonNull
  public final TextView tvNewsTime;

  @NonNull
  public final TextView tvNewsTitle;

  @NonNull
  public final TextView tvNewsViews;

  /**
   * Private, so the only way to get an instance is through bind, which passes in views it has
   * already found and cast.
   */
  private ItemNewsBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull FrameLayout flNewsIcon, @NonNull LinearLayout itemContent,
      @NonNull TextView itemSource, @NonNull LinearLayout llNewsViewsRow,
      @NonNull TextView tvNewsTime, @NonNull TextView tvNewsTitle, @NonNull TextView tvNewsViews) {
    this.rootView = rootView;
    this.divider = divider;
    this.flNewsIcon = flNewsIcon;
    this.itemContent = itemContent;
    this.itemSource = itemSource;
    this.llNewsViewsRow = llNewsViewsRow;
    this.tvNewsTime = tvNewsTime;
    this.tvNewsTitle = tvNewsTitle;
    this.tvNewsViews = tvNewsViews;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach. With no parent, the inflater turns none of the
   * root's layout_ attributes into layout params, so the container that later adds the view
   * decides them.
   */
  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent while telling the inflater not to attach lets the parent supply layout params
   * for the root. The code then adds the root by hand only when asked, so parent must be non-null
   * whenever attachToParent is true. The result always goes through bind, so a layout that lacks a
   * required id fails here.
   */
  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id is assigned before each lookup, so when a break leaves this labeled block, id still holds
    // the id that failed and the code after the block reports it. Reaching the return means all
    // eight views were found. For example, if tv_news_title is absent, the six lookups before it
    // succeed, and break leaves with id equal to R.id.tv_news_title.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fl_news_icon;
      FrameLayout flNewsIcon = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flNewsIcon == null) {
        break missingId;
      }

      id = R.id.item_content;
      LinearLayout itemContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemContent == null) {
        break missingId;
      }

      id = R.id.item_source;
      TextView itemSource = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemSource == null) {
        break missingId;
      }

      id = R.id.ll_news_views_row;
      LinearLayout llNewsViewsRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llNewsViewsRow == null) {
        break missingId;
      }

      id = R.id.tv_news_time;
      TextView tvNewsTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNewsTime == null) {
        break missingId;
      }

      id = R.id.tv_news_title;
      TextView tvNewsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNewsTitle == null) {
        break missingId;
      }

      id = R.id.tv_news_views;
      TextView tvNewsViews = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNewsViews == null) {
        break missingId;
      }

      // This cast needs the layout's top element to be a LinearLayout; any other type throws
      // ClassCastException instead of the missing-view error.
      return new ItemNewsBinding((LinearLayout) rootView, divider, flNewsIcon, itemContent,
          itemSource, llNewsViewsRow, tvNewsTime, tvNewsTitle, tvNewsViews);
    }
    // getResourceName gives the full name in package:type/entry form, ending in id/divider for the
    // first check, and that name becomes the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
