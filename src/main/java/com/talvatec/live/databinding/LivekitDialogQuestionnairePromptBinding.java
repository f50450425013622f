/*
 * Wraps the questionnaire-prompt layout in a holder with typed fields for eight of its views: a
 * join button, an icon frame and icon, a close image, a container and three text lines. Either
 * inflate method builds the view tree and passes its root to bind, or a caller can give bind a
 * root it already has. bind checks each id in a fixed sequence. It builds the holder through the
 * private constructor only if all eight views exist, and otherwise throws, naming the first
 * missing id.
 */
package com.talvatec.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
 * Only bind constructs this class, and it does so after every lookup has succeeded, so no public
 * field is ever null.
 */
public final class LivekitDialogQuestionnairePromptBinding implements ViewBinding {
    /**
     * Typed as RelativeLayout because bind casts the inflated root to that class before storing
     * it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView btnPromptJoin;

    @NonNull
    public final FrameLayout iconContainer;

    @NonNull
    public final ImageView ivPromptClose;

    @NonNull
    public final ImageView ivPromptIcon;

    @NonNull
    public final LinearLayout questionnairePromptContainer;

    @NonNull
    public final TextView tvPromptLine1;

    @NonNull
    public final TextView tvPromptLine2;

    @NonNull
    public final TextView tvPromptTitle;

    /**
     * Assigns views already located and null-checked by bind; there is no validation here.
     */
    private LivekitDialogQuestionnairePromptBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView btnPromptJoin, @NonNull FrameLayout iconContainer,
            @NonNull ImageView ivPromptClose, @NonNull ImageView ivPromptIcon,
            @NonNull LinearLayout questionnairePromptContainer, @NonNull TextView tvPromptLine1,
            @NonNull TextView tvPromptLine2, @NonNull TextView tvPromptTitle) {
        this.rootView = rootView;
        this.btnPromptJoin = btnPromptJoin;
        this.iconContainer = iconContainer;
        this.ivPromptClose = ivPromptClose;
        this.ivPromptIcon = ivPromptIcon;
        this.questionnairePromptContainer = questionnairePromptContainer;
        this.tvPromptLine1 = tvPromptLine1;
        this.tvPromptLine2 = tvPromptLine2;
        this.tvPromptTitle = tvPromptTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attachment, so the root gets no container layout params.
     */
    @NonNull
    public static LivekitDialogQuestionnairePromptBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, since parent.addView is called on it.
     */
    @NonNull
    public static LivekitDialogQuestionnairePromptBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater's return value as the layout root, which bind needs, instead of
        // parent; a non-null parent still supplies the root's layout params.
        View root = inflater.inflate(R.layout.livekit_dialog_questionnaire_prompt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a RelativeLayout for the final cast to succeed, and each view found must
     * match the declared type of its field.
     */
    @NonNull
    public static LivekitDialogQuestionnairePromptBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the first missing view can be reported.
        int id;
        // A null result exits this labelled block without building the holder, leaving id set to
        // the view that was not found.
        missingId: {
            // Order is alphabetical by id name, so if several views are absent, the one earliest
            // in this sequence is the one reported.
            id = R.id.btn_prompt_join;
            TextView btnPromptJoin = ViewBindings.findChildViewById(rootView, id);
            if (btnPromptJoin == null) {
                break missingId;
            }

            id = R.id.icon_container;
            FrameLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
            if (iconContainer == null) {
                break missingId;
            }

            id = R.id.iv_prompt_close;
            ImageView ivPromptClose = ViewBindings.findChildViewById(rootView, id);
            if (ivPromptClose == null) {
                break missingId;
            }

            id = R.id.iv_prompt_icon;
            ImageView ivPromptIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivPromptIcon == null) {
                break missingId;
            }

            id = R.id.questionnaire_prompt_container;
            LinearLayout questionnairePromptContainer = ViewBindings.findChildViewById(rootView, id);
            if (questionnairePromptContainer == null) {
                break missingId;
            }

            id = R.id.tv_prompt_line1;
            TextView tvPromptLine1 = ViewBindings.findChildViewById(rootView, id);
            if (tvPromptLine1 == null) {
                break missingId;
            }

            id = R.id.tv_prompt_line2;
            TextView tvPromptLine2 = ViewBindings.findChildViewById(rootView, id);
            if (tvPromptLine2 == null) {
                break missingId;
            }

            id = R.id.tv_prompt_title;
            TextView tvPromptTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPromptTitle == null) {
                break missingId;
            }

            return new LivekitDialogQuestionnairePromptBinding((RelativeLayout) rootView,
                    btnPromptJoin, iconContainer, ivPromptClose, ivPromptIcon,
                    questionnairePromptContainer, tvPromptLine1, tvPromptLine2, tvPromptTitle);
        }
        // Example: if only tv_prompt_title is missing, all seven earlier lookups succeed, id ends
        // as R.id.tv_prompt_title, and the message carries its package:id/tv_prompt_title name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
