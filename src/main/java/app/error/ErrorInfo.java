package app.error;

import org.jetbrains.annotations.NotNull;

/**
 * An error description; both accessors are declared never to return null.
 */
public interface ErrorInfo {
    @NotNull
    String getMessage();

    @NotNull
    ErrorType getErrorType();
}
