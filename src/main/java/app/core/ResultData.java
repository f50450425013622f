// The answer of a successful carrier login step.
package app.core;

public class ResultData {
    public final int code;
    public final String content;

    public ResultData(int code, String content) {
        this.code = code;
        this.content = content;
    }
}
