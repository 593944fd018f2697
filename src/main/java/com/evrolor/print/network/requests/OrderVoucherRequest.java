/*
 * Pairs a voucher type id with a value in a request body; both fields are package-private.
 */
package com.evrolor.print.network.requests;

public class OrderVoucherRequest {
    int voucherTypeId;
    int value;

    public OrderVoucherRequest(int voucherTypeId, int value){
        this.voucherTypeId = voucherTypeId;
        this.value = value;
    }
}
