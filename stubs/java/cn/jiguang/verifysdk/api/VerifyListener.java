// Stand-in for the JVerification one-key login SDK (not served by any registry here): the login answer
// (content is the token on success).
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    void onResult(int code, String content, String operator, String extra);
}
