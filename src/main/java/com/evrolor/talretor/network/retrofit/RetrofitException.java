/*
 * An IOException subclass with the four usual constructors, so it can be thrown wherever
 * IOException is declared and caught by handlers for IOException.
 */
package com.evrolor.talretor.network.retrofit;

import java.io.IOException;

public class RetrofitException extends IOException {
    public RetrofitException() {
        super();
    }

    public RetrofitException(String message) {
        super(message);
    }

    public RetrofitException(String message, Throwable cause) {
        super(message, cause);
    }

    public RetrofitException(Throwable cause) {
        super(cause);
    }
}
