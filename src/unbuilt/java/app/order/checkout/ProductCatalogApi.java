/*
 * Catalog contract: order, product groups, a sub-shop by string, and the catalog, each taking a
 * continuation.
 */
package app.order.checkout;

public interface ProductCatalogApi {
    Object getOrder(m00.a_2 continuation);

    Object getProductGroups(m00.a_2 continuation);

    Object getSubShop(String str, m00.a_2 continuation);

    Object loadCatalog(m00.a_2 continuation);
}
