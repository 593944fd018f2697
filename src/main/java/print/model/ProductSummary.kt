package print.model

import android.content.Context

interface ProductSummary : ProductIdentifiable {
    /**
     * Both title and subtitle depend on a Context, which points to resource lookup.
     */
    fun titleText(context: Context): String
    fun subtitleText(context: Context): String
    override val productId: String
    val icon: String
}

/** The product a tracked choice of shape is about. */
val ProductSummary.trackingProperties: Map<String, Any> get() = mapOf("product_id" to productId)
