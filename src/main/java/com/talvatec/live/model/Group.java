/*
 * Pairs an int group ID with a nullable title through plain getters and setters; an unset groupID
 * reads as 0 and an unset title as null.
 */
package com.talvatec.live.model;

import androidx.annotation.Nullable;

public final class Group {

    private int groupID;
    @Nullable
    private String title;

    public final int getGroupID() {
        return this.groupID;
    }

    public final void setGroupID(int groupID) {
        this.groupID = groupID;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }
}
