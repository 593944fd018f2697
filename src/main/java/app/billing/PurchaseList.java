/*
 * Holds a list of PurchaseItem, which is null after the no-argument constructor. The varargs
 * constructor goes through Arrays.asList, so that list is fixed-size and add or remove throw.
 */
package app.billing;

import java.util.Arrays;
import java.util.List;

public class PurchaseList {
    private List<PurchaseItem> products;

    public PurchaseList() {
    }

    public List<PurchaseItem> getProducts() {
        return this.products;
    }

    public void setProducts(List<PurchaseItem> products) {
        this.products = products;
    }

    public PurchaseList(PurchaseItem... products) {
        this(Arrays.asList(products));
    }

    public PurchaseList(List<PurchaseItem> products) {
        this.products = products;
    }
}
