// Stand-in for the Tencent room engine (not served by any registry here): shared constants and types, as this project's callers use them.
package com.tencent.cloud.tuikit.engine.common;

/**
 * Holds only constants and plain data types; fromInt scans values() in declaration order, so
 * fromInt(0) gives SUCCESS rather than NONE, and any unlisted code gives FAILED, never null.
 */
public class TUICommonDefine {
    public enum Error {
        SUCCESS(0), NONE(0), FAILED(-1), INVALID_PARAMETER(-2), NOT_LOGGED_IN(-3), USER_SIG_ILLEGAL(-4),
        PERMISSION_DENIED(-5), OPERATION_INVALID_BEFORE_ENTER_ROOM(-6), ROOM_ID_NOT_EXIST(-7), ROOM_ID_OCCUPIED(-8),
        ALREADY_IN_OTHER_ROOM(-9), USER_NOT_EXIST(-10), REQUEST_ID_INVALID(-11), SEAT_OCCUPIED(-12), SEAT_LOCKED(-13),
        ALL_SEAT_OCCUPIED(-14), ALREADY_IN_SEAT(-15), USER_NOT_IN_SEAT(-16), SEND_MESSAGE_DISABLED(-17),
        NO_DEVICE_DETECTED(-20), CAMERA_OCCUPIED(-21), CAMERA_NOT_AUTHORIZED(-22), CAMERA_SYSTEM_ERROR(-23),
        CAMERA_DEVICE_EMPTY(-24), DEVICE_IN_USE(-25), DEVICE_NOT_SUPPORT(-26), DEVICE_NOT_AUTHORIZED(-27),
        INTERFACE_FOR_ANCHOR(-30), INTERFACE_FOR_AUDIENCE(-31);

        private final int value;

        Error(int value) { this.value = value; }

        public int getValue() { return value; }

        public static Error fromInt(int value) {
            for (Error e : values()) if (e.value == value) return e;
            return FAILED;
        }
    }

    public enum ExtensionType { LIVE_LIST_MANAGER, LIVE_GIFT_MANAGER, LIVE_LAYOUT_MANAGER }

    public enum NetworkQuality { UNKNOWN, EXCELLENT, GOOD, POOR, BAD, VERY_BAD, DOWN }

    public static class NetworkInfo {
        public String userId = "";
        public NetworkQuality quality = NetworkQuality.UNKNOWN;
        public int upLoss;
        public int downLoss;
        public int delay;
    }
}
