package app.core;

/**
 * Immutable pair of a numeric code and its label; both fields are set once in the constructor.
 */
public final class ResultCode {
    public final int code;

    public final String label;

    public final int getCode() {
        return this.code;
    }

    public ResultCode(int i, String str) {
        this.code = i;
        this.label = str;
    }
}
