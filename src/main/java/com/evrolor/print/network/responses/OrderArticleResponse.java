/*
 * Holds an order id together with one order article from the server.
 */
package com.evrolor.print.network.responses;

import com.evrolor.print.beans.OrderArticle;

public class OrderArticleResponse {

    public int orderId;
    public OrderArticle article;

}
