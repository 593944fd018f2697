/*
 * Holds a payment status integer, with constants 1, 2 and 3 named authorised, pending and error.
 */
package com.evrolor.print.network.responses.purchase;

public class AdyenVerifyResponse {
    public static final int AUTHORISED = 1;
    public static final int PENDING = 2;
    public static final int ERROR = 3;

    public int paymentStatus;
}
