package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talvatec.live.R;

import k.p0_2;
import k.r0_2;

import q8.b_2;
import q8.c_2;

/**
 * Holds the views of activity_settings. The five row lookups run before the toolbar, so a missing
 * row is reported ahead of a missing toolbar.
 */
public final class ActivitySettingsBinding implements b_2 {
  @p0_2
  private final LinearLayout rootView;

  @p0_2
  public final LinearLayout btnDeluser;

  @p0_2
  public final LinearLayout btnLogout;

  @p0_2
  public final LinearLayout itemPointsUserRightsRules;

  @p0_2
  public final LinearLayout itemPrivacyInfoList;

  @p0_2
  public final LinearLayout itemSdkSharingList;

  @p0_2
  public final LayoutCommonMaterialToolbarBinding toolbar;

  private ActivitySettingsBinding(@p0_2 LinearLayout rootView,
      @p0_2 LinearLayout btnDeluser, @p0_2 LinearLayout btnLogout,
      @p0_2 LinearLayout itemPointsUserRightsRules,
      @p0_2 LinearLayout itemPrivacyInfoList, @p0_2 LinearLayout itemSdkSharingList,
      @p0_2 LayoutCommonMaterialToolbarBinding toolbar) {
    this.rootView = rootView;
    this.btnDeluser = btnDeluser;
    this.btnLogout = btnLogout;
    this.itemPointsUserRightsRules = itemPointsUserRightsRules;
    this.itemPrivacyInfoList = itemPrivacyInfoList;
    this.itemSdkSharingList = itemSdkSharingList;
    this.toolbar = toolbar;
  }

  @Override
  @p0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @p0_2
  public static ActivitySettingsBinding inflate(@p0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @p0_2
  public static ActivitySettingsBinding inflate(@p0_2 LayoutInflater inflater,
      @r0_2 ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the new root rather than the parent, which bind needs. Attaching
    // is done by hand below, so attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @p0_2
  public static ActivitySettingsBinding bind(@p0_2 View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_deluser;
      LinearLayout btnDeluser = c_2.a(rootView, id);
      if (btnDeluser == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      LinearLayout btnLogout = c_2.a(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.item_points_user_rights_rules;
      LinearLayout itemPointsUserRightsRules = c_2.a(rootView, id);
      if (itemPointsUserRightsRules == null) {
        break missingId;
      }

      id = R.id.item_privacy_info_list;
      LinearLayout itemPrivacyInfoList = c_2.a(rootView, id);
      if (itemPrivacyInfoList == null) {
        break missingId;
      }

      id = R.id.item_sdk_sharing_list;
      LinearLayout itemSdkSharingList = c_2.a(rootView, id);
      if (itemSdkSharingList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = c_2.a(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // This is the only nested binding, and it is built last, after all five rows have been
      // found.
      LayoutCommonMaterialToolbarBinding binding_toolbar = LayoutCommonMaterialToolbarBinding.bind(toolbar);

      // Throws ClassCastException unless the layout root is a LinearLayout.
      return new ActivitySettingsBinding((LinearLayout) rootView, btnDeluser, btnLogout,
          itemPointsUserRightsRules, itemPrivacyInfoList, itemSdkSharingList, binding_toolbar);
    }
    // Reached only through a break. id still holds the failed lookup, so the message names the
    // first absent view in the order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
