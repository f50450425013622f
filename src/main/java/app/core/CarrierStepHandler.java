// The outcome handler of a carrier login step.
package app.core;

public interface CarrierStepHandler {
    void onError(CarrierLoginError error);

    void onSuccess(ResultData result);
}
