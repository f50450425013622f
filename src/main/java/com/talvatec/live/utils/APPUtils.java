package com.talvatec.live.utils;

/** App-wide constants: package id (broadcast action prefix), X-Market header value, WeChat app id. */
public final class APPUtils {
    public static final String APPLICATIONID = "com.talvatec.live";
    public static final String HEADER = "JC";
    /** Placeholder of the WeChat app id form ("wx" + 16 hex digits); the real id is not in the tree. */
    public static final String WECHAT_APP_ID = "wx0000000000000000";

    private APPUtils() {
    }
}
