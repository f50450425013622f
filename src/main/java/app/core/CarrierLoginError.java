// An error of a carrier login step: its code and text.
package app.core;

public final class CarrierLoginError {
    public static final int NETWORK_SWITCH_FAILED = 102508;
    public final int code;
    public final String message;

    public CarrierLoginError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Only NETWORK_SWITCH_FAILED gets its own fixed message. Any other code gets a generic prefix
     * followed by the number, so code 7 gives a message ending in "7".
     */
    public static CarrierLoginError fromCode(int code) {
        return new CarrierLoginError(code, code == NETWORK_SWITCH_FAILED ? "切换到移动网络失败" : "错误 " + code);
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
