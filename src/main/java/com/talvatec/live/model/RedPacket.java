/*
 * Holds one record with a double amount, a user id and several nullable strings, filled through
 * setters or by Gson. Two fields are renamed for JSON: the id is read from "packetID", and the
 * received time is read from "receivedTime" into a raw field. That raw field is never exposed
 * directly. getReceivedTime turns a null into an empty string, so readers of that value never need
 * a null check, unlike the other string getters here.
 */
package com.talvatec.live.model;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class RedPacket {
    /**
     * Stored as a double with no scale or rounding applied in this class.
     */
    private double amount;
    @Nullable private String applyTime;
    @Nullable private String entryTime;
    /**
     * Gson maps the JSON key "packetID" to this field.
     */
    @SerializedName("packetID") private int id;
    @Nullable private String mobile;
    @Nullable private String name;
    @Nullable private String nickname;
    /**
     * The raw value may be null; readers go through getReceivedTime, which never returns null.
     */
    @SerializedName("receivedTime") @Nullable private String receivedTimeRaw;
    private boolean receivedType;
    @Nullable private String remarks;
    @Nullable private String source;
    @Nullable private String type;
    private int userID;

    public final double getAmount() {
        return amount;
    }

    @Nullable
    public final String getApplyTime() {
        return applyTime;
    }

    @Nullable
    public final String getEntryTime() {
        return entryTime;
    }

    public final int getId() {
        return id;
    }

    @Nullable
    public final String getMobile() {
        return mobile;
    }

    @Nullable
    public final String getName() {
        return name;
    }

    @Nullable
    public final String getNickname() {
        return nickname;
    }

    /**
     * Copies the field into a local and substitutes "" for null. A missing "receivedTime"
     * therefore yields "", and callers can call string methods without a null check. A payload
     * that really holds an empty string also yields "", so the two cases cannot be told apart
     * here.
     */
    @NonNull
    public final String getReceivedTime() {
        String receivedTimeRaw = this.receivedTimeRaw;
        return receivedTimeRaw != null ? receivedTimeRaw : "";
    }

    @Nullable
    public final String getRemarks() {
        return remarks;
    }

    @Nullable
    public final String getSource() {
        return source;
    }

    @Nullable
    public final String getType() {
        return type;
    }

    public final int getUserID() {
        return userID;
    }

    public final boolean isReceivedType() {
        return receivedType;
    }

    public final void setAmount(double amount) {
        this.amount = amount;
    }

    public final void setApplyTime(@Nullable String applyTime) {
        this.applyTime = applyTime;
    }

    public final void setEntryTime(@Nullable String entryTime) {
        this.entryTime = entryTime;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setMobile(@Nullable String mobile) {
        this.mobile = mobile;
    }

    public final void setName(@Nullable String name) {
        this.name = name;
    }

    public final void setNickname(@Nullable String nickname) {
        this.nickname = nickname;
    }

    /**
     * Accepts null, which getReceivedTime will then report as "".
     */
    public final void setReceivedTime(@Nullable String receivedTimeRaw) {
        this.receivedTimeRaw = receivedTimeRaw;
    }

    public final void setReceivedType(boolean receivedType) {
        this.receivedType = receivedType;
    }

    public final void setRemarks(@Nullable String remarks) {
        this.remarks = remarks;
    }

    public final void setSource(@Nullable String source) {
        this.source = source;
    }

    public final void setType(@Nullable String type) {
        this.type = type;
    }

    public final void setUserID(int userID) {
        this.userID = userID;
    }
}
