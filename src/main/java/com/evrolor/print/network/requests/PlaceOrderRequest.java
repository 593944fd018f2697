/*
 * Holds the payment source id and turns a null argument into an empty string.
 */
package com.evrolor.print.network.requests;

public class PlaceOrderRequest {
    public final String paymentSourceId;
    public PlaceOrderRequest(String paymentSource) {
        paymentSourceId = paymentSource == null ? "" : paymentSource;
    }
}
