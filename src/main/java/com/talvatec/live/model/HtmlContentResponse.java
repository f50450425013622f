/*
 * Response envelope whose data is a String rather than an object, alongside an int code, a message
 * and an untyped result, all exposed through plain accessors.
 */
package com.talvatec.live.model;

import androidx.annotation.Nullable;

public final class HtmlContentResponse {

    private int code;
    /**
     * getData passes null straight through, so callers must handle a missing body themselves.
     */
    @Nullable
    private String data;
    @Nullable
    private String message;
    @Nullable
    private Object result;

    public final int getCode() {
        return this.code;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    @Nullable
    public final String getData() {
        return this.data;
    }

    public final void setData(@Nullable String data) {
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
