/*
 * Binds the login screen layout to fifty typed view fields plus its root, so callers reach each
 * view through a field instead of a lookup by ID. Both inflate methods build the view tree from
 * R.layout.activity_login and pass its root to bind. bind can also be called directly on a tree
 * that was inflated elsewhere. bind looks up every ID in one fixed order and then calls the
 * private constructor. If any ID is absent, it stops at the first one and throws a
 * NullPointerException that names it. An instance is never changed after construction, because
 * every field is final and holds the view found by bind.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatec.live.R;

/**
 * Each public field holds the descendant of the root whose ID matches the field's name in snake
 * case. For example, etPhoneNumber comes from R.id.et_phone_number. Instances can only be made by
 * bind, so every field is non-null whenever a caller holds a binding.
 */
public final class ActivityLoginBinding implements ViewBinding {
    /**
     * The root is kept private and exposed through getRoot, which returns it as a LinearLayout.
     * That narrower type comes from the cast in bind.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The declared type matters. bind assigns the lookup result to a variable of this type, so the
     * view with this ID in the layout must be a CustomTextView, or the assignment fails with a
     * ClassCastException.
     */
    @NonNull
    public final com.talvatec.live.widgets.CustomTextView btnGetCode;

    @NonNull
    public final com.talvatec.live.widgets.CustomButton btnOneKeyConfirm;

    @NonNull
    public final com.talvatec.live.widgets.CustomButton btnSmsConfirm;

    @NonNull
    public final com.talvatec.live.widgets.CustomButton btnSwitchPhone;

    @NonNull
    public final com.talvatec.live.widgets.CustomButton btnUsernameLogin;

    @NonNull
    public final com.talvatec.live.widgets.CustomButton btnWechatConfirm;

    /**
     * Only this checkbox is typed as AppCompatCheckBox; the other three policy checkboxes use the
     * plain CheckBox type. The view behind cb_agree_policy must therefore be an AppCompatCheckBox
     * or a subclass of it.
     */
    @NonNull
    public final AppCompatCheckBox cbAgreePolicy;

    @NonNull
    public final CheckBox cbAgreePolicy2;

    @NonNull
    public final CheckBox cbAgreePolicy3;

    @NonNull
    public final CheckBox cbAgreePolicy4;

    @NonNull
    public final EditText etPassword;

    @NonNull
    public final EditText etPhoneNumber;

    @NonNull
    public final EditText etUsername;

    @NonNull
    public final EditText etVerificationCode;

    @NonNull
    public final FrameLayout flLoginHeaderBg;

    /**
     * Typed as plain View, so any view class works for R.id.indicator. Callers get no
     * widget-specific methods through this field without casting.
     */
    @NonNull
    public final View indicator;

    @NonNull
    public final ImageView ivLoginHeaderBg;

    @NonNull
    public final ImageView ivOtherLoginIcon1;

    @NonNull
    public final ImageView ivOtherLoginIcon2;

    @NonNull
    public final ImageView ivOtherLoginIcon3;

    /**
     * The LinearLayout fields are all found the same way as the other fields. Each one is a
     * descendant of the root, never the root itself, which is held only in rootView.
     */
    @NonNull
    public final LinearLayout llLoginContentCard;

    @NonNull
    public final LinearLayout llLoginFormBox;

    @NonNull
    public final LinearLayout llOneKeyLoginDetail;

    @NonNull
    public final LinearLayout llOtherLoginIcon1;

    @NonNull
    public final LinearLayout llOtherLoginIcon2;

    @NonNull
    public final LinearLayout llOtherLoginIcon3;

    @NonNull
    public final LinearLayout llOtherLoginIcons;

    @NonNull
    public final LinearLayout llPhoneLoginIcon;

    @NonNull
    public final LinearLayout llPhoneLoginIcon2;

    @NonNull
    public final LinearLayout llSmsLoginDetail;

    @NonNull
    public final LinearLayout llSmsLoginIcon;

