// Stand-in for the JVerification one-key login SDK (not served by any registry here): the auth page's look.
package cn.jiguang.verifysdk.api;

public final class JVerifyUIConfig {
    public final String authBGImgPath;
    public final int numberSize;
    public final boolean privacyState;

    JVerifyUIConfig(Builder b) {
        authBGImgPath = b.authBGImgPath;
        numberSize = b.numberSize;
        privacyState = b.privacyState;
    }

    public static final class Builder {
        String authBGImgPath;
        int numberSize = 18;
        boolean privacyState;

        public Builder setAuthBGImgPath(String path) { authBGImgPath = path; return this; }

        public Builder setNumberSize(int size) { numberSize = size; return this; }

        public Builder setPrivacyState(boolean checked) { privacyState = checked; return this; }

        public JVerifyUIConfig build() { return new JVerifyUIConfig(this); }
    }
}
