/*
 * Binds the login success dialog layout: inflate creates the tree from
 * R.layout.dialog_login_success, and bind looks up three required children (a confirm button, an
 * icon and a message text) before building the binding. The binding only holds references and sets
 * no text or listeners, so callers configure the views through the public fields after inflate or
 * bind returns.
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

public final class DialogLoginSuccessBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final ImageView ivSuccessIcon;

    @NonNull
    public final TextView tvSuccessMessage;

    /**
     * Only bind calls this, so each argument has already been checked against null.
     */
    private DialogLoginSuccessBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
                                      @NonNull ImageView ivSuccessIcon, @NonNull TextView tvSuccessMessage) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.ivSuccessIcon = ivSuccessIcon;
        this.tvSuccessMessage = tvSuccessMessage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLoginSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLoginSuccessBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps root as the layout's own view for bind. addView then attaches it
        // only on request, and requires parent to be non-null in that case.
        View root = inflater.inflate(R.layout.dialog_login_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLoginSuccessBinding bind(@NonNull View rootView) {
        // Breaks out with id set to the first view that is missing.
        int id;
        // A break leaves id on the first view that was not found, in the order btn_confirm,
        // iv_success_icon, tv_success_message.
        missingId:
        {
            id = R.id.btn_confirm;
            Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.iv_success_icon;
            ImageView ivSuccessIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivSuccessIcon == null) {
                break missingId;
            }

            id = R.id.tv_success_message;
            TextView tvSuccessMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvSuccessMessage == null) {
                break missingId;
            }

            // Reached only when all three lookups succeed; the LinearLayout cast throws
            // ClassCastException for any other root type.
            return new DialogLoginSuccessBinding((LinearLayout) rootView, btnConfirm, ivSuccessIcon,
                    tvSuccessMessage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
