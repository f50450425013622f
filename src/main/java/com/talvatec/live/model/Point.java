/*
 * Holds one record with no logic beyond storing and returning values; its fields are filled either
 * through the setters or by Gson. The nullable strings stay null when a value is absent, while the
 * int and boolean fields fall back to 0 and false. Only the id field is renamed for JSON; every
 * other field is matched to a JSON key under its Java name by Gson's default naming.
 */
package com.talvatec.live.model;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Nullable;

public final class Point {
    @Nullable private String applyTime;
    @Nullable private String entryTime;
    /**
     * Gson reads and writes this field under the JSON key "pointID", so a payload that carries
     * "id" instead leaves it at 0; the Java accessors still use the name id.
     */
    @SerializedName("pointID") private int id;
    @Nullable private String mobile;
    @Nullable private String name;
    @Nullable private String nickname;
    /**
     * Primitive, so a missing value cannot be told apart from a real 0; the same holds for
     * platform and userID.
     */
    private int number;
    private int platform;
    @Nullable private String receivedTime;
    /**
     * Primitive boolean, so an absent key reads as false rather than null.
     */
    private boolean receivedType;
    @Nullable private String remarks;
    @Nullable private String sourceCode;
    @Nullable private String type;
    private int userID;

    @Nullable
    public final String getApplyTime() {
        return applyTime;
    }

    @Nullable
    public final String getEntryTime() {
        return entryTime;
    }

    /**
     * Returns the value read from "pointID", or whatever setId last stored.
     */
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

    public final int getNumber() {
        return number;
    }

    public final int getPlatform() {
        return platform;
    }

    @Nullable
    public final String getReceivedTime() {
        return receivedTime;
    }

    @Nullable
    public final String getRemarks() {
        return remarks;
    }

    @Nullable
    public final String getSourceCode() {
        return sourceCode;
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

    public final void setNumber(int number) {
        this.number = number;
    }

    public final void setPlatform(int platform) {
        this.platform = platform;
    }

    public final void setReceivedTime(@Nullable String receivedTime) {
        this.receivedTime = receivedTime;
    }

    public final void setReceivedType(boolean receivedType) {
        this.receivedType = receivedType;
    }

    public final void setRemarks(@Nullable String remarks) {
        this.remarks = remarks;
    }

    public final void setSourceCode(@Nullable String sourceCode) {
        this.sourceCode = sourceCode;
    }

    public final void setType(@Nullable String type) {
        this.type = type;
    }

    public final void setUserID(int userID) {
        this.userID = userID;
    }
}
