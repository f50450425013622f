/*
 * Gives typed access to the views of the activity_about_us layout: a nested toolbar binding, a
 * logo, the app name and version texts, two clickable item rows and two footer texts. The inflate
 * overloads create the tree and pass its root to bind. bind fetches every required child by id, in
 * a fixed order, and stops at the first one it cannot find. It then either builds the binding with
 * all eight children plus the root, or throws with the missing id's resource name. The root must
 * be a LinearLayout, because bind casts it to one.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvatec.live.R;

/** Holds the views of R.layout.activity_about_us. */
public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemIntro;

  @NonNull
  public final LinearLayout itemPrivacy;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LayoutCommonMaterialToolbarBinding toolbar;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvFooterIcp;

  @NonNull
  public final TextView tvFooterSecurity;

  @NonNull
  public final TextView tvVersion;

  private ActivityAboutUsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemIntro,
      @NonNull LinearLayout itemPrivacy,
      @NonNull ImageView ivLogo,
      @NonNull LayoutCommonMaterialToolbarBinding toolbar,
      @NonNull TextView tvAppName,
      @NonNull TextView tvFooterIcp,
      @NonNull TextView tvFooterSecurity,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.itemIntro = itemIntro;
    this.itemPrivacy = itemPrivacy;
    this.ivLogo = ivLogo;
    this.toolbar = toolbar;
    this.tvAppName = tvAppName;
    this.tvFooterIcp = tvFooterIcp;
    this.tvFooterSecurity = tvFooterSecurity;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the returned view as the layout's own root,
    // which bind then needs. Attaching with addView afterwards is only valid when parent is
    // non-null.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups follow the order written here, not the constructor's order. If both iv_logo and
      // tv_version are absent, the break happens at iv_logo and only that id is reported.
      id = R.id.toolbar;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      // The toolbar id resolves to an included layout, so its view is turned into a nested binding
      // before the remaining lookups go on.
      LayoutCommonMaterialToolbarBinding toolbar = LayoutCommonMaterialToolbarBinding.bind(toolbarView);

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.item_intro;
      LinearLayout itemIntro = ViewBindings.findChildViewById(rootView, id);
      if (itemIntro == null) {
        break missingId;
      }

      id = R.id.item_privacy;
      LinearLayout itemPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (itemPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_footer_icp;
      TextView tvFooterIcp = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterIcp == null) {
        break missingId;
      }

      id = R.id.tv_footer_security;
      TextView tvFooterSecurity = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterSecurity == null) {
        break missingId;
      }

      // Arguments are matched by position in the constructor's order (itemIntro, itemPrivacy,
      // ivLogo, toolbar, ...), which differs from the lookup order above. Swapping two views of
      // the same type here, such as tvFooterIcp and tvFooterSecurity, would still compile but bind
      // the wrong views.
      return new ActivityAboutUsBinding((LinearLayout) rootView,
          itemIntro, itemPrivacy, ivLogo, toolbar, tvAppName, tvFooterIcp, tvFooterSecurity, tvVersion);
    }
    // id still holds the lookup that failed, because each step assigns id before its search and
    // breaks straight after a null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
