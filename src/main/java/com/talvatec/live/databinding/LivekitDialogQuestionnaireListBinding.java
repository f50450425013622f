/*
 * Wraps the questionnaire-list layout in a holder that exposes ten of its views as typed fields:
 * three card containers, a back image, two list or header containers and four tab labels. Callers
 * inflate the layout through either inflate method, which both delegate to bind, or pass an
 * already inflated root to bind. bind finds each view by id one after another. Only when all ten
 * are present does it call the private constructor; otherwise it throws, naming the first id it
 * could not find.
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
 * The constructor is private and bind rejects every null lookup, so an instance never holds a null
 * view.
 */
public final class LivekitDialogQuestionnaireListBinding implements ViewBinding {
    /**
     * Kept as RelativeLayout because bind casts the root to that class; getRoot hands back this
     * same object.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout cardItem1;

    @NonNull
    public final LinearLayout cardItem2;

    @NonNull
    public final LinearLayout cardItem3;

    @NonNull
    public final ImageView ivQuestionnaireListBack;

    @NonNull
    public final LinearLayout layoutHeaderList;

    @NonNull
    public final LinearLayout layoutQuestionnaireList;

    @NonNull
    public final TextView tabAll;

    @NonNull
    public final TextView tabFinished;

    @NonNull
    public final TextView tabNotStart;

    @NonNull
    public final TextView tabRunning;

    /**
     * Only assigns the views bind has collected; callers reach it solely through bind.
     */
    private LivekitDialogQuestionnaireListBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout cardItem1, @NonNull LinearLayout cardItem2,
            @NonNull LinearLayout cardItem3, @NonNull ImageView ivQuestionnaireListBack,
            @NonNull LinearLayout layoutHeaderList, @NonNull LinearLayout layoutQuestionnaireList,
            @NonNull TextView tabAll, @NonNull TextView tabFinished, @NonNull TextView tabNotStart,
            @NonNull TextView tabRunning) {
        this.rootView = rootView;
        this.cardItem1 = cardItem1;
        this.cardItem2 = cardItem2;
        this.cardItem3 = cardItem3;
        this.ivQuestionnaireListBack = ivQuestionnaireListBack;
        this.layoutHeaderList = layoutHeaderList;
        this.layoutQuestionnaireList = layoutQuestionnaireList;
        this.tabAll = tabAll;
        this.tabFinished = tabFinished;
        this.tabNotStart = tabNotStart;
        this.tabRunning = tabRunning;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Same as calling the three-argument form with a null parent and attachToParent false, so the
     * root stays detached.
     */
    @NonNull
    public static LivekitDialogQuestionnaireListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, since the code calls parent.addView on it.
     */
    @NonNull
    public static LivekitDialogQuestionnaireListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument stays false so that inflate returns the layout root itself, which
        // bind needs, instead of the parent; attaching is done separately on the next lines.
        View root = inflater.inflate(R.layout.livekit_dialog_questionnaire_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws ClassCastException if the root is not a RelativeLayout, or if a view with one of
     * these ids has another type than its field.
     */
    @NonNull
    public static LivekitDialogQuestionnaireListBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the first missing view can be reported.
        int id;
        // Breaking out of this labelled block on the first null lookup bypasses the return and
        // reaches the error report with id still naming that lookup.
        missingId: {
            // The ten lookups run in alphabetical order of id name, so card_item_1 is checked
            // first and tab_running last; with several views absent, only the earliest in this
            // order appears in the message.
            id = R.id.card_item_1;
            LinearLayout cardItem1 = ViewBindings.findChildViewById(rootView, id);
            if (cardItem1 == null) {
                break missingId;
            }

            id = R.id.card_item_2;
            LinearLayout cardItem2 = ViewBindings.findChildViewById(rootView, id);
            if (cardItem2 == null) {
                break missingId;
            }

            id = R.id.card_item_3;
            LinearLayout cardItem3 = ViewBindings.findChildViewById(rootView, id);
            if (cardItem3 == null) {
                break missingId;
            }

            id = R.id.iv_questionnaire_list_back;
            ImageView ivQuestionnaireListBack = ViewBindings.findChildViewById(rootView, id);
            if (ivQuestionnaireListBack == null) {
                break missingId;
            }

            id = R.id.layout_header_list;
            LinearLayout layoutHeaderList = ViewBindings.findChildViewById(rootView, id);
            if (layoutHeaderList == null) {
                break missingId;
            }

            id = R.id.layout_questionnaire_list;
            LinearLayout layoutQuestionnaireList = ViewBindings.findChildViewById(rootView, id);
            if (layoutQuestionnaireList == null) {
                break missingId;
            }

            id = R.id.tab_all;
            TextView tabAll = ViewBindings.findChildViewById(rootView, id);
            if (tabAll == null) {
                break missingId;
            }

            id = R.id.tab_finished;
            TextView tabFinished = ViewBindings.findChildViewById(rootView, id);
            if (tabFinished == null) {
                break missingId;
            }

            id = R.id.tab_not_start;
            TextView tabNotStart = ViewBindings.findChildViewById(rootView, id);
            if (tabNotStart == null) {
                break missingId;
            }

            id = R.id.tab_running;
            TextView tabRunning = ViewBindings.findChildViewById(rootView, id);
            if (tabRunning == null) {
                break missingId;
            }

            return new LivekitDialogQuestionnaireListBinding((RelativeLayout) rootView, cardItem1,
                    cardItem2, cardItem3, ivQuestionnaireListBack, layoutHeaderList,
                    layoutQuestionnaireList, tabAll, tabFinished, tabNotStart, tabRunning);
        }
        // Example: if the three cards, the back image and both containers are found but tab_all is
        // not, id is R.id.tab_all and the exception text ends with its package:id/tab_all name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
