/*
 * Bundles product elements with a title, a custom-title flag and a product id.
 */
package app.model

import com.evrolor.image.beans.Element

class ProductElements(
    private val elements: List<Element>,
    private val title: String?,
    private val isCustomTitle: Boolean,
    private val productId: String?,
)
