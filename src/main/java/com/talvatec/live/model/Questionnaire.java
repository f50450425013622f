/*
 * Holds a questionnaire and its nested list of questions; both levels are plain mutable holders
 * with no behaviour. A caller reads the outer flags, times and title, then walks getQuestions.
 * Each question entry exposes a title, a choices string and an int type. The list reference is
 * stored and returned as is, so changes a caller makes to it are seen by every later reader of
 * this object.
 */
package com.talvatec.live.model;

import androidx.annotation.Nullable;

import java.util.List;

public final class Questionnaire {
    private boolean enabled;
    private boolean finished;
    private int id;
    /**
     * Null when no list was set, which callers must handle separately from an empty list.
     */
    @Nullable private List<Question> questions;
    @Nullable private String remarks;
    private boolean submitted;
    @Nullable private String time1;
    @Nullable private String time2;
    @Nullable private String title;

    public final int getId() {
        return id;
    }

    @Nullable
    public final List<Question> getQuestions() {
        return questions;
    }

    @Nullable
    public final String getRemarks() {
        return remarks;
    }

    /**
     * Uses a get prefix where isEnabled and isFinished use is, so code that looks the accessor up
     * by name must use getSubmitted.
     */
    public final boolean getSubmitted() {
        return submitted;
    }

    @Nullable
    public final String getTime1() {
        return time1;
    }

    @Nullable
    public final String getTime2() {
        return time2;
    }

    @Nullable
    public final String getTitle() {
        return title;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final boolean isFinished() {
        return finished;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setFinished(boolean finished) {
        this.finished = finished;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setQuestions(@Nullable List<Question> questions) {
        this.questions = questions;
    }

    public final void setRemarks(@Nullable String remarks) {
        this.remarks = remarks;
    }

    public final void setSubmitted(boolean submitted) {
        this.submitted = submitted;
    }

    public final void setTime1(@Nullable String time1) {
        this.time1 = time1;
    }

    public final void setTime2(@Nullable String time2) {
        this.time2 = time2;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }

    public static final class Question {
        /**
         * Kept as one string rather than a list; this class does no splitting.
         */
        @Nullable private String choices;
        @Nullable private String title;
        /**
         * Primitive, so an unset type reads as 0.
         */
        private int type;

        @Nullable
        public final String getChoices() {
            return choices;
        }

        @Nullable
        public final String getTitle() {
            return title;
        }

        public final int getType() {
            return type;
        }

        public final void setChoices(@Nullable String choices) {
            this.choices = choices;
        }

        public final void setTitle(@Nullable String title) {
            this.title = title;
        }

        public final void setType(int type) {
            this.type = type;
        }
    }
}
