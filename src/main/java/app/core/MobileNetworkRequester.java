// Asks Android for the mobile-data network (carrier login needs it while Wi-Fi is on) and releases it.
package app.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

public final class MobileNetworkRequester {
    public interface NetworkListener {
        /** network is null when none came within the time limit. */
        void onAvailable(Network network, ConnectivityManager.NetworkCallback callback);
    }

    public static final int TIMEOUT_MILLIS = 5000;
    private static MobileNetworkRequester instance;
    private final ConnectivityManager manager;

    private MobileNetworkRequester(ConnectivityManager manager) {
        this.manager = manager;
    }

    /** The first call with a context fixes the instance; without one it can't reach any network. */
    public static synchronized MobileNetworkRequester getInstance(Context context) {
        if (instance == null || instance.manager == null && context != null) {
            instance = new MobileNetworkRequester(context == null ? null
                    : (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE));
        }
        return instance;
    }

    public void requestNetwork(NetworkListener listener) {
        ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                listener.onAvailable(network, this);
            }

            @Override
            public void onUnavailable() {
                listener.onAvailable(null, this);
            }
        };
        if (manager == null) {
            listener.onAvailable(null, callback);
            return;
        }
        NetworkRequest request = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR).build();
        manager.requestNetwork(request, callback, TIMEOUT_MILLIS);
    }

    public void release(ConnectivityManager.NetworkCallback callback) {
        if (manager == null || callback == null) return;
        try {
            manager.unregisterNetworkCallback(callback);
        } catch (IllegalArgumentException ignored) {
            // not registered (already released)
        }
    }
}
