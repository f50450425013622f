/*
 * Describes one live room read through Gson: counts of comments, customers and reservations, text
 * for description, cover, remarks, room code, shop title, start time, streamer and title, plus
 * flags and ints for appointment, duration, screen, playback and status. All accessors pass values
 * through except getLiveCover, which replaces a null cover with an empty string so callers always
 * get a non-null value.
 */
package com.talvatec.live.model;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LiveRoom {
    private int commentNumber;
    private int customerNumber;
    @Nullable
    private String description;
    /**
     * Gson maps by field name, so this flag is read from the key isAppointed; its accessors are
     * getIsAppointed and setIsAppointed.
     */
    private boolean isAppointed;
    /**
     * May hold null internally; only getLiveCover hides that.
     */
    @Nullable
    private String liveCover;
    /**
     * liveDuration and liveScreen are bare ints with no unit or range enforced here; unset values
     * read as 0.
     */
    private int liveDuration;
    private int liveScreen;
    /**
     * playBackFlag and playBackSet are stored independently; nothing here keeps them consistent.
     */
    private boolean playBackFlag;
    @Nullable
    private String playBackSet;
    @Nullable
    private String remarks;
    private int reservatedCount;
    @Nullable
    private String roomCode;
    /**
     * roomID and shopID are ints that read as 0 when absent from the JSON.
     */
    private int roomID;
    private int shopID;
    @Nullable
    private String shopTitle;
    @Nullable
    private String startTime;
    /**
     * SerializedName binds this field to the JSON key liveStatus, so getStatus and setStatus work
     * on that key's value and the field can be renamed without changing the wire name.
     */
    @SerializedName("liveStatus")
    private int status;
    @Nullable
    private String streamer;
    @Nullable
    private String title;

    public final int getCommentNumber() {
        return this.commentNumber;
    }

    public final void setCommentNumber(int commentNumber) {
        this.commentNumber = commentNumber;
    }

    public final int getCustomerNumber() {
        return this.customerNumber;
    }

    public final void setCustomerNumber(int customerNumber) {
        this.customerNumber = customerNumber;
    }

    @Nullable
    public final String getDescription() {
        return this.description;
    }

    public final void setDescription(@Nullable String description) {
        this.description = description;
    }

    public final boolean getIsAppointed() {
        return this.isAppointed;
    }

    public final void setIsAppointed(boolean isAppointed) {
        this.isAppointed = isAppointed;
    }

    @NonNull
    public final String getLiveCover() {
        // Reads the field once so the null test and the return use the same value.
        String liveCover = this.liveCover;
        // Example: if the JSON had no liveCover key, the field is null and this returns a
        // zero-length string; a set value is returned as is.
        return liveCover != null ? liveCover : "";
    }

    /**
     * Null is stored as given; the substitution happens only on read.
     */
    public final void setLiveCover(@Nullable String liveCover) {
        this.liveCover = liveCover;
    }

    public final int getLiveDuration() {
        return this.liveDuration;
    }

    public final void setLiveDuration(int liveDuration) {
        this.liveDuration = liveDuration;
    }

    public final int getLiveScreen() {
        return this.liveScreen;
    }

    public final void setLiveScreen(int liveScreen) {
        this.liveScreen = liveScreen;
    }

    public final boolean getPlayBackFlag() {
        return this.playBackFlag;
    }

    public final void setPlayBackFlag(boolean playBackFlag) {
        this.playBackFlag = playBackFlag;
    }

    @Nullable
    public final String getPlayBackSet() {
        return this.playBackSet;
    }

    public final void setPlayBackSet(@Nullable String playBackSet) {
        this.playBackSet = playBackSet;
    }

    @Nullable
    public final String getRemarks() {
        return this.remarks;
    }

    public final void setRemarks(@Nullable String remarks) {
        this.remarks = remarks;
    }

    public final int getReservatedCount() {
        return this.reservatedCount;
    }

    public final void setReservatedCount(int reservatedCount) {
        this.reservatedCount = reservatedCount;
    }

    @Nullable
    public final String getRoomCode() {
        return this.roomCode;
    }

    public final void setRoomCode(@Nullable String roomCode) {
        this.roomCode = roomCode;
    }

    public final int getRoomID() {
        return this.roomID;
    }

    public final void setRoomID(int roomID) {
        this.roomID = roomID;
    }

    public final int getShopID() {
        return this.shopID;
    }

    public final void setShopID(int shopID) {
        this.shopID = shopID;
    }

    @Nullable
    public final String getShopTitle() {
        return this.shopTitle;
    }

    public final void setShopTitle(@Nullable String shopTitle) {
        this.shopTitle = shopTitle;
    }

    @Nullable
    public final String getStartTime() {
        return this.startTime;
    }

    public final void setStartTime(@Nullable String startTime) {
        this.startTime = startTime;
    }

    public final int getStatus() {
        return this.status;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    @Nullable
    public final String getStreamer() {
        return this.streamer;
    }

    public final void setStreamer(@Nullable String streamer) {
        this.streamer = streamer;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }
}
