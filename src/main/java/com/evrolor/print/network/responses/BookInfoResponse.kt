/*
 * Extends ArticleInfoResponse with picture and page limits and a product list; pictures, prices
 * and countries are plain parameters that go straight to the base constructor.
 */
package com.evrolor.print.network.responses

import com.evrolor.image.beans.IdentifiedPicture
import com.evrolor.print.beans.BookProduct

import java.util.ArrayList

/**
 * Unlike in the base class, noFreeShippingCountries has no default here, so every caller must pass
 * it, even when it is null.
 */
class BookInfoResponse(
        val minPictures: Int,
        val maxPictures: Int,
        val minPages: Int,
        val maxPages: Int,
        val products: ArrayList<BookProduct>,
        pictures: ArrayList<IdentifiedPicture>,
        prices: ArrayList<ArticleInfoResponse.Price>,
        noFreeShippingCountries: ArrayList<ArticleInfoResponse.NoFreeShippingCountry>?)
    : ArticleInfoResponse(pictures, prices, noFreeShippingCountries)
