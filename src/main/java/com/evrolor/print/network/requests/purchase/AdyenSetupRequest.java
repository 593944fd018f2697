/*
 * Bundles a token and a return URL into an Adyen payment setup request body.
 */
package com.evrolor.print.network.requests.purchase;

public class AdyenSetupRequest {
    String token;
    String returnUrl;

    public AdyenSetupRequest(String token, String returnUrl) {
        this.token = token;
        this.returnUrl = returnUrl;
    }
}
