package com.talvatec.live.model;

import du.l_2;
import du.m_2;

/**
 * Only getAnswer maps null to "". The other string getters and getChoices may return null.
 */
public final class VideoQuestion {
    @m_2
    private String id;

    @m_2
    private String title;

    @m_2
    private String options;

    @m_2
    private String answer;

    @m_2
    private String value;

    /**
     * 0 when the key is missing.
     */
    private int type;

    @m_2
    private String videoId;

    /**
     * This question-level flag is separate from each choice's own checked flag. Setting one does
     * not change the other.
     */
    private boolean checked;

    @m_2
    private VideoQuestionChoice[] choices;

    @l_2
    public final String getAnswer() {
        String result = answer;
        return result != null ? result : "";
    }

    public final void setAnswer(@m_2 String value) {
        answer = value;
    }

    public final boolean getChecked() {
        return checked;
    }

    public final void setChecked(boolean value) {
        checked = value;
    }

    @m_2
    public final VideoQuestionChoice[] getChoices() {
        return choices;
    }

    public final void setChoices(@m_2 VideoQuestionChoice[] value) {
        choices = value;
    }

    @m_2
    public final String getId() {
        return id;
    }

    public final void setId(@m_2 String value) {
        id = value;
    }

    @m_2
    public final String getOptions() {
        return options;
    }

    public final void setOptions(@m_2 String value) {
        options = value;
    }

    @m_2
    public final String getTitle() {
        return title;
    }

    public final void setTitle(@m_2 String value) {
        title = value;
    }

    public final int getType() {
        return type;
    }

    public final void setType(int value) {
        type = value;
    }

    @m_2
    public final String getValue() {
        return value;
    }

    public final void setValue(@m_2 String value) {
        this.value = value;
    }

    @m_2
    public final String getVideoId() {
        return videoId;
    }

    public final void setVideoId(@m_2 String value) {
        videoId = value;
    }

    /**
     * A non-static inner class: every choice holds a reference to its enclosing VideoQuestion. New
     * instances need one, as in question.new VideoQuestionChoice().
     */
    public final class VideoQuestionChoice {
        private boolean checked;
        @m_2
        private String value;

        public final boolean getChecked() {
            return checked;
        }

        public final void setChecked(boolean value) {
            checked = value;
        }

        @m_2
        public final String getValue() {
            return value;
        }

        public final void setValue(@m_2 String value) {
            this.value = value;
        }
    }
}
