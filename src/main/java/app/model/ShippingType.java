/*
 * Mutable holder for a shipping type id.
 */
package app.model;

public class ShippingType {
    public int shippingTypeId;

    /**
     * Leaves shippingTypeId at its default of 0 until it is assigned.
     */
    public ShippingType() {
    }

    public ShippingType(int shippingTypeId) {
        this.shippingTypeId = shippingTypeId;
    }
}
