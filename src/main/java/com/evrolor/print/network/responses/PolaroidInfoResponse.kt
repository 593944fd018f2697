/*
 * Extends the article info response with a Polaroid product, passing the pictures, prices and
 * optional no-free-shipping countries straight to the parent constructor.
 */
package com.evrolor.print.network.responses

import com.evrolor.image.beans.IdentifiedPicture
import com.evrolor.print.beans.PolaroidProduct

class PolaroidInfoResponse (val product: PolaroidProduct, pictures: List<IdentifiedPicture>,
                          prices: List<ArticleInfoResponse.Price>, noFreeShippingCountries: List<ArticleInfoResponse.NoFreeShippingCountry>?) :
        ArticleInfoResponse(pictures, prices, noFreeShippingCountries)
