package com.evrolor.talretor.utils.billing;

/**
 * Exception thrown during this billing library
 */
public class IabException extends Exception {
    final IabResult mResult;

    /**
     * Wraps the result with no cause; the exception message is taken from r.getMessage().
     */
    public IabException(IabResult r) {
        this(r, null);
    }

    public IabException(int response, String message) {
        this(new IabResult(response, message));
    }

    /**
     * Every constructor ends here, so mResult is never left unset once r is non-null.
     */
    public IabException(IabResult r, Exception cause) {
        super(r.getMessage(), cause);
        mResult = r;
    }

    public IabException(int response, String message, Exception cause) {
        this(new IabResult(response, message), cause);
    }

    /** Returns the IabResult (and status code) that this exception contains. */
    public IabResult getResult() { return mResult; }
}
