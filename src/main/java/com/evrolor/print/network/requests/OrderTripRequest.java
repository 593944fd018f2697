/*
 * Carries one campaign string as a request body; the field stays writable.
 */
package com.evrolor.print.network.requests;

public class OrderTripRequest {
    public String campaign;

    public OrderTripRequest(String campaign) {
        this.campaign = campaign;
    }
}
