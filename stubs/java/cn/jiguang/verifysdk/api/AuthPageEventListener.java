// Stand-in for the JVerification one-key login SDK (not served by any registry here): events of the auth page.
package cn.jiguang.verifysdk.api;

public abstract class AuthPageEventListener {
    public abstract void onEvent(int cmd, String msg);
}
