/*
 * Wraps one discount code as an immutable request body, set at construction.
 */
package com.evrolor.print.network.requests;

public class ArticleDiscountRequest {
    public final String discountCode;
    public ArticleDiscountRequest(String discountCode) {
        this.discountCode = discountCode;
    }
}