    @NonNull
    public final LinearLayout llSmsLoginIcon2;

    @NonNull
    public final LinearLayout llTabContainer;

    @NonNull
    public final LinearLayout llUsernameLoginDetail;

    @NonNull
    public final LinearLayout llWechatLoginDetail;

    @NonNull
    public final LinearLayout llWechatLoginIcon;

    @NonNull
    public final LinearLayout llWechatLoginIcon2;

    @NonNull
    public final com.talvatec.live.widgets.CustomTextView tvForgotPassword;

    @NonNull
    public final com.talvatec.live.widgets.CustomTextView tvLoginTitle;

    @NonNull
    public final com.talvatec.live.widgets.CustomTextView tvOneKeyLogin;

    @NonNull
    public final com.talvatec.live.widgets.CustomTextView tvOtherLoginLabel1;

    @NonNull
    public final com.talvatec.live.widgets.CustomTextView tvOtherLoginLabel2;

    @NonNull
    public final com.talvatec.live.widgets.CustomTextView tvOtherLoginLabel3;

    @NonNull
    public final com.talvatec.live.widgets.CustomTextView tvSmsLogin;

    @NonNull
    public final com.talvatec.live.widgets.CustomTextView tvUserAgreement;

    @NonNull
    public final com.talvatec.live.widgets.CustomTextView tvUserAgreement2;

    @NonNull
    public final com.talvatec.live.widgets.CustomTextView tvUserAgreement3;

    @NonNull
    public final com.talvatec.live.widgets.CustomTextView tvUserAgreement4;

    @NonNull
    public final com.talvatec.live.widgets.CustomTextView tvUsernameLogin;

    @NonNull
    public final com.talvatec.live.widgets.CustomTextView tvWechatLogin;

