/*
 * Open base class holding pictures, prices and an optional country list that defaults to null;
 * BookInfoResponse extends it.
 */
package com.evrolor.print.network.responses

import com.evrolor.image.beans.IdentifiedPicture

open class ArticleInfoResponse(val pictures: List<IdentifiedPicture>, val prices: List<Price>,
                               val noFreeShippingCountries: List<NoFreeShippingCountry>? = null) {

    /**
     * Both fields default to 0 and have private setters, so outside code can't change them.
     */
    class Price {
        var pages: Int = 0
            private set
        var price: Int = 0
            private set
    }

    /**
     * Because it is inner, every instance needs an enclosing ArticleInfoResponse.
     */
    inner class NoFreeShippingCountry(val countryCode: String)
}
