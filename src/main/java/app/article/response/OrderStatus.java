/*
 * Mutable holder for one order status string, null until assigned.
 */
package app.article.response;

public class OrderStatus {
    public String status;
}
