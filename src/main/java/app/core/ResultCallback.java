package app.core;

/**
 * Delivers a PreLoginResult, a CarrierStepHandler and the RequestParams together.
 */
public interface ResultCallback {
    void onResult(PreLoginResult token, CarrierStepHandler error, RequestParams requestParams);

}
