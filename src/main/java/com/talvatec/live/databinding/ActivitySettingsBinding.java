/*
 * Binds the activity_settings layout: five LinearLayout entries and a nested toolbar binding under
 * a LinearLayout root. The static inflate methods inflate the layout and pass it to bind. bind
 * finds each child by id, wraps the toolbar in its own binding last, and throws naming the first
 * id it cannot find. The fields are public and final, so callers read the views directly after one
 * successful bind.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talvatec.live.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnDeluser;

  @NonNull
  public final LinearLayout btnLogout;

  @NonNull
  public final LinearLayout itemPointsUserRightsRules;

  @NonNull
  public final LinearLayout itemPrivacyInfoList;

  @NonNull
  public final LinearLayout itemSdkSharingList;

  @NonNull
  public final LayoutCommonMaterialToolbarBinding toolbar;

  private ActivitySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnDeluser, @NonNull LinearLayout btnLogout,
      @NonNull LinearLayout itemPointsUserRightsRules,
      @NonNull LinearLayout itemPrivacyInfoList, @NonNull LinearLayout itemSdkSharingList,
      @NonNull LayoutCommonMaterialToolbarBinding toolbar) {
    this.rootView = rootView;
    this.btnDeluser = btnDeluser;
    this.btnLogout = btnLogout;
    this.itemPointsUserRightsRules = itemPointsUserRightsRules;
    this.itemPrivacyInfoList = itemPrivacyInfoList;
    this.itemSdkSharingList = itemSdkSharingList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is returned detached, and the caller decides where it goes, for
    // example by handing getRoot to the screen.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. Attaching is done separately
    // below, and only when the flag asks for it.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Checks run in field order, from btn_deluser first to toolbar last. If btn_logout and toolbar
    // are both absent, the message names btn_logout, because the block breaks before the toolbar
    // lookup runs.
    missingId: {
      id = R.id.btn_deluser;
      LinearLayout btnDeluser = ViewBindings.findChildViewById(rootView, id);
      if (btnDeluser == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      LinearLayout btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.item_points_user_rights_rules;
      LinearLayout itemPointsUserRightsRules = ViewBindings.findChildViewById(rootView, id);
      if (itemPointsUserRightsRules == null) {
        break missingId;
      }

      id = R.id.item_privacy_info_list;
      LinearLayout itemPrivacyInfoList = ViewBindings.findChildViewById(rootView, id);
      if (itemPrivacyInfoList == null) {
        break missingId;
      }

      id = R.id.item_sdk_sharing_list;
      LinearLayout itemSdkSharingList = ViewBindings.findChildViewById(rootView, id);
      if (itemSdkSharingList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Wrapping happens only after the toolbar view is found, so the nested bind never receives
      // null from this method.
      LayoutCommonMaterialToolbarBinding binding_toolbar = LayoutCommonMaterialToolbarBinding.bind(toolbar);

      // The cast requires a LinearLayout root, matching the type getRoot declares. Any other root
      // type throws ClassCastException after all six lookups succeed.
      return new ActivitySettingsBinding((LinearLayout) rootView, btnDeluser, btnLogout,
          itemPointsUserRightsRules, itemPrivacyInfoList, itemSdkSharingList, binding_toolbar);
    }
    // Only a break reaches this point, so id holds the failed lookup, and getResourceName converts
    // it to a package, type and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
