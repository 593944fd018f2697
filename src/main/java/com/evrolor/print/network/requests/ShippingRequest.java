/*
 * Carries a shipping type id; the no-argument constructor leaves it at zero.
 */
package com.evrolor.print.network.requests;

public class ShippingRequest {
    public int shippingTypeId;

    public ShippingRequest() {}
    public ShippingRequest(int shippingTypeId) {
        this.shippingTypeId = shippingTypeId;
    }
}
