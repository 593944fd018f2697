/*
 * Immutable pair of an integer code and a text label, both public final fields, with getCode
 * returning the same code.
 */
package app.core;

public final class ResultCode {
    public final int code;

    public final String label;

    public final int getCode() {
        return this.code;
    }

    public ResultCode(int code, String label) {
        this.code = code;
        this.label = label;
    }
}
