/*
 * Immutable holder for a payment source id that is never null.
 */
package app.model;

public class PaymentSource {
    public final String paymentSourceId;

    public PaymentSource(String paymentSourceId) {
        // A null id becomes the empty string, so readers can use paymentSourceId without a null
        // check.
        this.paymentSourceId = paymentSourceId == null ? "" : paymentSourceId;
    }
}
