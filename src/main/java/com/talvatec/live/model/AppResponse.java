/*
 * Untyped response envelope: an int code, a message, and result and data held as plain Object,
 * with getters and setters that store and return values unchanged.
 */
package com.talvatec.live.model;

import androidx.annotation.Nullable;

public final class AppResponse {
    private int code;
    @Nullable
    private Object result;
    /**
     * Because data is Object, callers must check its runtime type and cast before reading anything
     * nested in it.
     */
    @Nullable
    private Object data;
    @Nullable
    private String message;

    public final int getCode() {
        return this.code;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    @Nullable
    public final Object getResult() {
        return this.result;
    }

    public final void setResult(@Nullable Object result) {
        this.result = result;
    }

    @Nullable
    public final Object getData() {
        return this.data;
    }

    public final void setData(@Nullable Object data) {
        this.data = data;
    }

    @Nullable
    public final String getMessage() {
        return this.message;
    }

    public final void setMessage(@Nullable String message) {
        this.message = message;
    }
}
