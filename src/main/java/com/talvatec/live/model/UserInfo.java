/*
 * Carries a user's profile, balances, points counters and service contact details as read from
 * JSON. Only id has an explicit key, "userID"; under Gson's default naming the other fields use
 * their own names as keys. Most text getters turn null into "", so callers never get null but also
 * cannot tell a missing value from an empty one. qrCode, exchangeID and registerTime are the
 * exceptions and return null as stored. Numeric fields are primitives, so absent keys leave them
 * at 0 or 0.0.
 */
package com.talvatec.live.model;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Has only the implicit no-argument constructor. Gson uses it to create an instance, then writes
 * the fields by reflection without calling the setters.
 */
public final class UserInfo {
    /**
     * Held as a double, so decimal balances are subject to binary rounding; for example, 0.1 + 0.2
     * is not exactly 0.3.
     */
    private double amountRemaining;
    /**
     * Because of the annotation, serializing writes this field under "userID" as well, not under
     * "id".
     */
    @SerializedName(value = "userID")
    private int id;

    @Nullable
    private String username;

    @Nullable
    private String nickname;

    @Nullable
    private String instructor;

    @Nullable
    private String instructorMobile;

    @Nullable
    private String mobile;

    @Nullable
    private String openID;

    @Nullable
    private String openID2;

    @Nullable
    private String avatar;

    @Nullable
    private String gender;

    @Nullable
    private String name;

    /**
     * A missing key leaves this int at 0. A fractional JSON number such as 3.5 makes Gson's int
     * parsing throw instead of truncating the value. The same holds for every int field in this
     * class.
     */
    private int checkinDays;

    @Nullable
    private String qrCode;

    @Nullable
    private String membershipLevel;

    private int mutualDays;

    /**
     * No valid values are defined or checked here for userType, shopID or serviceFlag; any int is
     * stored as given.
     */
    private int userType;

    private int shopID;

    @Nullable
    private String shopTitle;

    @Nullable
    private String registerTime;

    /**
     * The points fields are independent values. Nothing here keeps pointsRemaining equal to
     * pointsEarned minus pointsConsumption.
     */
    private int pointsRemaining;

    @Nullable
    private String servicePhone;

    @Nullable
    private String jdBaseUrl;

    private int expectedPoints;

    private int pointsConsumption;

    private int pointsEarned;

    private int todayPoints;

    private int redPackets;

    @Nullable
    private String customerServiceNickName;

    @Nullable
    private String serviceUrl;

    private int serviceFlag;

    @Nullable
    private String checkinRemarks;

    @Nullable
    private String userSign;

    @Nullable
    private String exchangeID;

    public final double getAmountRemaining() {
        return amountRemaining;
    }

    public final void setAmountRemaining(double value) {
        amountRemaining = value;
    }

    @NotNull
    public final String getAvatar() {
        String result = avatar;
        // Copying the field into a local means it is read once, so the null check and the return
        // see the same value.
        return result != null ? result : "";
    }

    public final void setAvatar(@Nullable String value) {
        avatar = value;
    }

    public final int getCheckinDays() {
        return checkinDays;
    }

    public final void setCheckinDays(int value) {
        checkinDays = value;
    }

    @NotNull
    public final String getCheckinRemarks() {
        String result = checkinRemarks;
        return result != null ? result : "";
    }

    public final void setCheckinRemarks(@Nullable String value) {
        checkinRemarks = value;
    }

    @NotNull
    public final String getCustomerServiceNickName() {
        String result = customerServiceNickName;
        return result != null ? result : "";
    }

    public final void setCustomerServiceNickName(@Nullable String value) {
        customerServiceNickName = value;
    }

    @Nullable
    public final String getExchangeID() {
        // Unlike most text getters here, this returns null when no value was supplied.
        return exchangeID;
    }

    public final void setExchangeID(@Nullable String value) {
        exchangeID = value;
    }

    public final int getExpectedPoints() {
        return expectedPoints;
    }

    public final void setExpectedPoints(int value) {
        expectedPoints = value;
    }

    @NotNull
    public final String getGender() {
        String result = gender;
        return result != null ? result : "";
    }

    /**
     * The parameter carries no nullability annotation, but passing null is still absorbed:
     * getGender then returns "".
     */
    public final void setGender(String value) {
        gender = value;
    }

    public final int getId() {
        return id;
    }

    public final void setId(int value) {
        id = value;
    }

    @NotNull
    public final String getInstructor() {
        String result = instructor;
        return result != null ? result : "";
    }

