/*
 * Wraps the questionnaire-detail layout in a holder that gives typed access to seven of its views,
 * and fails early if any of them is absent. Both inflate methods end in bind, and a caller with an
 * existing root can call bind directly. bind looks up each required view by id in a fixed order.
 * It builds the holder only when all seven are found; the first miss stops the search and throws
 * an exception naming that id.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatec.live.R;

/**
 * Only bind creates instances, because the constructor is private, so every public view field is
 * non-null once an instance exists.
 */
public final class LivekitDialogQuestionnaireDetailBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView btnQuestionnaireSubmit;

    @NonNull
    public final ImageView ivDetailBack;

    @NonNull
    public final LinearLayout layoutFormContainer;

    @NonNull
    public final LinearLayout layoutHeader;

    @NonNull
    public final TextView tvDetailDescription;

    @NonNull
    public final TextView tvDetailRemarks;

    @NonNull
    public final TextView tvDetailTitle;

    /**
     * Stores views that bind has already found and null-checked; it does no lookups of its own.
     */
    private LivekitDialogQuestionnaireDetailBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView btnQuestionnaireSubmit, @NonNull ImageView ivDetailBack,
            @NonNull LinearLayout layoutFormContainer, @NonNull LinearLayout layoutHeader,
            @NonNull TextView tvDetailDescription, @NonNull TextView tvDetailRemarks,
            @NonNull TextView tvDetailTitle) {
        this.rootView = rootView;
        this.btnQuestionnaireSubmit = btnQuestionnaireSubmit;
        this.ivDetailBack = ivDetailBack;
        this.layoutFormContainer = layoutFormContainer;
        this.layoutHeader = layoutHeader;
        this.tvDetailDescription = tvDetailDescription;
        this.tvDetailRemarks = tvDetailRemarks;
        this.tvDetailTitle = tvDetailTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static LivekitDialogQuestionnaireDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the code calls parent.addView
     * on it.
     */
    @NonNull
    public static LivekitDialogQuestionnaireDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when attaching, so the inflater returns the layout's own root rather
        // than parent; parent is still used to build the root's layout params.
        View root = inflater.inflate(R.layout.livekit_dialog_questionnaire_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a RelativeLayout or the final cast throws ClassCastException, and each view
     * found must match its field's declared type.
     */
    @NonNull
    public static LivekitDialogQuestionnaireDetailBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the first missing view can be reported.
        int id;
        // A null lookup breaks out of this labelled block and skips the constructor, leaving id
        // set to the lookup that failed.
        missingId: {
            // Lookups follow alphabetical order of id name, so when several views are missing only
            // the first in that order is reported.
            id = R.id.btn_questionnaire_submit;
            TextView btnQuestionnaireSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnQuestionnaireSubmit == null) {
                break missingId;
            }

            id = R.id.iv_detail_back;
            ImageView ivDetailBack = ViewBindings.findChildViewById(rootView, id);
            if (ivDetailBack == null) {
                break missingId;
            }

            id = R.id.layout_form_container;
            LinearLayout layoutFormContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutFormContainer == null) {
                break missingId;
            }

            id = R.id.layout_header;
            LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
            if (layoutHeader == null) {
                break missingId;
            }

            id = R.id.tv_detail_description;
            TextView tvDetailDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDetailDescription == null) {
                break missingId;
            }

            id = R.id.tv_detail_remarks;
            TextView tvDetailRemarks = ViewBindings.findChildViewById(rootView, id);
            if (tvDetailRemarks == null) {
                break missingId;
            }

            id = R.id.tv_detail_title;
            TextView tvDetailTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDetailTitle == null) {
                break missingId;
            }

            return new LivekitDialogQuestionnaireDetailBinding((RelativeLayout) rootView,
                    btnQuestionnaireSubmit, ivDetailBack, layoutFormContainer, layoutHeader,
                    tvDetailDescription, tvDetailRemarks, tvDetailTitle);
        }
        // Example: if only iv_detail_back is missing, id equals R.id.iv_detail_back here, and the
        // message ends with its full name in package:id/iv_detail_back form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
