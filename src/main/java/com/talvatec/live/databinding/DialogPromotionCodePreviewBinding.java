/*
 * Binds the promotion code preview dialog layout: inflate builds the tree from
 * R.layout.dialog_promotion_code_preview. bind looks up five required children, among them a
 * bottom action bar, a close button and the preview image, before building the binding around the
 * RelativeLayout root. The binding holds only references, so callers set images and click handlers
 * through its public fields.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talvatec.live.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogPromotionCodePreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomActions;

  @NonNull
  public final ImageButton btnClose;

  /**
   * Typed LinearLayout, so the view with id btn_share_wechat must be a LinearLayout or the typed
   * lookup in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout btnShareWechat;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final ImageView previewImage;

  private DialogPromotionCodePreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomActions, @NonNull ImageButton btnClose,
      @NonNull LinearLayout btnShareWechat, @NonNull FrameLayout imageContainer,
      @NonNull ImageView previewImage) {
    this.rootView = rootView;
    this.bottomActions = bottomActions;
    this.btnClose = btnClose;
    this.btnShareWechat = btnShareWechat;
    this.imageContainer = imageContainer;
    this.previewImage = previewImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPromotionCodePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPromotionCodePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the layout's own view. addView attaches it afterwards only
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_promotion_code_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPromotionCodePreviewBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // Example: with bottom_actions and btn_close present but btn_share_wechat absent, id is left
    // as R.id.btn_share_wechat and the last two lookups are skipped.
    missingId: {
      id = R.id.bottom_actions;
      LinearLayout bottomActions = ViewBindings.findChildViewById(rootView, id);
      if (bottomActions == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_share_wechat;
      LinearLayout btnShareWechat = ViewBindings.findChildViewById(rootView, id);
      if (btnShareWechat == null) {
        break missingId;
      }

      id = R.id.image_container;
      FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.preview_image;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      return new DialogPromotionCodePreviewBinding((RelativeLayout) rootView, bottomActions,
          btnClose, btnShareWechat, imageContainer, previewImage);
    }
    // getResourceName maps the id back to its resource name so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
