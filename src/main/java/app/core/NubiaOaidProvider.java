/*
 * Reads the device's advertising identifier by calling "getOAID" on a content provider at a fixed
 * URI. The result bundle's "id" string is returned only when its "code" is 0. A missing provider,
 * a null bundle, another code or any exception all yield an empty string.
 */
package app.core;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;

public class NubiaOaidProvider extends OaidProvider {
    public final Context context;
    public NubiaOaidProvider(Context context) {
        this.context = context;
    }

    @Override
    public String getOaid() {
        String oaid = "";
        String AUTHORITY = "content://cn.nubia.identity/identity";
        Uri uri = Uri.parse(AUTHORITY);
        try {
            int sdkInt = Build.VERSION.SDK_INT;
            // This is null when no provider serves the URI. In that case result stays null and
            // code stays -1.
            ContentProviderClient client = context.getContentResolver().acquireContentProviderClient(uri);
            BaseBundle result = null;
            if (client != null) {
                try {
                    result = client.call("getOAID", null, null);
                } finally {
                    if (sdkInt >= Build.VERSION_CODES.N) {
                        client.release();
                    } else {
                        client.release();
                    }
                }
            }
            int code = -1;
            if (result != null) {
                code = result.getInt("code", -1);
            }
            // A code of 0 means the provider returned a valid id
            if (code == 0) {
                oaid = result.getString("id");
            }
        } catch (Exception e) {
        }
        return oaid;
    }
}
