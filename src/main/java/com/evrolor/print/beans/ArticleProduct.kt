/*
 * Contract for a product exposing its id and integer base price.
 */
package com.evrolor.print.beans

interface ArticleProduct {

    val productId: String

    val basePrice: Int
}
