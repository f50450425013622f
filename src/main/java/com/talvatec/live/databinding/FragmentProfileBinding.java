/*
 * Holds typed references to the views of the profile page layout, so callers need not look each
 * one up by ID. The two inflate methods build the view tree from R.layout.fragment_profile and
 * pass its root to bind. bind looks up every required child in a fixed order, and if one is absent
 * it throws an exception naming the first ID that was not found. If all are present, bind hands
 * every reference to the private constructor. The root must be a FrameLayout; it is kept as
 * rootView, returned by getRoot and also exposed as profilePageRoot.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvatec.live.R;
import com.talvatec.live.widgets.CustomButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot without knowing this
 * layout. Every public field is non-null once an instance exists, because bind is the only path to
 * the constructor.
 */
public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the return type to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnContactCounselor;

  /**
   * Typed as the app's own CustomButton, so bind assigns the view at btn_phone_auth to that class;
   * a view of another class there fails with a ClassCastException.
   */
  @NonNull
  public final CustomButton btnPhoneAuth;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCounselorBanner;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final LinearLayout ll400Phone;

  @NonNull
  public final LinearLayout llAboutUs;

  @NonNull
  public final LinearLayout llAssets;

  @NonNull
  public final LinearLayout llCheckinGift;

  @NonNull
  public final LinearLayout llCheckinSection;

  @NonNull
  public final LinearLayout llCounselorContactRow;

  @NonNull
  public final LinearLayout llCounselorPhoneRow;

  @NonNull
  public final LinearLayout llCustomerService;

  /**
   * A ConstraintLayout, unlike the LinearLayout fields around it, so the view at
   * ll_dedicated_counselor must be of that class.
   */
  @NonNull
  public final ConstraintLayout llDedicatedCounselor;

  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final LinearLayout llInstructor;

  @NonNull
  public final LinearLayout llMemberFunctions;

  @NonNull
  public final LinearLayout llMemberServices;

  @NonNull
  public final LinearLayout llMyPoints;

  @NonNull
  public final LinearLayout llMyRedPackets;

  /**
   * A TextView despite the ll prefix shared with the LinearLayout fields; bind assigns the view at
   * ll_person_code as a TextView.
   */
  @NonNull
  public final TextView llPersonCode;

  @NonNull
  public final LinearLayout llPersonalInfo;

  @NonNull
  public final LinearLayout llQualificationCertificate;

  @NonNull
  public final LinearLayout llSettingsEntry;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final NestedScrollView nestedScrollProfile;

  /**
   * The same object as rootView: bind casts the root to fill this field rather than searching for
   * it by ID.
   */
  @NonNull
  public final FrameLayout profilePageRoot;

  /**
   * Unlike profilePageRoot, this is found by ID below the root, so it is a separate view nested
   * inside the FrameLayout.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshProfile;

  @NonNull
  public final TextView tvCheckinReward;

  @NonNull
  public final TextView tvCheckinStatus;

  @NonNull
  public final TextView tvCheckinStreak;

  @NonNull
  public final TextView tvCounselorName;

  @NonNull
  public final TextView tvCounselorPhone;

  @NonNull
  public final TextView tvCounselorTag;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvPointsCount;

  @NonNull
  public final TextView tvRedPacketsCount;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvVipLevel;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null.
   */
  private FragmentProfileBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnContactCounselor, @NonNull CustomButton btnPhoneAuth,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivCounselorBanner,
      @NonNull ImageView ivSettings, @NonNull LinearLayout ll400Phone,
      @NonNull LinearLayout llAboutUs, @NonNull LinearLayout llAssets,
      @NonNull LinearLayout llCheckinGift, @NonNull LinearLayout llCheckinSection,
      @NonNull LinearLayout llCounselorContactRow, @NonNull LinearLayout llCounselorPhoneRow,
      @NonNull LinearLayout llCustomerService, @NonNull ConstraintLayout llDedicatedCounselor,
      @NonNull LinearLayout llFeedback, @NonNull LinearLayout llInstructor,
      @NonNull LinearLayout llMemberFunctions, @NonNull LinearLayout llMemberServices,
      @NonNull LinearLayout llMyPoints, @NonNull LinearLayout llMyRedPackets,
      @NonNull TextView llPersonCode, @NonNull LinearLayout llPersonalInfo,
      @NonNull LinearLayout llQualificationCertificate, @NonNull LinearLayout llSettingsEntry,
      @NonNull LinearLayout llUserInfo, @NonNull NestedScrollView nestedScrollProfile,
      @NonNull FrameLayout profilePageRoot, @NonNull SwipeRefreshLayout swipeRefreshProfile,
      @NonNull TextView tvCheckinReward, @NonNull TextView tvCheckinStatus,
      @NonNull TextView tvCheckinStreak, @NonNull TextView tvCounselorName,
      @NonNull TextView tvCounselorPhone, @NonNull TextView tvCounselorTag,
      @NonNull TextView tvPhoneNumber, @NonNull TextView tvPointsCount,
      @NonNull TextView tvRedPacketsCount, @NonNull TextView tvUsername,
      @NonNull TextView tvVipLevel) {
    // Plain assignments with no checks, since bind has already ensured that each reference is
    // non-null.
    this.rootView = rootView;
    this.btnContactCounselor = btnContactCounselor;
    this.btnPhoneAuth = btnPhoneAuth;
    this.ivAvatar = ivAvatar;
    this.ivCounselorBanner = ivCounselorBanner;
    this.ivSettings = ivSettings;
    this.ll400Phone = ll400Phone;
    this.llAboutUs = llAboutUs;
    this.llAssets = llAssets;
    this.llCheckinGift = llCheckinGift;
    this.llCheckinSection = llCheckinSection;
    this.llCounselorContactRow = llCounselorContactRow;
    this.llCounselorPhoneRow = llCounselorPhoneRow;
    this.llCustomerService = llCustomerService;
    this.llDedicatedCounselor = llDedicatedCounselor;
    this.llFeedback = llFeedback;
    this.llInstructor = llInstructor;
    this.llMemberFunctions = llMemberFunctions;
    this.llMemberServices = llMemberServices;
    this.llMyPoints = llMyPoints;
    this.llMyRedPackets = llMyRedPackets;
    this.llPersonCode = llPersonCode;
    this.llPersonalInfo = llPersonalInfo;
    this.llQualificationCertificate = llQualificationCertificate;
    this.llSettingsEntry = llSettingsEntry;
    this.llUserInfo = llUserInfo;
    this.nestedScrollProfile = nestedScrollProfile;
    this.profilePageRoot = profilePageRoot;
    this.swipeRefreshProfile = swipeRefreshProfile;
    this.tvCheckinReward = tvCheckinReward;
    this.tvCheckinStatus = tvCheckinStatus;
    this.tvCheckinStreak = tvCheckinStreak;
    this.tvCounselorName = tvCounselorName;
    this.tvCounselorPhone = tvCounselorPhone;
    this.tvCounselorTag = tvCounselorTag;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvPointsCount = tvPointsCount;
    this.tvRedPacketsCount = tvRedPacketsCount;
    this.tvUsername = tvUsername;
    this.tvVipLevel = tvVipLevel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the root that was passed to bind. After inflate(inflater, parent, true), that root
    // is the view added to parent, not the parent itself.
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the XML are not resolved against any
    // container, and the returned tree is unattached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters for the root. attachToRoot
    // stays false because, with true, inflate would return the parent, and bind would then cast
    // the wrong view.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      // Attaching happens here instead of inside inflate. A null parent with attachToParent set to
      // true throws a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so that the code after the labeled block can name
    // the view that failed.
    int id;
    // Any null lookup breaks out of this block to the throw at its end. Reaching the return inside
    // the block means every required view was found.
    missingId: {
      id = R.id.btn_contact_counselor;
      // findChildViewById searches the children of rootView, not the root itself. If rootView is
      // not a ViewGroup, every lookup returns null, and the first ID, btn_contact_counselor, is
      // the one reported.
      TextView btnContactCounselor = ViewBindings.findChildViewById(rootView, id);
      // A missing view yields null here. A view that has the ID but is not a TextView instead
      // fails with a ClassCastException on the assignment above.
      if (btnContactCounselor == null) {
        break missingId;
      }

      id = R.id.btn_phone_auth;
      CustomButton btnPhoneAuth = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoneAuth == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_counselor_banner;
      ImageView ivCounselorBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivCounselorBanner == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.ll_400_phone;
      LinearLayout ll400Phone = ViewBindings.findChildViewById(rootView, id);
      if (ll400Phone == null) {
        break missingId;
      }

      id = R.id.ll_about_us;
      LinearLayout llAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (llAboutUs == null) {
        break missingId;
      }

      id = R.id.ll_assets;
      LinearLayout llAssets = ViewBindings.findChildViewById(rootView, id);
      if (llAssets == null) {
        break missingId;
      }

      id = R.id.ll_checkin_gift;
      LinearLayout llCheckinGift = ViewBindings.findChildViewById(rootView, id);
      if (llCheckinGift == null) {
        break missingId;
      }

      id = R.id.ll_checkin_section;
      LinearLayout llCheckinSection = ViewBindings.findChildViewById(rootView, id);
      if (llCheckinSection == null) {
        break missingId;
      }

      id = R.id.ll_counselor_contact_row;
      LinearLayout llCounselorContactRow = ViewBindings.findChildViewById(rootView, id);
      if (llCounselorContactRow == null) {
        break missingId;
      }

      id = R.id.ll_counselor_phone_row;
      LinearLayout llCounselorPhoneRow = ViewBindings.findChildViewById(rootView, id);
      if (llCounselorPhoneRow == null) {
        break missingId;
      }

      id = R.id.ll_customer_service;
      LinearLayout llCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (llCustomerService == null) {
        break missingId;
      }

      id = R.id.ll_dedicated_counselor;
      ConstraintLayout llDedicatedCounselor = ViewBindings.findChildViewById(rootView, id);
      if (llDedicatedCounselor == null) {
        break missingId;
      }

      id = R.id.ll_feedback;
      LinearLayout llFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llFeedback == null) {
        break missingId;
      }

      id = R.id.ll_instructor;
      LinearLayout llInstructor = ViewBindings.findChildViewById(rootView, id);
      if (llInstructor == null) {
        break missingId;
      }

      id = R.id.ll_member_functions;
      LinearLayout llMemberFunctions = ViewBindings.findChildViewById(rootView, id);
      if (llMemberFunctions == null) {
        break missingId;
      }

      id = R.id.ll_member_services;
      LinearLayout llMemberServices = ViewBindings.findChildViewById(rootView, id);
      if (llMemberServices == null) {
        break missingId;
      }

      id = R.id.ll_my_points;
      LinearLayout llMyPoints = ViewBindings.findChildViewById(rootView, id);
      if (llMyPoints == null) {
        break missingId;
      }

      id = R.id.ll_my_red_packets;
      LinearLayout llMyRedPackets = ViewBindings.findChildViewById(rootView, id);
      if (llMyRedPackets == null) {
        break missingId;
      }

      id = R.id.ll_person_code;
      TextView llPersonCode = ViewBindings.findChildViewById(rootView, id);
      if (llPersonCode == null) {
        break missingId;
      }

      id = R.id.ll_personal_info;
      LinearLayout llPersonalInfo = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalInfo == null) {
        break missingId;
      }

      id = R.id.ll_qualification_certificate;
      LinearLayout llQualificationCertificate = ViewBindings.findChildViewById(rootView, id);
      if (llQualificationCertificate == null) {
        break missingId;
      }

      id = R.id.ll_settings_entry;
      LinearLayout llSettingsEntry = ViewBindings.findChildViewById(rootView, id);
      if (llSettingsEntry == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      LinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.nested_scroll_profile;
      NestedScrollView nestedScrollProfile = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollProfile == null) {
        break missingId;
      }

      // No lookup is made here: the root is cast in place. A root that is not a FrameLayout throws
      // a ClassCastException here, after the earlier lookups succeed and before
      // swipe_refresh_profile is checked.
      FrameLayout profilePageRoot = (FrameLayout) rootView;

      id = R.id.swipe_refresh_profile;
      SwipeRefreshLayout swipeRefreshProfile = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshProfile == null) {
        break missingId;
      }

      id = R.id.tv_checkin_reward;
      TextView tvCheckinReward = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckinReward == null) {
        break missingId;
      }

      id = R.id.tv_checkin_status;
      TextView tvCheckinStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckinStatus == null) {
        break missingId;
      }

      id = R.id.tv_checkin_streak;
      TextView tvCheckinStreak = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckinStreak == null) {
        break missingId;
      }

      id = R.id.tv_counselor_name;
      TextView tvCounselorName = ViewBindings.findChildViewById(rootView, id);
      if (tvCounselorName == null) {
        break missingId;
      }

      id = R.id.tv_counselor_phone;
      TextView tvCounselorPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvCounselorPhone == null) {
        break missingId;
      }

      id = R.id.tv_counselor_tag;
      TextView tvCounselorTag = ViewBindings.findChildViewById(rootView, id);
      if (tvCounselorTag == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_points_count;
      TextView tvPointsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsCount == null) {
        break missingId;
      }

      id = R.id.tv_red_packets_count;
      TextView tvRedPacketsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRedPacketsCount == null) {
        break missingId;
      }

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

      // rootView is cast again and passed twice, as the private root and as profilePageRoot, so
      // both fields refer to one object.
      return new FragmentProfileBinding((FrameLayout) rootView, btnContactCounselor, btnPhoneAuth,
          ivAvatar, ivCounselorBanner, ivSettings, ll400Phone, llAboutUs, llAssets, llCheckinGift,
          llCheckinSection, llCounselorContactRow, llCounselorPhoneRow, llCustomerService,
          llDedicatedCounselor, llFeedback, llInstructor, llMemberFunctions, llMemberServices,
          llMyPoints, llMyRedPackets, llPersonCode, llPersonalInfo, llQualificationCertificate,
          llSettingsEntry, llUserInfo, nestedScrollProfile, profilePageRoot, swipeRefreshProfile,
          tvCheckinReward, tvCheckinStatus, tvCheckinStreak, tvCounselorName, tvCounselorPhone,
          tvCounselorTag, tvPhoneNumber, tvPointsCount, tvRedPacketsCount, tvUsername, tvVipLevel);
    }
    // id still holds the lookup that broke out of the block. For example, if ll_feedback is
    // missing, id equals R.id.ll_feedback, getResourceName gives a name ending in id/ll_feedback,
    // and later IDs are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown so that a layout lacking a required view fails immediately,
    // with the view's name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
