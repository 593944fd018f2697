/*
 * Holds a productId along with the product list, picture count, recommended product id,
 * configuration, cover page and pictures.
 */
package com.evrolor.print.network.responses

import com.evrolor.image.beans.IdentifiedPicture
import com.evrolor.print.beans.ArticleConfiguration
import com.evrolor.print.beans.BookProduct
import com.evrolor.print.beans.PageImpl

import java.util.ArrayList

/**
 * recommendedProductId is the only nullable field; every other field must be present.
 */
class BookProductResponse(
        val productId: String,
        val products: ArrayList<BookProduct>,
        val pictureCount: Int,
        val recommendedProductId: String?,
        val config: ArticleConfiguration,
        val cover: PageImpl,
        val pictures: ArrayList<IdentifiedPicture>)