    private ActivityLoginBinding(@NonNull LinearLayout rootView,
            @NonNull com.talvatec.live.widgets.CustomTextView btnGetCode,
            @NonNull com.talvatec.live.widgets.CustomButton btnOneKeyConfirm,
            @NonNull com.talvatec.live.widgets.CustomButton btnSmsConfirm,
            @NonNull com.talvatec.live.widgets.CustomButton btnSwitchPhone,
            @NonNull com.talvatec.live.widgets.CustomButton btnUsernameLogin,
            @NonNull com.talvatec.live.widgets.CustomButton btnWechatConfirm,
            @NonNull AppCompatCheckBox cbAgreePolicy, @NonNull CheckBox cbAgreePolicy2,
            @NonNull CheckBox cbAgreePolicy3, @NonNull CheckBox cbAgreePolicy4,
            @NonNull EditText etPassword, @NonNull EditText etPhoneNumber,
            @NonNull EditText etUsername, @NonNull EditText etVerificationCode,
            @NonNull FrameLayout flLoginHeaderBg, @NonNull View indicator,
            @NonNull ImageView ivLoginHeaderBg, @NonNull ImageView ivOtherLoginIcon1,
            @NonNull ImageView ivOtherLoginIcon2, @NonNull ImageView ivOtherLoginIcon3,
            @NonNull LinearLayout llLoginContentCard, @NonNull LinearLayout llLoginFormBox,
            @NonNull LinearLayout llOneKeyLoginDetail, @NonNull LinearLayout llOtherLoginIcon1,
            @NonNull LinearLayout llOtherLoginIcon2, @NonNull LinearLayout llOtherLoginIcon3,
            @NonNull LinearLayout llOtherLoginIcons, @NonNull LinearLayout llPhoneLoginIcon,
            @NonNull LinearLayout llPhoneLoginIcon2, @NonNull LinearLayout llSmsLoginDetail,
            @NonNull LinearLayout llSmsLoginIcon, @NonNull LinearLayout llSmsLoginIcon2,
            @NonNull LinearLayout llTabContainer, @NonNull LinearLayout llUsernameLoginDetail,
            @NonNull LinearLayout llWechatLoginDetail, @NonNull LinearLayout llWechatLoginIcon,
            @NonNull LinearLayout llWechatLoginIcon2,
            @NonNull com.talvatec.live.widgets.CustomTextView tvForgotPassword,
            @NonNull com.talvatec.live.widgets.CustomTextView tvLoginTitle,
            @NonNull com.talvatec.live.widgets.CustomTextView tvOneKeyLogin,
            @NonNull com.talvatec.live.widgets.CustomTextView tvOtherLoginLabel1,
            @NonNull com.talvatec.live.widgets.CustomTextView tvOtherLoginLabel2,
            @NonNull com.talvatec.live.widgets.CustomTextView tvOtherLoginLabel3,
            @NonNull com.talvatec.live.widgets.CustomTextView tvSmsLogin,
            @NonNull com.talvatec.live.widgets.CustomTextView tvUserAgreement,
            @NonNull com.talvatec.live.widgets.CustomTextView tvUserAgreement2,
            @NonNull com.talvatec.live.widgets.CustomTextView tvUserAgreement3,
            @NonNull com.talvatec.live.widgets.CustomTextView tvUserAgreement4,
            @NonNull com.talvatec.live.widgets.CustomTextView tvUsernameLogin,
            @NonNull com.talvatec.live.widgets.CustomTextView tvWechatLogin) {
        // Plain assignments with no checks or copying. The binding stores the same view objects
        // that live in the tree, so changes made through a field show up on screen.
        this.rootView = rootView;
        this.btnGetCode = btnGetCode;
        this.btnOneKeyConfirm = btnOneKeyConfirm;
        this.btnSmsConfirm = btnSmsConfirm;
        this.btnSwitchPhone = btnSwitchPhone;
        this.btnUsernameLogin = btnUsernameLogin;
        this.btnWechatConfirm = btnWechatConfirm;
        this.cbAgreePolicy = cbAgreePolicy;
        this.cbAgreePolicy2 = cbAgreePolicy2;
        this.cbAgreePolicy3 = cbAgreePolicy3;
        this.cbAgreePolicy4 = cbAgreePolicy4;
        this.etPassword = etPassword;
        this.etPhoneNumber = etPhoneNumber;
        this.etUsername = etUsername;
        this.etVerificationCode = etVerificationCode;
        this.flLoginHeaderBg = flLoginHeaderBg;
        this.indicator = indicator;
        this.ivLoginHeaderBg = ivLoginHeaderBg;
        this.ivOtherLoginIcon1 = ivOtherLoginIcon1;
        this.ivOtherLoginIcon2 = ivOtherLoginIcon2;
        this.ivOtherLoginIcon3 = ivOtherLoginIcon3;
        this.llLoginContentCard = llLoginContentCard;
        this.llLoginFormBox = llLoginFormBox;
        this.llOneKeyLoginDetail = llOneKeyLoginDetail;
        this.llOtherLoginIcon1 = llOtherLoginIcon1;
        this.llOtherLoginIcon2 = llOtherLoginIcon2;
        this.llOtherLoginIcon3 = llOtherLoginIcon3;
        this.llOtherLoginIcons = llOtherLoginIcons;
        this.llPhoneLoginIcon = llPhoneLoginIcon;
        this.llPhoneLoginIcon2 = llPhoneLoginIcon2;
        this.llSmsLoginDetail = llSmsLoginDetail;
        this.llSmsLoginIcon = llSmsLoginIcon;
        this.llSmsLoginIcon2 = llSmsLoginIcon2;
        this.llTabContainer = llTabContainer;
        this.llUsernameLoginDetail = llUsernameLoginDetail;
        this.llWechatLoginDetail = llWechatLoginDetail;
        this.llWechatLoginIcon = llWechatLoginIcon;
        this.llWechatLoginIcon2 = llWechatLoginIcon2;
        this.tvForgotPassword = tvForgotPassword;
        this.tvLoginTitle = tvLoginTitle;
        this.tvOneKeyLogin = tvOneKeyLogin;
        this.tvOtherLoginLabel1 = tvOtherLoginLabel1;
        this.tvOtherLoginLabel2 = tvOtherLoginLabel2;
        this.tvOtherLoginLabel3 = tvOtherLoginLabel3;
        this.tvSmsLogin = tvSmsLogin;
        this.tvUserAgreement = tvUserAgreement;
        this.tvUserAgreement2 = tvUserAgreement2;
        this.tvUserAgreement3 = tvUserAgreement3;
        this.tvUserAgreement4 = tvUserAgreement4;
        this.tvUsernameLogin = tvUsernameLogin;
        this.tvWechatLogin = tvWechatLogin;
    }

