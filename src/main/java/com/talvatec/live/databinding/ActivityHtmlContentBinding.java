/*
 * Binds the activity_html_content layout, a toolbar include and a WebView, to typed fields.
 * inflate builds the tree and passes it to bind, which requires the included_toolbar and
 * webview_content views and wraps the former in its own binding.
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

public final class ActivityHtmlContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by the included_toolbar id, not toolbar, so this field and its lookup differ from the
   * other bindings here that use the same toolbar binding class.
   */
  @NonNull
  public final LayoutCommonMaterialToolbarBinding includedToolbar;

  @NonNull
  public final WebView webviewContent;

  private ActivityHtmlContentBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutCommonMaterialToolbarBinding includedToolbar,
      @NonNull WebView webviewContent) {
    this.rootView = rootView;
    this.includedToolbar = includedToolbar;
    this.webviewContent = webviewContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHtmlContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHtmlContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params here; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_html_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHtmlContentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.included_toolbar;
      View includedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includedToolbar == null) {
        break missingId;
      }
      // The include is wrapped before the WebView is checked, so this bind call runs even when the
      // next lookup then fails.
      LayoutCommonMaterialToolbarBinding binding_includedToolbar = LayoutCommonMaterialToolbarBinding.bind(includedToolbar);

      id = R.id.webview_content;
      WebView webviewContent = ViewBindings.findChildViewById(rootView, id);
      if (webviewContent == null) {
        break missingId;
      }

      return new ActivityHtmlContentBinding((LinearLayout) rootView, binding_includedToolbar,
          webviewContent);
    }
    // With the toolbar present but no WebView, id holds R.id.webview_content and the message names
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
