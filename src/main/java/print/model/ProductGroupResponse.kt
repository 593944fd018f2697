/*
 * Wraps the single product group that a response returns.
 */
package print.model

import com.evrolor.print.beans.ProductGroup

data class ProductGroupResponse(val productGroup: ProductGroup)
