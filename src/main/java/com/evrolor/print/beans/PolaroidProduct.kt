/*
 * An ArticleProduct that adds a float width and height to the inherited product id and base price.
 */
package com.evrolor.print.beans

class PolaroidProduct(override val productId: String,
                      override val basePrice: Int,
                      val width: Float,
                      val height: Float) : ArticleProduct
