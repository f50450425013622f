/*
 * Carries Contact, Contents and Pics strings, an int RoomID and a type string, each exposed
 * through a plain getter and setter.
 */
package com.talvatec.live.model;

import androidx.annotation.Nullable;

public final class FeedbackModel {
    /**
     * Four fields start with a capital letter and carry no SerializedName, so a field-name-based
     * JSON mapping uses these exact cased keys; renaming them changes the keys.
     */
    @Nullable
    private String Contact;
    @Nullable
    private String Contents;
    @Nullable
    private String Pics;
    private int RoomID;
    @Nullable
    private String type;

    @Nullable
    public final String getContact() {
        return this.Contact;
    }

    public final void setContact(@Nullable String s) {
        this.Contact = s;
    }

    @Nullable
    public final String getContents() {
        return this.Contents;
    }

    public final void setContents(@Nullable String s) {
        this.Contents = s;
    }

    @Nullable
    public final String getPics() {
        return this.Pics;
    }

    public final void setPics(@Nullable String s) {
        this.Pics = s;
    }

    public final int getRoomID() {
        return this.RoomID;
    }

    public final void setRoomID(int i) {
        this.RoomID = i;
    }

    @Nullable
    public final String getType() {
        return this.type;
    }

    public final void setType(@Nullable String type) {
        this.type = type;
    }
}
