// Stand-in for the Tencent IM SDK (not served by any registry here): SDK init options.
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
    public static final int V2TIM_LOG_INFO = 4;
    int logLevel = V2TIM_LOG_INFO;

    public void setLogLevel(int level) { logLevel = level; }
}
