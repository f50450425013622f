/*
 * One appointment row combining a reservation with its room, shop and streamer: ints for the
 * reservation, shop and streamer IDs, strings for room ID, titles, start time and streamer, a
 * boolean appointed flag, and six fields typed as plain Object. Every accessor just stores or
 * returns its field.
 */
package com.talvatec.live.model;

import androidx.annotation.Nullable;

public final class LiveAppointmentItem {
    /**
     * appointTime, gender, mobile, name, nickname and userID are Object, so they accept any JSON
     * value type; callers must test the runtime type before casting and must allow for null.
     */
    @Nullable
    private Object appointTime;
    private boolean appointed;
    @Nullable
    private Object gender;
    @Nullable
    private Object mobile;
    @Nullable
    private Object name;
    @Nullable
    private Object nickname;
    /**
     * reservationID, shopID and streamerID are ints that read as 0 when unset, so 0 cannot be told
     * apart from a missing value.
     */
    private int reservationID;
    /**
     * roomID is a String here, whereas LiveRoom keeps its room ID as an int; moving between the
     * two needs explicit parsing.
     */
    @Nullable
    private String roomID;
    @Nullable
    private String roomTitle;
    private int shopID;
    @Nullable
    private String shopTitle;
    /**
     * startTime is kept as raw text; no parsing or validation happens in this class.
     */
    @Nullable
    private String startTime;
    @Nullable
    private String streamer;
    private int streamerID;
    @Nullable
    private Object userID;

    @Nullable
    public final Object getAppointTime() {
        return this.appointTime;
    }

    public final void setAppointTime(@Nullable Object appointTime) {
        this.appointTime = appointTime;
    }

    /**
     * The getter uses the isAppointed name while the field stays appointed; any field-based
     * mapping uses the key appointed.
     */
    public final boolean isAppointed() {
        return this.appointed;
    }

    public final void setAppointed(boolean appointed) {
        this.appointed = appointed;
    }

    @Nullable
    public final Object getGender() {
        return this.gender;
    }

    public final void setGender(@Nullable Object gender) {
        this.gender = gender;
    }

    @Nullable
    public final Object getMobile() {
        return this.mobile;
    }

    public final void setMobile(@Nullable Object mobile) {
        this.mobile = mobile;
    }

    @Nullable
    public final Object getName() {
        return this.name;
    }

    public final void setName(@Nullable Object name) {
        this.name = name;
    }

    @Nullable
    public final Object getNickname() {
        return this.nickname;
    }

    public final void setNickname(@Nullable Object nickname) {
        this.nickname = nickname;
    }

    public final int getReservationID() {
        return this.reservationID;
    }

    public final void setReservationID(int reservationID) {
        this.reservationID = reservationID;
    }

    @Nullable
    public final String getRoomID() {
        return this.roomID;
    }

    public final void setRoomID(@Nullable String roomID) {
        this.roomID = roomID;
    }

    @Nullable
    public final String getRoomTitle() {
        return this.roomTitle;
    }

    public final void setRoomTitle(@Nullable String roomTitle) {
        this.roomTitle = roomTitle;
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

    @Nullable
    public final String getStreamer() {
        return this.streamer;
    }

    public final void setStreamer(@Nullable String streamer) {
        this.streamer = streamer;
    }

    public final int getStreamerID() {
        return this.streamerID;
    }

    public final void setStreamerID(int streamerID) {
        this.streamerID = streamerID;
    }

    @Nullable
    public final Object getUserID() {
        return this.userID;
    }

    public final void setUserID(@Nullable Object userID) {
        this.userID = userID;
    }
}
