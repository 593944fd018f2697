/*
 * Immutable holder for a single discount code string.
 */
package app.model;

public class Discount {
    public final String discountCode;

    /**
     * Stores the code as given; null is not replaced.
     */
    public Discount(String discountCode) {
        this.discountCode = discountCode;
    }
}
