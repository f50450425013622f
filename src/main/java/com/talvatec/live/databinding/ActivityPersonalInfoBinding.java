/*
 * Gives typed access to the activity_personal_info layout: a back icon, avatar and code images,
 * twelve profile text fields and an edit-profile button. The inflate overloads make the tree and
 * pass its root to bind. bind searches for all fifteen children by id in a fixed order and stops
 * at the first absent one. It throws with that id's resource name, or else builds the binding with
 * every child and the LinearLayout root.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvatec.live.R;

/** Holds the views of R.layout.activity_personal_info. */
public final class ActivityPersonalInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEditProfile;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvPointsCount;

  @NonNull
  public final TextView tvRedPackets;

  @NonNull
  public final TextView tvShop;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvUserType;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvVipLevel;

  /**
   * Sixteen views arrive by position: the root, one Button, three ImageViews and twelve TextViews.
   * The field each lands in depends only on its place in this parameter list.
   */
  private ActivityPersonalInfoBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnEditProfile,
      @NonNull ImageView ivAvatar,
      @NonNull ImageView ivBack,
      @NonNull ImageView ivCode,
      @NonNull TextView tvGender,
      @NonNull TextView tvName,
      @NonNull TextView tvNickname,
      @NonNull TextView tvPhoneNumber,
      @NonNull TextView tvPointsCount,
      @NonNull TextView tvRedPackets,
      @NonNull TextView tvShop,
      @NonNull TextView tvUserId,
      @NonNull TextView tvUserType,
      @NonNull TextView tvUsername,
      @NonNull TextView tvVipLevel) {
    this.rootView = rootView;
    this.btnEditProfile = btnEditProfile;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivCode = ivCode;
    this.tvGender = tvGender;
    this.tvName = tvName;
    this.tvNickname = tvNickname;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvPointsCount = tvPointsCount;
    this.tvRedPackets = tvRedPackets;
    this.tvShop = tvShop;
    this.tvUserId = tvUserId;
    this.tvUserType = tvUserType;
    this.tvUsername = tvUsername;
    this.tvVipLevel = tvVipLevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached so the returned view is the layout's own root. That root is
    // required by the LinearLayout cast in bind. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_personal_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalInfoBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Order matters only for the error message. If both iv_back and tv_gender are missing, the
      // break occurs at iv_back and only that id is reported.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_code;
      ImageView ivCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCode == null) {
        break missingId;
      }

      // The text lookups follow the order of the checks below, and each assigns id first, so id
      // always names the view that failed.
      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.tv_vip_level;
      TextView tvVipLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvVipLevel == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_shop;
      TextView tvShop = ViewBindings.findChildViewById(rootView, id);
      if (tvShop == null) {
        break missingId;
      }

      id = R.id.tv_points_count;
      TextView tvPointsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsCount == null) {
        break missingId;
      }

      id = R.id.tv_red_packets;
      TextView tvRedPackets = ViewBindings.findChildViewById(rootView, id);
      if (tvRedPackets == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tv_user_type;
      TextView tvUserType = ViewBindings.findChildViewById(rootView, id);
      if (tvUserType == null) {
        break missingId;
      }

      // The button is looked up last. Every other view must already be present before a missing
      // btn_edit_profile can be the one reported.
      id = R.id.btn_edit_profile;
      Button btnEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnEditProfile == null) {
        break missingId;
      }

      // The constructor's order (btnEditProfile, ivAvatar, ivBack, ivCode, tvGender, ...) is
      // unrelated to the lookup order. With twelve TextViews in a row, any swap between two of
      // them still compiles and shows data in the wrong field.
      return new ActivityPersonalInfoBinding((LinearLayout) rootView,
          btnEditProfile, ivAvatar, ivBack, ivCode, tvGender, tvName, tvNickname, tvPhoneNumber, tvPointsCount, tvRedPackets, tvShop, tvUserId, tvUserType, tvUsername, tvVipLevel);
    }
    // The full resource name is looked up from the root's resources, so the message identifies the
    // exact missing id among the fifteen checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
