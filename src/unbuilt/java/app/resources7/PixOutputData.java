package app.resources7;

import base.OutputData;

/**
 * Both fields are final and set only in the constructor. It does no checks, so message may be
 * null.
 */
public final class PixOutputData implements OutputData {
    public final boolean valid;
    public final String message;

    public PixOutputData(boolean valid, String message) {
        this.valid = valid;
        this.message = message;
    }

    public final String getMessage() {
        return message;
    }
}
