package com.evrolor.print.beans

/**
 * A product identified by id with a base price as a whole number.
 */
interface ArticleProduct {

    fun getProductId(): String

    fun getBasePrice(): Int
}
