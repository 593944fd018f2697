/*
 * Carries one fixed integer quantity as an immutable request body.
 */
package com.evrolor.print.network.requests;

public class ArticleQuantityRequest {
    public final int quantity;
    public ArticleQuantityRequest(int quantity) {
        this.quantity = quantity;
    }
}
