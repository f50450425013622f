/*
 * Binds the location permission dialog layout: inflate creates the tree from
 * R.layout.dialog_location_permission and passes it to bind. bind resolves four required children
 * by id and builds the binding through the private constructor. A caller reads getRoot for the
 * LinearLayout root and the public final fields for the children, which bind guarantees are
 * non-null.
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

public final class DialogLocationPermissionBinding implements ViewBinding {
    /**
     * Held as LinearLayout because bind casts the root to that type; a layout with another outer
     * element fails the cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnAllow;

    @NonNull
    public final Button btnDeny;

    @NonNull
    public final ImageView ivLocationIcon;

    @NonNull
    public final TextView tvPermissionMessage;

    private DialogLocationPermissionBinding(@NonNull LinearLayout rootView, @NonNull Button btnAllow,
                                            @NonNull Button btnDeny, @NonNull ImageView ivLocationIcon,
                                            @NonNull TextView tvPermissionMessage) {
        this.rootView = rootView;
        this.btnAllow = btnAllow;
        this.btnDeny = btnDeny;
        this.ivLocationIcon = ivLocationIcon;
        this.tvPermissionMessage = tvPermissionMessage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLocationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLocationPermissionBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here, so root is the layout's own top view. Adding to parent
        // happens below and needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_location_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLocationPermissionBinding bind(@NonNull View rootView) {
        // Breaks out with id set to the first view that is missing.
        int id;
        // Lookups run in the order btn_allow, btn_deny, iv_location_icon, tv_permission_message.
        // The first null stops the search, so only that one view is named even if several are
        // absent.
        missingId:
        {
            id = R.id.btn_allow;
            Button btnAllow = ViewBindings.findChildViewById(rootView, id);
            if (btnAllow == null) {
                break missingId;
            }

            id = R.id.btn_deny;
            Button btnDeny = ViewBindings.findChildViewById(rootView, id);
            if (btnDeny == null) {
                break missingId;
            }

            id = R.id.iv_location_icon;
            ImageView ivLocationIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivLocationIcon == null) {
                break missingId;
            }

            id = R.id.tv_permission_message;
            TextView tvPermissionMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvPermissionMessage == null) {
                break missingId;
            }

            return new DialogLocationPermissionBinding((LinearLayout) rootView, btnAllow, btnDeny,
                    ivLocationIcon, tvPermissionMessage);
        }
        // getResourceName turns the numeric id into its resource name for the message, for example
        // the name for id/btn_deny when only btn_allow was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
