// Stand-in for the AiDesk customer-service SDK (not served by any registry here): the login answer.
package aideskcallback;

public abstract class AiDeskCallback {
    public abstract void onSuccess();

    public abstract void onError(int code, String message);
}
