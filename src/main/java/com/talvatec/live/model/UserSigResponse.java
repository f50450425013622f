package com.talvatec.live.model;

import du.m_2;

/**
 * result is an untyped Object. Gson fills it with whatever JSON shape arrives (map, list, string,
 * number or boolean), so callers must check its type before casting.
 */
public final class UserSigResponse {
    private int code;

    @m_2
    private String message;

    @m_2
    private Object result;

    @m_2
    private String data;

    public final int getCode() {
        return code;
    }

    public final void setCode(int value) {
        code = value;
    }

    @m_2
    public final String getData() {
        return data;
    }

    public final void setData(@m_2 String value) {
        data = value;
    }

    @m_2
    public final String getMessage() {
        return message;
    }

    public final void setMessage(@m_2 String value) {
        message = value;
    }

    @m_2
    public final Object getResult() {
        return result;
    }

    public final void setResult(@m_2 Object value) {
        result = value;
    }
}
