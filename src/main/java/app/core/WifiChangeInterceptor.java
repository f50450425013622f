/*
 * Acts as one link in a callback chain for the pre-login result. When the result says a network
 * switch is needed, it first asks MobileNetworkRequester for a network. NetworkRequestCallback and
 * WifiAvailableTask later call proceed. Otherwise it forwards to the next link at once. Errors and
 * successes from downstream are relayed to the caller's handler.
 */
package app.core;

public class WifiChangeInterceptor implements ResultCallback {
    public ResultCallback next;

    public void setNext(ResultCallback next) {
        this.next = next;
    }

    /**
     * When next has not been set, neither handler method is invoked, so the caller receives no
     * outcome.
     */
    public void proceed(final PreLoginResult preLoginResult, final CarrierStepHandler errorInfo, final RequestParams requestParams) {
        if (next != null) {
            // Downstream gets a fresh handler that forwards both outcomes unchanged to the
            // original errorInfo.
            this.next.onResult(preLoginResult, new CarrierStepHandler() {
                @Override
                public void onError(CarrierLoginError error) {
                    errorInfo.onError(error);
                }

                @Override
                public void onSuccess(ResultData result) {
                    errorInfo.onSuccess(result);
                }
            }, requestParams);
        }
    }

    @Override
    public void onResult(PreLoginResult preLoginResult, CarrierStepHandler errorInfo, RequestParams requestParams) {
        if (preLoginResult.needsNetworkSwitch()) {
            // Acquire the required network first, then continue the chain on it
            MobileNetworkRequester instance = MobileNetworkRequester.getInstance(null);
            // This call returns right away; the chain resumes asynchronously when the listener's
            // onAvailable fires.
            instance.requestNetwork(new NetworkRequestCallback(this, requestParams, preLoginResult, errorInfo, instance));
            return;
        }
        proceed(preLoginResult, errorInfo, requestParams);
    }
}
