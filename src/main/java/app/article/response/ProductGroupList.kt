/*
 * Wraps a mutable ArrayList of product groups and adds no behaviour.
 */
package app.article.response

import com.evrolor.print.beans.ProductGroup

class ProductGroupList(
    val productGroups: ArrayList<ProductGroup>
) {

}
