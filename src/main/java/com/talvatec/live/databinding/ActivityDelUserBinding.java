/*
 * Binds the activity_del_user layout, a toolbar include and a WebView, to typed fields. inflate
 * creates the tree from the layout resource and passes it to bind, which requires both children
 * and wraps the toolbar view in its own binding before building the instance.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.talvatec.live.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityDelUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutCommonMaterialToolbarBinding toolbar;

  /**
   * Only exposed here; this class loads nothing into the WebView.
   */
  @NonNull
  public final WebView webviewDeluser;

  private ActivityDelUserBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutCommonMaterialToolbarBinding toolbar, @NonNull WebView webviewDeluser) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.webviewDeluser = webviewDeluser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDelUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDelUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_del_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDelUserBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar child is found as a plain View and then bound as its own layout, so the
      // toolbar field holds a binding rather than the view itself.
      LayoutCommonMaterialToolbarBinding binding_toolbar = LayoutCommonMaterialToolbarBinding.bind(toolbar);

      id = R.id.webview_deluser;
      WebView webviewDeluser = ViewBindings.findChildViewById(rootView, id);
      if (webviewDeluser == null) {
        break missingId;
      }

      return new ActivityDelUserBinding((LinearLayout) rootView, binding_toolbar, webviewDeluser);
    }
    // Reached only through a break; getResourceName turns the failed id into a readable name, such
    // as one ending in id/webview_deluser when the toolbar exists but the WebView does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
