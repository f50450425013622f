/*
 * Acts as the one-shot bridge between MobileNetworkRequester and the interceptor chain. The
 * interceptor creates it with the pending login state. When a network becomes available, it queues
 * a WifiAvailableTask on TaskRunner, which resumes the chain. It keeps the owner, the request, the
 * pre-login result, the step handler and the requester, so the task can continue and then release
 * the platform callback.
 */
package app.core;

import android.net.ConnectivityManager;
import android.net.Network;

import java.util.concurrent.atomic.AtomicBoolean;

public class NetworkRequestCallback implements MobileNetworkRequester.NetworkListener {
    public final WifiChangeInterceptor owner;
    public final RequestParams requestParams;
    public final PreLoginResult preLoginResult;
    public final CarrierStepHandler errorInfo;
    public final MobileNetworkRequester classNameHelper;
    /**
     * Starts false and flips once, so repeated availability signals cannot resume the same request
     * twice.
     */
    public final AtomicBoolean called;

    public NetworkRequestCallback(WifiChangeInterceptor owner, RequestParams requestParams,
                                  PreLoginResult preLoginResult, CarrierStepHandler errorInfo,
                                  MobileNetworkRequester classNameHelper) {
        this.owner = owner;
        this.requestParams = requestParams;
        this.preLoginResult = preLoginResult;
        this.errorInfo = errorInfo;
        this.classNameHelper = classNameHelper;
        this.called = new AtomicBoolean(false);
    }

    @Override
    public void onAvailable(Network network, ConnectivityManager.NetworkCallback callback) {
        // getAndSet is atomic, so only the first caller across threads sees false; later calls do
        // nothing, including release of their callback.
        if (!called.getAndSet(true)) {
            // The task gets a null Context because it reads everything it needs from this parent.
            TaskRunner.run(new WifiAvailableTask(this, null, requestParams, network, callback));
        }
    }
}
