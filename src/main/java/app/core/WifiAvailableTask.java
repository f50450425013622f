/*
 * Runs on TaskRunner once a requested network arrives. It either resumes the owner's chain bound
 * to that network or reports a network-switch failure. In both cases it then releases the network
 * callback through the requester.
 */
package app.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

public class WifiAvailableTask extends TaskRunner.RequestTask {
    public final NetworkRequestCallback parent;
    public final Network network;
    public final ConnectivityManager.NetworkCallback callback;

    public WifiAvailableTask(NetworkRequestCallback parent, Context context, RequestParams requestParams, Network network, ConnectivityManager.NetworkCallback callback) {
        super(context, requestParams);
        this.parent = parent;
        this.network = network;
        this.callback = callback;
    }

    @Override
    public void execute() {
        // A null network means none was obtained, so the caller gets NETWORK_SWITCH_FAILED instead
        // of the chain continuing.
        if (network != null) {
            Logger.debug("WifiChangeInterceptor", "onAvailable");
            // The network is stored on the result before proceed, so the next steps see the
            // switched network.
            parent.preLoginResult.setNetwork(network);
            parent.owner.proceed(parent.preLoginResult, parent.errorInfo, parent.requestParams);
        } else {
            parent.errorInfo.onError(CarrierLoginError.fromCode(CarrierLoginError.NETWORK_SWITCH_FAILED));
        }
        // Release runs after either branch, so the callback is given back whether the chain
        // continued or failed.
        parent.classNameHelper.release(callback);
    }
}
