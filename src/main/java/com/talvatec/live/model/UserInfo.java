package com.talvatec.live.model;

import com.google.gson.annotations.SerializedName;

import du.l_2;
import du.m_2;

/**
 * Most string getters return "" in place of null, so an absent value and an empty one look the
 * same. getQrCode, getRegisterTime and getExchangeID return the stored value, which may be null.
 */
public final class UserInfo {
    /**
     * A binary double, so decimal amounts such as 0.1 are not exact. Sums and comparisons can show
     * rounding differences.
     */
    private double amountRemaining;
    @SerializedName(value = "userID")
    private int id;

    @m_2
    private String username;

    @m_2
    private String nickname;

    @m_2
    private String instructor;

    @m_2
    private String instructorMobile;

    @m_2
    private String mobile;

    @m_2
    private String openID;

    @m_2
    private String openID2;

    @m_2
    private String avatar;

    @m_2
    private String gender;

    @m_2
    private String name;

    /**
     * The int counters (checkinDays, mutualDays, userType, shopID, points and redPackets) are 0
     * when their keys are missing. 0 is indistinguishable from absent.
     */
    private int checkinDays;

    @m_2
    private String qrCode;

    @m_2
    private String membershipLevel;

    private int mutualDays;

    private int userType;

    private int shopID;

    @m_2
    private String shopTitle;

    @m_2
    private String registerTime;

    private int pointsRemaining;

    @m_2
    private String servicePhone;

    @m_2
    private String jdBaseUrl;

    private int expectedPoints;

    private int pointsConsumption;

    private int pointsEarned;

    private int todayPoints;

    private int redPackets;

    @m_2
    private String customerServiceNickName;

    @m_2
    private String serviceUrl;

    /**
     * 0 when the key is absent, so any meaning given to 0 also covers a missing flag.
     */
    private int serviceFlag;

    @m_2
    private String checkinRemarks;

    @m_2
    private String userSign;

    @m_2
    private String exchangeID;

    public final double getAmountRemaining() {
        return amountRemaining;
    }

    public final void setAmountRemaining(double value) {
        amountRemaining = value;
    }

    @l_2
    public final String getAvatar() {
        String result = avatar;
        // null becomes "", so callers cannot tell whether an avatar was sent.
        return result != null ? result : "";
    }

    public final void setAvatar(@m_2 String value) {
        avatar = value;
    }

    public final int getCheckinDays() {
        return checkinDays;
    }

    public final void setCheckinDays(int value) {
        checkinDays = value;
    }

    @l_2
    public final String getCheckinRemarks() {
        String result = checkinRemarks;
        return result != null ? result : "";
    }

    public final void setCheckinRemarks(@m_2 String value) {
        checkinRemarks = value;
    }

    @l_2
    public final String getCustomerServiceNickName() {
        String result = customerServiceNickName;
        return result != null ? result : "";
    }

    public final void setCustomerServiceNickName(@m_2 String value) {
        customerServiceNickName = value;
    }

    @m_2
    public final String getExchangeID() {
        return exchangeID;
    }

    public final void setExchangeID(@m_2 String value) {
        exchangeID = value;
    }

    public final int getExpectedPoints() {
        return expectedPoints;
    }

    public final void setExpectedPoints(int value) {
        expectedPoints = value;
    }

    @l_2
    public final String getGender() {
        String result = gender;
        return result != null ? result : "";
    }

    public final void setGender(@m_2 String value) {
        gender = value;
    }

    /**
     * 0 when "userID" was missing from the payload.
     */
    public final int getId() {
        return id;
    }

    public final void setId(int value) {
        id = value;
    }

    @l_2
    public final String getInstructor() {
        String result = instructor;
        return result != null ? result : "";
    }

    public final void setInstructor(@m_2 String value) {
        instructor = value;
    }

    @l_2
    public final String getInstructorMobile() {
        String result = instructorMobile;
        return result != null ? result : "";
    }

    public final void setInstructorMobile(@m_2 String value) {
        instructorMobile = value;
    }

    @l_2
    public final String getJdBaseUrl() {
        String result = jdBaseUrl;
        return result != null ? result : "";
    }

    public final void setJdBaseUrl(@m_2 String value) {
        jdBaseUrl = value;
    }

    @l_2
    public final String getMembershipLevel() {
        String result = membershipLevel;
        return result != null ? result : "";
    }

    public final void setMembershipLevel(@m_2 String value) {
        membershipLevel = value;
    }

    @l_2
    public final String getMobile() {
        String result = mobile;
        return result != null ? result : "";
    }

    public final void setMobile(@m_2 String value) {
        mobile = value;
    }

    public final int getMutualDays() {
        return mutualDays;
    }

    public final void setMutualDays(int value) {
        mutualDays = value;
    }

    @l_2
    public final String getName() {
        String result = name;
        return result != null ? result : "";
    }

    public final void setName(@m_2 String value) {
        name = value;
    }

    @l_2
    public final String getNickname() {
        String result = nickname;
        return result != null ? result : "";
    }

    public final void setNickname(@m_2 String value) {
        nickname = value;
    }

    @l_2
    public final String getOpenID() {
        String result = openID;
        return result != null ? result : "";
    }

    public final void setOpenID(@m_2 String value) {
        openID = value;
    }

    @l_2
    public final String getOpenID2() {
        String result = openID2;
        return result != null ? result : "";
    }

    public final void setOpenID2(@m_2 String value) {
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

    @m_2
    public final String getQrCode() {
        return qrCode;
    }

    public final void setQrCode(@m_2 String value) {
        qrCode = value;
    }

    public final int getRedPackets() {
        return redPackets;
    }

    public final void setRedPackets(int value) {
        redPackets = value;
    }

    @m_2
    public final String getRegisterTime() {
        return registerTime;
    }

    public final void setRegisterTime(@m_2 String value) {
        registerTime = value;
    }

    public final int getServiceFlag() {
        return serviceFlag;
    }

    public final void setServiceFlag(int value) {
        serviceFlag = value;
    }

    @l_2
    public final String getServicePhone() {
        String result = servicePhone;
        return result != null ? result : "";
    }

    public final void setServicePhone(@m_2 String value) {
        servicePhone = value;
    }

    @l_2
    public final String getServiceUrl() {
        String result = serviceUrl;
        return result != null ? result : "";
    }

    public final void setServiceUrl(@m_2 String value) {
        serviceUrl = value;
    }

    public final int getShopID() {
        return shopID;
    }

    public final void setShopID(int value) {
        shopID = value;
    }

    @l_2
    public final String getShopTitle() {
        String result = shopTitle;
        return result != null ? result : "";
    }

    public final void setShopTitle(@m_2 String value) {
        shopTitle = value;
    }

    public final int getTodayPoints() {
        return todayPoints;
    }

    public final void setTodayPoints(int value) {
        todayPoints = value;
    }

    @l_2
    public final String getUserSign() {
        String result = userSign;
        return result != null ? result : "";
    }

    public final void setUserSign(@m_2 String value) {
        userSign = value;
    }

    public final int getUserType() {
        return userType;
    }

    public final void setUserType(int value) {
        userType = value;
    }

    @l_2
    public final String getUsername() {
        String result = username;
        return result != null ? result : "";
    }

    public final void setUsername(@m_2 String value) {
        username = value;
    }
}
