/*
 * Binds the layout R.layout.dialog_login_success_onekey, whose only required child is a confirm
 * button: inflate creates the tree, and bind looks the button up and wraps it with the
 * LinearLayout root.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.talvatec.live.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogLoginSuccessOnekeyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnConfirm;

    private DialogLoginSuccessOnekeyBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLoginSuccessOnekeyBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is left unattached and without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLoginSuccessOnekeyBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach, so bind receives the layout root; attachToParent true
        // requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.dialog_login_success_onekey, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLoginSuccessOnekeyBinding bind(@NonNull View rootView) {
        // Breaks out with id set to the view that is missing.
        int id;
        // There is only one lookup, so reaching the break always means btn_confirm is missing.
        missingId:
        {
            id = R.id.btn_confirm;
            Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            return new DialogLoginSuccessOnekeyBinding((LinearLayout) rootView, btnConfirm);
        }
        // The message names the missing id by its resource name, here the one for btn_confirm.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
