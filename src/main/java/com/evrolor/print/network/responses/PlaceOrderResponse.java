/*
 * Holds only the status string returned after placing an order.
 */
package com.evrolor.print.network.responses;

public class PlaceOrderResponse {
    public String status;
}
