/*
 * Login result that Gson fills: shop, user type and user IDs, an exchange ID, open and union IDs,
 * a mobile string, an expiry Date, access and refresh tokens, and a message. Fields are public and
 * also have accessors, so both routes read and write the same values; message has no accessor and
 * is reached only as a field.
 */
package com.talvatec.live.model;

import androidx.annotation.Nullable;

import java.util.Date;

import com.google.gson.annotations.Expose;

/**
 * Every field carries Expose, so a Gson instance that excludes fields without Expose still maps
 * all of them, and one that ignores Expose maps them too.
 */
public final class LoginResponse {
    @Expose
    public int shopID;
    @Expose
    public int userType;
    @Nullable
    @Expose
    public String exchangeID;
    @Expose
    public int userID;
    @Nullable
    @Expose
    public String openID;
    @Nullable
    @Expose
    public String mobile;
    @Nullable
    @Expose
    public String unionID;
    /**
     * Gson turns the JSON value into a Date using the date format set on the Gson instance; a
     * value that does not match that format makes parsing fail.
     */
    @Nullable
    @Expose
    public Date expires;
    @Nullable
    @Expose
    public String accessToken;
    @Nullable
    @Expose
    public String refreshToken;
    /** The server's word when it refuses a login (no token then). */
    @Nullable
    @Expose
    public String message;

    public final int getShopID() {
        return this.shopID;
    }

    public final void setShopID(int shopID) {
        this.shopID = shopID;
    }

    public final int getUserType() {
        return this.userType;
    }

    public final void setUserType(int userType) {
        this.userType = userType;
    }

    @Nullable
    public final String getExchangeID() {
        return this.exchangeID;
    }

    public final void setExchangeID(@Nullable String exchangeID) {
        this.exchangeID = exchangeID;
    }

    public final int getUserID() {
        return this.userID;
    }

    public final void setUserID(int userID) {
        this.userID = userID;
    }

    @Nullable
    public final String getOpenID() {
        return this.openID;
    }

    public final void setOpenID(@Nullable String openID) {
        this.openID = openID;
    }

    @Nullable
    public final String getMobile() {
        return this.mobile;
    }

    public final void setMobile(@Nullable String mobile) {
        this.mobile = mobile;
    }

    @Nullable
    public final String getUnionID() {
        return this.unionID;
    }

    public final void setUnionID(@Nullable String unionID) {
        this.unionID = unionID;
    }

    /**
     * Returns the stored Date itself, not a copy; mutating the result changes this response's
     * expiry.
     */
    @Nullable
    public final Date getExpires() {
        return this.expires;
    }

    public final void setExpires(@Nullable Date expires) {
        this.expires = expires;
    }

    @Nullable
    public final String getAccessToken() {
        return this.accessToken;
    }

    public final void setAccessToken(@Nullable String accessToken) {
        this.accessToken = accessToken;
    }

    @Nullable
    public final String getRefreshToken() {
        return this.refreshToken;
    }

    public final void setRefreshToken(@Nullable String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
