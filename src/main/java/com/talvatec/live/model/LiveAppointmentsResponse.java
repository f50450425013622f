/*
 * Response envelope whose data is a list of LiveAppointmentItem, alongside an int code, a message
 * and an untyped result, all with plain accessors.
 */
package com.talvatec.live.model;

import androidx.annotation.Nullable;

import java.util.List;

public final class LiveAppointmentsResponse {
    private int code;
    /**
     * getData returns null when no list was set, not an empty list, so callers must null-check
     * before iterating.
     */
    @Nullable
    private List<LiveAppointmentItem> data;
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
    public final List<LiveAppointmentItem> getData() {
        return this.data;
    }

    public final void setData(@Nullable List<LiveAppointmentItem> data) {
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
