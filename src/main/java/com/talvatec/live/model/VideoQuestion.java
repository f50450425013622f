/*
 * Holds one quiz question tied to a video: its title, raw options text, answer, a chosen value, a
 * numeric type and a checked flag. It also has an optional array of choices, each with its own
 * checked flag and value. Only getAnswer substitutes "" for null; every other accessor passes the
 * stored value through. The choices array is kept and returned as the same reference, so edits to
 * its elements show up in the question.
 */
package com.talvatec.live.model;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VideoQuestion {
    @Nullable
    private String id;

    @Nullable
    private String title;

    @Nullable
    private String options;

    @Nullable
    private String answer;

    @Nullable
    private String value;

    /**
     * No values are defined here for type, and until it is set it stays 0.
     */
    private int type;

    @Nullable
    private String videoId;

    /**
     * This question-level flag is separate from each choice's checked flag; nothing here keeps the
     * two in step.
     */
    private boolean checked;

    @Nullable
    private VideoQuestionChoice[] choices;

    @NotNull
    public final String getAnswer() {
        String result = answer;
        return result != null ? result : "";
    }

    public final void setAnswer(@Nullable String value) {
        answer = value;
    }

    public final boolean getChecked() {
        return checked;
    }

    public final void setChecked(boolean value) {
        checked = value;
    }

    @Nullable
    public final VideoQuestionChoice[] getChoices() {
        return choices;
    }

    /**
     * Stores the caller's array without copying it, so later changes to that array change this
     * question's choices.
     */
    public final void setChoices(@Nullable VideoQuestionChoice[] value) {
        choices = value;
    }

    @Nullable
    public final String getId() {
        return id;
    }

    public final void setId(@Nullable String value) {
        id = value;
    }

    @Nullable
    public final String getOptions() {
        return options;
    }

    public final void setOptions(@Nullable String value) {
        options = value;
    }

    @Nullable
    public final String getTitle() {
        return title;
    }

    public final void setTitle(@Nullable String value) {
        title = value;
    }

    public final int getType() {
        return type;
    }

    public final void setType(int value) {
        type = value;
    }

    @Nullable
    public final String getValue() {
        return value;
    }

    public final void setValue(@Nullable String value) {
        this.value = value;
    }

    @Nullable
    public final String getVideoId() {
        return videoId;
    }

    public final void setVideoId(@Nullable String value) {
        videoId = value;
    }

    /**
     * This is an inner class, not a static one, so each choice needs an enclosing VideoQuestion
     * instance, as in question.new VideoQuestionChoice().
     */
    public final class VideoQuestionChoice {
        private boolean checked;
        @Nullable
        private String value;

        public final boolean getChecked() {
            return checked;
        }

        public final void setChecked(boolean value) {
            checked = value;
        }

        @Nullable
        public final String getValue() {
            return value;
        }

        /**
         * The this qualifier is required because the parameter has the same name as the field.
         */
        public final void setValue(@Nullable String value) {
            this.value = value;
        }
    }
}
