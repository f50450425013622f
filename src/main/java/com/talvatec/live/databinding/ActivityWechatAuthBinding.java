/*
 * Gives typed access to the six widgets of the activity_wechat_auth layout, whose root is a
 * LinearLayout. inflate creates the tree and passes it to bind. bind finds each required child by
 * id, stops at the first one missing, and constructs the binding only when all six are present.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvatec.live.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityWechatAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBindNow;

  @NonNull
  public final ImageView ivWechatLogo;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvBindAccount;

  @NonNull
  public final TextView tvPermissionDetail;

  @NonNull
  public final TextView tvPermissionTitle;

  private ActivityWechatAuthBinding(@NonNull LinearLayout rootView, @NonNull Button btnBindNow,
      @NonNull ImageView ivWechatLogo, @NonNull TextView tvAppName, @NonNull TextView tvBindAccount,
      @NonNull TextView tvPermissionDetail, @NonNull TextView tvPermissionTitle) {
    this.rootView = rootView;
    this.btnBindNow = btnBindNow;
    this.ivWechatLogo = ivWechatLogo;
    this.tvAppName = tvAppName;
    this.tvBindAccount = tvBindAccount;
    this.tvPermissionDetail = tvPermissionDetail;
    this.tvPermissionTitle = tvPermissionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWechatAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never asked to attach; with attachToParent true the root is added to parent
   * afterwards, so parent must be non-null in that case. With a null parent the root carries no
   * parent-derived layout params.
   */
  @NonNull
  public static ActivityWechatAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wechat_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWechatAuthBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block acts as an early exit: any null lookup breaks out to the error path below.
    // At that point id still holds the id of the view that failed, since it is reassigned just
    // before each search.
    missingId: {
      id = R.id.btn_bind_now;
      Button btnBindNow = ViewBindings.findChildViewById(rootView, id);
      if (btnBindNow == null) {
        break missingId;
      }

      id = R.id.iv_wechat_logo;
      ImageView ivWechatLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivWechatLogo == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_bind_account;
      TextView tvBindAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvBindAccount == null) {
        break missingId;
      }

      id = R.id.tv_permission_detail;
      TextView tvPermissionDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionDetail == null) {
        break missingId;
      }

      id = R.id.tv_permission_title;
      TextView tvPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a LinearLayout fails here
      // with ClassCastException, after all child lookups have succeeded.
      return new ActivityWechatAuthBinding((LinearLayout) rootView, btnBindNow, ivWechatLogo,
          tvAppName, tvBindAccount, tvPermissionDetail, tvPermissionTitle);
    }
    // The message is built from the resource name of the failing id, for example one ending in
    // ":id/tv_bind_account" when that text view is absent. The exception type is
    // NullPointerException even though no null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
