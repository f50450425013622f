/*
 * Wraps the questionnaire-tip layout in a holder that exposes eight of its views as typed fields:
 * a confirm button, an icon and its frame, a close image, a container and three text lines. Both
 * inflate overloads funnel into bind, and bind also accepts a root inflated elsewhere. bind
 * searches for each required id in turn and calls the private constructor only after all eight are
 * found. Otherwise it throws at the first absent view, using that view's resource name.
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
 * The constructor is private and bind fills it only with non-null views, so callers can use every
 * public field without null checks.
 */
public final class LivekitDialogQuestionnaireTipBinding implements ViewBinding {
    /**
     * Declared as RelativeLayout because bind casts the root to that class; getRoot returns it
     * with that type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView btnQuestionnaireConfirm;

    @NonNull
    public final ImageView ivQuestionnaireIcon;

    @NonNull
    public final ImageView ivQuestionnaireTipClose;

    @NonNull
    public final FrameLayout questionnaireIconContainer;

    @NonNull
    public final LinearLayout questionnaireTipContainer;

    @NonNull
    public final TextView tvQuestionnaireLine1;

    @NonNull
    public final TextView tvQuestionnaireLine2;

    @NonNull
    public final TextView tvQuestionnaireTitle;

    /**
     * Stores the eight views bind located; it performs no checks of its own.
     */
    private LivekitDialogQuestionnaireTipBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView btnQuestionnaireConfirm, @NonNull ImageView ivQuestionnaireIcon,
            @NonNull ImageView ivQuestionnaireTipClose,
            @NonNull FrameLayout questionnaireIconContainer,
            @NonNull LinearLayout questionnaireTipContainer, @NonNull TextView tvQuestionnaireLine1,
            @NonNull TextView tvQuestionnaireLine2, @NonNull TextView tvQuestionnaireTitle) {
        this.rootView = rootView;
        this.btnQuestionnaireConfirm = btnQuestionnaireConfirm;
        this.ivQuestionnaireIcon = ivQuestionnaireIcon;
        this.ivQuestionnaireTipClose = ivQuestionnaireTipClose;
        this.questionnaireIconContainer = questionnaireIconContainer;
        this.questionnaireTipContainer = questionnaireTipContainer;
        this.tvQuestionnaireLine1 = tvQuestionnaireLine1;
        this.tvQuestionnaireLine2 = tvQuestionnaireLine2;
        this.tvQuestionnaireTitle = tvQuestionnaireTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so the root is neither attached nor given layout params from a container.
     */
    @NonNull
    public static LivekitDialogQuestionnaireTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing attachToParent true with a null parent is not allowed, because parent.addView is
     * then called.
     */
    @NonNull
    public static LivekitDialogQuestionnaireTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout's own root rather than parent, so bind
        // receives the right view; attaching happens in the next step.
        View root = inflater.inflate(R.layout.livekit_dialog_questionnaire_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Fails with ClassCastException when the root is not a RelativeLayout or a found view has an
     * unexpected type for its field.
     */
    @NonNull
    public static LivekitDialogQuestionnaireTipBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the first missing view can be reported.
        int id;
        // On any null lookup the code breaks out of this labelled block, skips the return and goes
        // to the exception below, with id naming the view not found.
        missingId: {
            // The ids are checked alphabetically, so btn_questionnaire_confirm is first and
            // tv_questionnaire_title last; with several absent, only the first missing one in this
            // order is named.
            id = R.id.btn_questionnaire_confirm;
            TextView btnQuestionnaireConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnQuestionnaireConfirm == null) {
                break missingId;
            }

            id = R.id.iv_questionnaire_icon;
            ImageView ivQuestionnaireIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivQuestionnaireIcon == null) {
                break missingId;
            }

            id = R.id.iv_questionnaire_tip_close;
            ImageView ivQuestionnaireTipClose = ViewBindings.findChildViewById(rootView, id);
            if (ivQuestionnaireTipClose == null) {
                break missingId;
            }

            id = R.id.questionnaire_icon_container;
            FrameLayout questionnaireIconContainer = ViewBindings.findChildViewById(rootView, id);
            if (questionnaireIconContainer == null) {
                break missingId;
            }

            id = R.id.questionnaire_tip_container;
            LinearLayout questionnaireTipContainer = ViewBindings.findChildViewById(rootView, id);
            if (questionnaireTipContainer == null) {
                break missingId;
            }

            id = R.id.tv_questionnaire_line1;
            TextView tvQuestionnaireLine1 = ViewBindings.findChildViewById(rootView, id);
            if (tvQuestionnaireLine1 == null) {
                break missingId;
            }

            id = R.id.tv_questionnaire_line2;
            TextView tvQuestionnaireLine2 = ViewBindings.findChildViewById(rootView, id);
            if (tvQuestionnaireLine2 == null) {
                break missingId;
            }

            id = R.id.tv_questionnaire_title;
            TextView tvQuestionnaireTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvQuestionnaireTitle == null) {
                break missingId;
            }

            return new LivekitDialogQuestionnaireTipBinding((RelativeLayout) rootView,
                    btnQuestionnaireConfirm, ivQuestionnaireIcon, ivQuestionnaireTipClose,
                    questionnaireIconContainer, questionnaireTipContainer, tvQuestionnaireLine1,
                    tvQuestionnaireLine2, tvQuestionnaireTitle);
        }
        // Example: if questionnaire_icon_container is absent, the three lookups before it succeed,
        // id equals R.id.questionnaire_icon_container, and the message ends with its
        // package:id/questionnaire_icon_container name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
