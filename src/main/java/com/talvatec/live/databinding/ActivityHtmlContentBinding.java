package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.talvatec.live.R;

import k.p0_2;
import k.r0_2;

import q8.b_2;
import q8.c_2;

/**
 * Binds activity_html_content. The toolbar field is named includedToolbar after its id
 * included_toolbar, while other screens use toolbar.
 */
public final class ActivityHtmlContentBinding implements b_2 {
  @p0_2
  private final LinearLayout rootView;

  @p0_2
  public final LayoutCommonMaterialToolbarBinding includedToolbar;

  @p0_2
  public final WebView webviewContent;

  private ActivityHtmlContentBinding(@p0_2 LinearLayout rootView,
      @p0_2 LayoutCommonMaterialToolbarBinding includedToolbar,
      @p0_2 WebView webviewContent) {
    this.rootView = rootView;
    this.includedToolbar = includedToolbar;
    this.webviewContent = webviewContent;
  }

  @Override
  @p0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @p0_2
  public static ActivityHtmlContentBinding inflate(@p0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @p0_2
  public static ActivityHtmlContentBinding inflate(@p0_2 LayoutInflater inflater,
      @r0_2 ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's root, which bind needs, instead of the
    // parent.
    View root = inflater.inflate(R.layout.activity_html_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @p0_2
  public static ActivityHtmlContentBinding bind(@p0_2 View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.included_toolbar;
      View includedToolbar = c_2.a(rootView, id);
      if (includedToolbar == null) {
        break missingId;
      }
      // The nested binding is created only after the null check, so it never receives null.
      LayoutCommonMaterialToolbarBinding binding_includedToolbar = LayoutCommonMaterialToolbarBinding.bind(includedToolbar);

      id = R.id.webview_content;
      WebView webviewContent = c_2.a(rootView, id);
      if (webviewContent == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root.
      return new ActivityHtmlContentBinding((LinearLayout) rootView, binding_includedToolbar,
          webviewContent);
    }
    // This uses the last id assigned, which is the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
