/*
 * Mutable pair of an order id and one OrderArticle, with public fields.
 */
package app.article.response;

import com.evrolor.print.beans.OrderArticle;

public class OrderArticleRef {
    public int orderId;
    public OrderArticle article;
}
