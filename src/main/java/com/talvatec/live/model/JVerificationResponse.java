/*
 * Result of a verification call as Gson reads it: a success flag, an int code, a message and a
 * phone string, each bound to its JSON key by SerializedName.
 */
package com.talvatec.live.model;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Nullable;

public final class JVerificationResponse {
    /**
     * These are primitives: if success or code is missing from the JSON they stay false and 0, so
     * an absent flag reads as failure.
     */
    @SerializedName("success")
    private boolean success;
    @SerializedName("code")
    private int code;
    @SerializedName("message")
    @Nullable
    private String message;
    @SerializedName("phone")
    @Nullable
    private String phone;

    public final boolean isSuccess() {
        return this.success;
    }

    public final void setSuccess(boolean success) {
        this.success = success;
    }

    public final int getCode() {
        return this.code;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    @Nullable
    public final String getMessage() {
        return this.message;
    }

    public final void setMessage(@Nullable String message) {
        this.message = message;
    }

    @Nullable
    public final String getPhone() {
        return this.phone;
    }

    public final void setPhone(@Nullable String phone) {
        this.phone = phone;
    }
}
