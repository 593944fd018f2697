/*
 * Holds a suggested product: trip id, product group and cover page.
 */
package com.evrolor.print.beans

data class SuggestedArticle(
    val tripId: Int,
    val productGroup: String,
    val cover: PageImpl
)
