/*
 * Generic response envelope bound to JSON for Gson: an int code, a payload of the caller's type T,
 * a message and an untyped result, each tied to its JSON key by SerializedName. Accessors store
 * and return the fields unchanged.
 */
package com.talvatec.live.model;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Nullable;

public final class ApiResponse<T> {

    @SerializedName("code")
    private int code;
    /**
     * Gson can build T correctly only when given the full parameterized type; with the raw class,
     * object payloads arrive as maps instead.
     */
    @SerializedName("data")
    @Nullable
    private T data;
    @SerializedName("message")
    @Nullable
    private String message;
    @SerializedName("result")
    @Nullable
    private Object result;

    public final int getCode() {
        return this.code;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    @Nullable
    public final T getData() {
        return this.data;
    }

    public final void setData(@Nullable T data) {
        this.data = data;
    }

    @Nullable
    public final String getMessage() {
        return this.message;
    }

    public final void setMessage(@Nullable String message) {
        this.message = message;
    }

    @Nullable
    public final Object getResult() {
        return this.result;
    }

    public final void setResult(@Nullable Object result) {
        this.result = result;
    }
}
