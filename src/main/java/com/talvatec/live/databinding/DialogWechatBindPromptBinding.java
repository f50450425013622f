/*
 * Wraps the dialog_wechat_bind_prompt layout, a LinearLayout root holding a confirm button, an
 * icon and a message text, so callers reach those views through typed fields instead of repeated
 * lookups. Either inflate overload builds the view tree and hands it to bind. bind resolves each
 * child by id and only then calls the private constructor, so an instance exists only when all
 * three views were found.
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

/**
 * 微信绑定提示对话框的ViewBinding类
 */
public final class DialogWechatBindPromptBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final ImageView ivPromptIcon;

    @NonNull
    public final TextView tvPromptMessage;

    private DialogWechatBindPromptBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnConfirm, @NonNull ImageView ivPromptIcon, @NonNull TextView tvPromptMessage) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.ivPromptIcon = ivPromptIcon;
        this.tvPromptMessage = tvPromptMessage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogWechatBindPromptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogWechatBindPromptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false while still giving the parent lets the inflater take layout parameters
        // from the parent without attaching, so the call returns this layout's own root for bind;
        // attachment, when asked for, is done by the explicit addView below.
        View root = inflater.inflate(R.layout.dialog_wechat_bind_prompt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogWechatBindPromptBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before the lookup, so a break out of this block leaves id naming
        // the first missing view in the order listed, and the exception below reports that one.
        missingId: {
            id = R.id.btn_confirm;
            Button btnConfirm = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.iv_prompt_icon;
            ImageView ivPromptIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPromptIcon == null) {
                break missingId;
            }

            id = R.id.tv_prompt_message;
            TextView tvPromptMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPromptMessage == null) {
                break missingId;
            }

            return new DialogWechatBindPromptBinding((LinearLayout) rootView, btnConfirm, ivPromptIcon,
                tvPromptMessage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
