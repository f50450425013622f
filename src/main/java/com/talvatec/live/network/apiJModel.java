package com.talvatec.live.network;

/** Envelope of the backend's simple replies: code 0 is success, message is never null, data is whatever the call returns. */
public class apiJModel {
    public int code;
    public String message = "";
    public Object data;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMessage() { return message == null ? "" : message; }
    public void setMessage(String message) { this.message = message; }
    public Object getData() { return data; }
    public void setData(Object data) { this.data = data; }
}
