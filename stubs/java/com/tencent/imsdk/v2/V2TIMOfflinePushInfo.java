// Stand-in for the Tencent IM SDK (not served by any registry here): offline push options of a send (kept, unused: no push here).
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
}
