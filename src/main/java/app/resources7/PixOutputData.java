/*
 * Holds an immutable validity flag and message. isValid reports the flag to the OutputData
 * contract, and getMessage returns the text unchanged.
 */
package app.resources7;

import com.adyen.checkout.components.base.OutputData;

public final class PixOutputData implements OutputData {
    public final boolean valid;
    public final String message;

    public PixOutputData(boolean valid, String message) {
        this.valid = valid;
        this.message = message;
    }

    @Override
    public boolean isValid() {
        return valid;
    }

    public final String getMessage() {
        return message;
    }
}
