/*
 * Binds the permission denied dialog layout: inflate builds the tree from
 * R.layout.dialog_permission_denied, and bind finds three required children (a confirm button, a
 * warning icon and a message text). bind then passes them with the LinearLayout root to the
 * private constructor. Nothing here sets content or listeners, so callers work through the public
 * fields once a binding is returned.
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

public final class DialogPermissionDeniedBinding implements ViewBinding {
    /**
     * Exposed through getRoot typed as LinearLayout, matching the cast in bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final ImageView ivWarningIcon;

    @NonNull
    public final TextView tvDeniedMessage;

    private DialogPermissionDeniedBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
                                          @NonNull ImageView ivWarningIcon, @NonNull TextView tvDeniedMessage) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.ivWarningIcon = ivWarningIcon;
        this.tvDeniedMessage = tvDeniedMessage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPermissionDeniedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPermissionDeniedBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the result is the layout root. The optional addView needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_permission_denied, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPermissionDeniedBinding bind(@NonNull View rootView) {
        // Breaks out with id set to the first view that is missing.
        int id;
        // Example: if btn_confirm is found and iv_warning_icon is not, the break leaves id as
        // R.id.iv_warning_icon and tv_denied_message is never searched.
        missingId:
        {
            id = R.id.btn_confirm;
            Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.iv_warning_icon;
            ImageView ivWarningIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivWarningIcon == null) {
                break missingId;
            }

            id = R.id.tv_denied_message;
            TextView tvDeniedMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvDeniedMessage == null) {
                break missingId;
            }

            return new DialogPermissionDeniedBinding((LinearLayout) rootView, btnConfirm, ivWarningIcon,
                    tvDeniedMessage);
        }
        // The id becomes a resource name only on this failure path, giving a readable message in
        // the NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