    /**
     * Returns the same view object that bind received, not a copy and not a newly inflated tree.
     * Calling this repeatedly always yields that one instance.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false. With no container, the inflater has nothing to build layout
     * parameters for the root from, so the root's own layout_ attributes are not turned into
     * LayoutParams here.
     */
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent is dereferenced to add the view. A caller asking to
     * attach must therefore pass a non-null parent. When attachToParent is false, parent may be
     * null.
     */
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot set to false, even when the caller wants to attach.
        // With attachToRoot true, LayoutInflater returns the parent instead of the inflated root,
        // and bind would then cast and search the wrong view. The parent is still passed so the
        // root gets layout parameters generated by that container.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            // Attaching by hand after inflating keeps root pointing at the layout's own top view.
            // addView then uses the layout parameters that were set during inflation.
            parent.addView(root);
        }
        // Both inflate paths end here, so a freshly inflated tree goes through the same checks as
        // one passed to bind directly.
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout, because it is cast at the return. It must also contain
     * every listed ID among its descendants. If an ID lookup fails, a NullPointerException is
     * thrown. If a view has the wrong class, a ClassCastException is thrown when it is assigned to
     * its typed variable.
     */
    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that its value survives a break. At the throw, it
        // still holds the ID whose lookup just failed.
        int id;
        // The labeled block works as an early exit. Any break jumps past the return straight to
        // the throw below, so the success path is only reached when every lookup inside returns
        // non-null.
        missingId: {
            // The lookups run in the same order as the fields. The order does not change the
            // result when all views exist. It only decides which ID is reported when several are
            // missing: the first absent one in this sequence wins, and later IDs are not checked.
            id = R.id.btn_get_code;
            // ViewBindings.findChildViewById searches the descendants of rootView for this ID and
            // returns null when none matches. The generic return type is inferred from the
            // variable, so no explicit cast is written.
            com.talvatec.live.widgets.CustomTextView btnGetCode = ViewBindings.findChildViewById(rootView, id);
            if (btnGetCode == null) {
                break missingId;
            }

            id = R.id.btn_one_key_confirm;
            com.talvatec.live.widgets.CustomButton btnOneKeyConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnOneKeyConfirm == null) {
                break missingId;
            }

            id = R.id.btn_sms_confirm;
            com.talvatec.live.widgets.CustomButton btnSmsConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnSmsConfirm == null) {
                break missingId;
            }

            id = R.id.btn_switch_phone;
            com.talvatec.live.widgets.CustomButton btnSwitchPhone = ViewBindings.findChildViewById(rootView, id);
            if (btnSwitchPhone == null) {
                break missingId;
            }

            id = R.id.btn_username_login;
            com.talvatec.live.widgets.CustomButton btnUsernameLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnUsernameLogin == null) {
                break missingId;
            }

            id = R.id.btn_wechat_confirm;
            com.talvatec.live.widgets.CustomButton btnWechatConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnWechatConfirm == null) {
                break missingId;
            }

            // The four checkbox lookups follow the same pattern as the buttons. cbAgreePolicy is
            // the only one held as AppCompatCheckBox.
            id = R.id.cb_agree_policy;
            AppCompatCheckBox cbAgreePolicy = ViewBindings.findChildViewById(rootView, id);
            if (cbAgreePolicy == null) {
                break missingId;
            }

            id = R.id.cb_agree_policy2;
            CheckBox cbAgreePolicy2 = ViewBindings.findChildViewById(rootView, id);
            if (cbAgreePolicy2 == null) {
                break missingId;
            }

            id = R.id.cb_agree_policy3;
            CheckBox cbAgreePolicy3 = ViewBindings.findChildViewById(rootView, id);
            if (cbAgreePolicy3 == null) {
                break missingId;
            }

            id = R.id.cb_agree_policy4;
            CheckBox cbAgreePolicy4 = ViewBindings.findChildViewById(rootView, id);
            if (cbAgreePolicy4 == null) {
                break missingId;
            }

            // The four text fields are looked up next. A layout that drops any one of them makes
            // bind throw, even if a particular caller never reads that field.
            id = R.id.et_password;
            EditText etPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPassword == null) {
                break missingId;
            }

            id = R.id.et_phone_number;
            EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (etPhoneNumber == null) {
                break missingId;
            }

            id = R.id.et_username;
            EditText etUsername = ViewBindings.findChildViewById(rootView, id);
            if (etUsername == null) {
                break missingId;
            }

            id = R.id.et_verification_code;
            EditText etVerificationCode = ViewBindings.findChildViewById(rootView, id);
            if (etVerificationCode == null) {
                break missingId;
            }

            id = R.id.fl_login_header_bg;
            FrameLayout flLoginHeaderBg = ViewBindings.findChildViewById(rootView, id);
            if (flLoginHeaderBg == null) {
                break missingId;
            }

            // Because indicator is declared as View, this lookup succeeds as long as some
            // descendant has R.id.indicator. No class check applies here.
            id = R.id.indicator;
            View indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.iv_login_header_bg;
            ImageView ivLoginHeaderBg = ViewBindings.findChildViewById(rootView, id);
            if (ivLoginHeaderBg == null) {
                break missingId;
            }

            id = R.id.iv_other_login_icon_1;
            ImageView ivOtherLoginIcon1 = ViewBindings.findChildViewById(rootView, id);
            if (ivOtherLoginIcon1 == null) {
                break missingId;
            }

            id = R.id.iv_other_login_icon_2;
            ImageView ivOtherLoginIcon2 = ViewBindings.findChildViewById(rootView, id);
            if (ivOtherLoginIcon2 == null) {
                break missingId;
            }

            id = R.id.iv_other_login_icon_3;
            ImageView ivOtherLoginIcon3 = ViewBindings.findChildViewById(rootView, id);
            if (ivOtherLoginIcon3 == null) {
                break missingId;
            }

            // This starts the run of seventeen LinearLayout lookups. Each one has the same null
            // check and break, so a single absent container stops binding at that point.
            id = R.id.ll_login_content_card;
            LinearLayout llLoginContentCard = ViewBindings.findChildViewById(rootView, id);
            if (llLoginContentCard == null) {
                break missingId;
            }

            id = R.id.ll_login_form_box;
            LinearLayout llLoginFormBox = ViewBindings.findChildViewById(rootView, id);
            if (llLoginFormBox == null) {
                break missingId;
            }

            id = R.id.ll_one_key_login_detail;
            LinearLayout llOneKeyLoginDetail = ViewBindings.findChildViewById(rootView, id);
            if (llOneKeyLoginDetail == null) {
                break missingId;
            }

            id = R.id.ll_other_login_icon_1;
            LinearLayout llOtherLoginIcon1 = ViewBindings.findChildViewById(rootView, id);
            if (llOtherLoginIcon1 == null) {
                break missingId;
            }

            id = R.id.ll_other_login_icon_2;
            LinearLayout llOtherLoginIcon2 = ViewBindings.findChildViewById(rootView, id);
            if (llOtherLoginIcon2 == null) {
                break missingId;
            }

            id = R.id.ll_other_login_icon_3;
            LinearLayout llOtherLoginIcon3 = ViewBindings.findChildViewById(rootView, id);
            if (llOtherLoginIcon3 == null) {
                break missingId;
            }

            id = R.id.ll_other_login_icons;
            LinearLayout llOtherLoginIcons = ViewBindings.findChildViewById(rootView, id);
            if (llOtherLoginIcons == null) {
                break missingId;
            }

            id = R.id.ll_phone_login_icon;
            LinearLayout llPhoneLoginIcon = ViewBindings.findChildViewById(rootView, id);
            if (llPhoneLoginIcon == null) {
                break missingId;
            }

            id = R.id.ll_phone_login_icon2;
            LinearLayout llPhoneLoginIcon2 = ViewBindings.findChildViewById(rootView, id);
            if (llPhoneLoginIcon2 == null) {
                break missingId;
            }

            id = R.id.ll_sms_login_detail;
            LinearLayout llSmsLoginDetail = ViewBindings.findChildViewById(rootView, id);
            if (llSmsLoginDetail == null) {
                break missingId;
            }

            id = R.id.ll_sms_login_icon;
            LinearLayout llSmsLoginIcon = ViewBindings.findChildViewById(rootView, id);
            if (llSmsLoginIcon == null) {
                break missingId;
            }

            id = R.id.ll_sms_login_icon2;
            LinearLayout llSmsLoginIcon2 = ViewBindings.findChildViewById(rootView, id);
            if (llSmsLoginIcon2 == null) {
                break missingId;
            }

            id = R.id.ll_tab_container;
            LinearLayout llTabContainer = ViewBindings.findChildViewById(rootView, id);
            if (llTabContainer == null) {
                break missingId;
            }

            id = R.id.ll_username_login_detail;
            LinearLayout llUsernameLoginDetail = ViewBindings.findChildViewById(rootView, id);
            if (llUsernameLoginDetail == null) {
                break missingId;
            }

            id = R.id.ll_wechat_login_detail;
            LinearLayout llWechatLoginDetail = ViewBindings.findChildViewById(rootView, id);
            if (llWechatLoginDetail == null) {
                break missingId;
            }

            id = R.id.ll_wechat_login_icon;
            LinearLayout llWechatLoginIcon = ViewBindings.findChildViewById(rootView, id);
            if (llWechatLoginIcon == null) {
                break missingId;
            }

            id = R.id.ll_wechat_login_icon2;
            LinearLayout llWechatLoginIcon2 = ViewBindings.findChildViewById(rootView, id);
            if (llWechatLoginIcon2 == null) {
                break missingId;
            }

            // The last group holds thirteen CustomTextView lookups, beginning with
            // R.id.tv_forgot_password. Suppose that ID were absent while all earlier ones were
            // present. Then id would equal R.id.tv_forgot_password at the break, and the message
            // would name that view.
            id = R.id.tv_forgot_password;
            com.talvatec.live.widgets.CustomTextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
            if (tvForgotPassword == null) {
                break missingId;
            }

            id = R.id.tv_login_title;
            com.talvatec.live.widgets.CustomTextView tvLoginTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLoginTitle == null) {
                break missingId;
            }

            id = R.id.tv_one_key_login;
            com.talvatec.live.widgets.CustomTextView tvOneKeyLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvOneKeyLogin == null) {
                break missingId;
            }

            id = R.id.tv_other_login_label_1;
            com.talvatec.live.widgets.CustomTextView tvOtherLoginLabel1 = ViewBindings.findChildViewById(rootView, id);
            if (tvOtherLoginLabel1 == null) {
                break missingId;
            }

            id = R.id.tv_other_login_label_2;
            com.talvatec.live.widgets.CustomTextView tvOtherLoginLabel2 = ViewBindings.findChildViewById(rootView, id);
            if (tvOtherLoginLabel2 == null) {
                break missingId;
            }

            id = R.id.tv_other_login_label_3;
            com.talvatec.live.widgets.CustomTextView tvOtherLoginLabel3 = ViewBindings.findChildViewById(rootView, id);
            if (tvOtherLoginLabel3 == null) {
                break missingId;
            }

            id = R.id.tv_sms_login;
            com.talvatec.live.widgets.CustomTextView tvSmsLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvSmsLogin == null) {
                break missingId;
            }

            id = R.id.tv_user_agreement;
            com.talvatec.live.widgets.CustomTextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
            if (tvUserAgreement == null) {
                break missingId;
            }

            id = R.id.tv_user_agreement2;
            com.talvatec.live.widgets.CustomTextView tvUserAgreement2 = ViewBindings.findChildViewById(rootView, id);
            if (tvUserAgreement2 == null) {
                break missingId;
            }

            id = R.id.tv_user_agreement3;
            com.talvatec.live.widgets.CustomTextView tvUserAgreement3 = ViewBindings.findChildViewById(rootView, id);
            if (tvUserAgreement3 == null) {
                break missingId;
            }

            id = R.id.tv_user_agreement4;
            com.talvatec.live.widgets.CustomTextView tvUserAgreement4 = ViewBindings.findChildViewById(rootView, id);
            if (tvUserAgreement4 == null) {
                break missingId;
            }

            id = R.id.tv_username_login;
            com.talvatec.live.widgets.CustomTextView tvUsernameLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvUsernameLogin == null) {
                break missingId;
            }

            // This is the final lookup. Reaching the next line means all fifty IDs resolved, so
            // every local variable passed to the constructor is non-null.
            id = R.id.tv_wechat_login;
            com.talvatec.live.widgets.CustomTextView tvWechatLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvWechatLogin == null) {
                break missingId;
            }

            // The cast to LinearLayout is done only after all lookups succeed. A root of another
            // class therefore passes the ID checks and only then fails with a ClassCastException.
            // The argument list must stay in the same order as the constructor's parameters.
            return new ActivityLoginBinding((LinearLayout) rootView, btnGetCode, btnOneKeyConfirm,
                    btnSmsConfirm, btnSwitchPhone, btnUsernameLogin, btnWechatConfirm, cbAgreePolicy,
                    cbAgreePolicy2, cbAgreePolicy3, cbAgreePolicy4, etPassword, etPhoneNumber,
                    etUsername, etVerificationCode, flLoginHeaderBg, indicator, ivLoginHeaderBg,
                    ivOtherLoginIcon1, ivOtherLoginIcon2, ivOtherLoginIcon3, llLoginContentCard,
                    llLoginFormBox, llOneKeyLoginDetail, llOtherLoginIcon1, llOtherLoginIcon2,
                    llOtherLoginIcon3, llOtherLoginIcons, llPhoneLoginIcon, llPhoneLoginIcon2,
                    llSmsLoginDetail, llSmsLoginIcon, llSmsLoginIcon2, llTabContainer,
                    llUsernameLoginDetail, llWechatLoginDetail, llWechatLoginIcon,
                    llWechatLoginIcon2, tvForgotPassword, tvLoginTitle, tvOneKeyLogin,
                    tvOtherLoginLabel1, tvOtherLoginLabel2, tvOtherLoginLabel3, tvSmsLogin,
                    tvUserAgreement, tvUserAgreement2, tvUserAgreement3, tvUserAgreement4,
                    tvUsernameLogin, tvWechatLogin);
        }
        // This line runs only after a break. getResourceName turns the numeric ID into its full
        // resource name, of the form package:id/entry. For example, a missing et_username becomes
        // a name ending in id/et_username, which is readable in a crash report. If the ID is not a
        // resource of this app, getResourceName itself throws before the message is built.
        String missingId = rootView.getResources().getResourceName(id);
        // The view lookup failed on a required ID, so a NullPointerException is raised rather than
        // returning a binding with null fields. The message gives the entry name to search for in
        // the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
