// Stand-in for the Tencent IM SDK (not served by any registry here): callback of an IM call without a result.
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();
    void onError(int code, String desc);
}
