/*
 * Binds the layout R.layout.dialog_login_success_sms to a LinearLayout root and a single confirm
 * button: inflate builds the tree, and bind finds the button by id or throws.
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

public final class DialogLoginSuccessSmsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnConfirm;

    private DialogLoginSuccessSmsBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLoginSuccessSmsBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLoginSuccessSmsBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so root is the layout's top view. When attachToParent is true the
        // view is added afterwards, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.dialog_login_success_sms, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLoginSuccessSmsBinding bind(@NonNull View rootView) {
        // Breaks out with id set to the view that is missing.
        int id;
        // btn_confirm is the only required view, so any break reports that id.
        missingId:
        {
            id = R.id.btn_confirm;
            Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            // The cast requires the layout's outer element to be a LinearLayout; otherwise
            // ClassCastException is thrown here.
            return new DialogLoginSuccessSmsBinding((LinearLayout) rootView, btnConfirm);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
