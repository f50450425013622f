/*
 * Gives typed access to the views of the inflated activity_about_detail layout: a toolbar and a
 * web view. Both inflate overloads build the view tree and pass its root to bind. bind looks up
 * each required child by id and either returns a binding that holds all of them or throws, naming
 * the first id it could not find. The toolbar is held as a nested toolbar binding, not as a raw
 * view.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvatec.live.R;

/** Holds the views of R.layout.activity_about_detail. */
public final class ActivityAboutDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutCommonMaterialToolbarBinding toolbar;

  @NonNull
  public final WebView webView;

  private ActivityAboutDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutCommonMaterialToolbarBinding toolbar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent so it can build layout params, but attachToRoot is false so it
    // returns the inflated root itself; addView then attaches that root when asked. A true
    // attachToParent needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_about_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutDetailBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      // The view found under the toolbar id is wrapped by the shared toolbar layout's own bind, so
      // callers reach its children through the nested binding.
      LayoutCommonMaterialToolbarBinding toolbar = LayoutCommonMaterialToolbarBinding.bind(toolbarView);

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityAboutDetailBinding((LinearLayout) rootView,
          toolbar, webView);
    }
    // getResourceName gives the full resource name of the id where the lookup stopped, so the
    // message names the layout id and not a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
