/*
 * Mirrors a response envelope with a numeric code, a message and two payload slots. result accepts
 * any object, while data holds only a string.
 */
package com.talvatec.live.model;

import org.jetbrains.annotations.Nullable;

public final class UserSigResponse {
    private int code;

    @Nullable
    private String message;

    /**
     * Because the declared type is Object, Gson chooses generic types for it, such as maps, lists,
     * strings, doubles or booleans.
     */
    @Nullable
    private Object result;

    @Nullable
    private String data;

    public final int getCode() {
        return code;
    }

    public final void setCode(int value) {
        code = value;
    }

    @Nullable
    public final String getData() {
        return data;
    }

    public final void setData(@Nullable String value) {
        data = value;
    }

    @Nullable
    public final String getMessage() {
        return message;
    }

    public final void setMessage(@Nullable String value) {
        message = value;
    }

    @Nullable
    public final Object getResult() {
        return result;
    }

    public final void setResult(@Nullable Object value) {
        result = value;
    }
}