    public final void setInstructor(@Nullable String value) {
        instructor = value;
    }

    @NotNull
    public final String getInstructorMobile() {
        String result = instructorMobile;
        return result != null ? result : "";
    }

    public final void setInstructorMobile(@Nullable String value) {
        instructorMobile = value;
    }

    @NotNull
    public final String getJdBaseUrl() {
        String result = jdBaseUrl;
        return result != null ? result : "";
    }

    public final void setJdBaseUrl(@Nullable String value) {
        jdBaseUrl = value;
    }

    @NotNull
    public final String getMembershipLevel() {
        String result = membershipLevel;
        return result != null ? result : "";
    }

    public final void setMembershipLevel(@Nullable String value) {
        membershipLevel = value;
    }

    @NotNull
    public final String getMobile() {
        String result = mobile;
        return result != null ? result : "";
    }

    public final void setMobile(@Nullable String value) {
        mobile = value;
    }

    public final int getMutualDays() {
        return mutualDays;
    }

    public final void setMutualDays(int value) {
        mutualDays = value;
    }

    @NotNull
    public final String getName() {
        String result = name;
        return result != null ? result : "";
    }

    /**
     * Like setGender and setNickname, this accepts null, which the matching getter reports as "".
     */
    public final void setName(String value) {
        name = value;
    }

    @NotNull
    public final String getNickname() {
        String result = nickname;
        return result != null ? result : "";
    }

    public final void setNickname(String value) {
        nickname = value;
    }

    @NotNull
    public final String getOpenID() {
        String result = openID;
        return result != null ? result : "";
    }

    public final void setOpenID(@Nullable String value) {
        openID = value;
    }

    @NotNull
    public final String getOpenID2() {
        String result = openID2;
        return result != null ? result : "";
    }

    public final void setOpenID2(@Nullable String value) {
        openID2 = value;
    }

    public final int getPointsConsumption() {
        return pointsConsumption;
    }

    public final void setPointsConsumption(int value) {
        pointsConsumption = value;
    }

    public final int getPointsEarned() {
        return pointsEarned;
    }

    public final void setPointsEarned(int value) {
        pointsEarned = value;
    }

    public final int getPointsRemaining() {
        return pointsRemaining;
    }

    public final void setPointsRemaining(int value) {
        pointsRemaining = value;
    }

    @Nullable
    public final String getQrCode() {
        // May return null, so callers must check before using the QR code text.
        return qrCode;
    }

    public final void setQrCode(@Nullable String value) {
        qrCode = value;
    }

    public final int getRedPackets() {
        return redPackets;
    }

    public final void setRedPackets(int value) {
        redPackets = value;
    }

    @Nullable
    public final String getRegisterTime() {
        // Kept as the raw JSON string; no date parsing happens in this class.
        return registerTime;
    }

    public final void setRegisterTime(@Nullable String value) {
        registerTime = value;
    }

    public final int getServiceFlag() {
        return serviceFlag;
    }

    public final void setServiceFlag(int value) {
        serviceFlag = value;
    }

    @NotNull
    public final String getServicePhone() {
        String result = servicePhone;
        return result != null ? result : "";
    }

    public final void setServicePhone(@Nullable String value) {
        servicePhone = value;
    }

    @NotNull
    public final String getServiceUrl() {
        String result = serviceUrl;
        return result != null ? result : "";
    }

    public final void setServiceUrl(@Nullable String value) {
        serviceUrl = value;
    }

    public final int getShopID() {
        return shopID;
    }

    public final void setShopID(int value) {
        shopID = value;
    }

    @NotNull
    public final String getShopTitle() {
        String result = shopTitle;
        return result != null ? result : "";
    }

    public final void setShopTitle(@Nullable String value) {
        shopTitle = value;
    }

    public final int getTodayPoints() {
        return todayPoints;
    }

    public final void setTodayPoints(int value) {
        todayPoints = value;
    }

    @NotNull
    public final String getUserSign() {
        String result = userSign;
        return result != null ? result : "";
    }

    public final void setUserSign(@Nullable String value) {
        userSign = value;
    }

    public final int getUserType() {
        return userType;
    }

    public final void setUserType(int value) {
        userType = value;
    }

    @NotNull
    public final String getUsername() {
        String result = username;
        return result != null ? result : "";
    }

    public final void setUsername(@Nullable String value) {
        // Storing null and storing "" give the same result from getUsername.
        username = value;
    }
}
