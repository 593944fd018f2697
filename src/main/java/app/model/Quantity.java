/*
 * Immutable holder for one int quantity.
 */
package app.model;

public class Quantity {
    public final int quantity;

    /**
     * Any int is accepted, including zero and negative values.
     */
    public Quantity(int quantity) {
        this.quantity = quantity;
    }
}
