// Stand-in for the Tencent IM SDK (not served by any registry here): the application context given to V2TIMManager.initSDK.
package com.tencent.imsdk.common;

import android.content.Context;

public class IMContext {
    private static final IMContext I = new IMContext();
    private volatile Context applicationContext;

    public static IMContext getInstance() { return I; }

    public Context getApplicationContext() { return applicationContext; }

    public void setApplicationContext(Context c) { applicationContext = c; }
}
