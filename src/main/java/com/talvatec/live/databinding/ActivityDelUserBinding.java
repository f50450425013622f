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
 * Holds the toolbar and web view of activity_del_user. bind is the only way to build one, so no
 * field is null.
 */
public final class ActivityDelUserBinding implements b_2 {
  @p0_2
  private final LinearLayout rootView;

  @p0_2
  public final LayoutCommonMaterialToolbarBinding toolbar;

  @p0_2
  public final WebView webviewDeluser;

  private ActivityDelUserBinding(@p0_2 LinearLayout rootView,
      @p0_2 LayoutCommonMaterialToolbarBinding toolbar, @p0_2 WebView webviewDeluser) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.webviewDeluser = webviewDeluser;
  }

  @Override
  @p0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @p0_2
  public static ActivityDelUserBinding inflate(@p0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @p0_2
  public static ActivityDelUserBinding inflate(@p0_2 LayoutInflater inflater,
      @r0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_del_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @p0_2
  public static ActivityDelUserBinding bind(@p0_2 View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar = c_2.a(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The included toolbar is wrapped in its own binding only after its view is found, so the
      // nested bind never gets null.
      LayoutCommonMaterialToolbarBinding binding_toolbar = LayoutCommonMaterialToolbarBinding.bind(toolbar);

      id = R.id.webview_deluser;
      WebView webviewDeluser = c_2.a(rootView, id);
      if (webviewDeluser == null) {
        break missingId;
      }

      // The passed root must be a LinearLayout, as the layout's top view is.
      return new ActivityDelUserBinding((LinearLayout) rootView, binding_toolbar, webviewDeluser);
    }
    // id still holds the lookup that failed, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
