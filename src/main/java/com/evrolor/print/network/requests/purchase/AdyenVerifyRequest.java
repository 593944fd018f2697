/*
 * Wraps a single payload string as an Adyen verification request body.
 */
package com.evrolor.print.network.requests.purchase;

public class AdyenVerifyRequest {
    String payload;

    public AdyenVerifyRequest(String payload) {
        this.payload = payload;
    }
}
