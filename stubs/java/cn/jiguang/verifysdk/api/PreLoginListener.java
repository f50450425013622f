// Stand-in for the JVerification one-key login SDK (not served by any registry here): the number pre-fetch answer.
package cn.jiguang.verifysdk.api;

public interface PreLoginListener {
    void onResult(int code, String content, String operator);
}
