// The outcome handler of a carrier login step.
package app.core;

public interface ErrorInfo {
    void onError(BattleStore2 error);

    void onSuccess(ResultData result);
}
