/*
 * Exposes a product's id string; ProductSummary extends it.
 */
package print.model

interface ProductIdentifiable {
    val productId: String
}
