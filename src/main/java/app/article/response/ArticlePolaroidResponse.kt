/*
 * Carries an order's polaroid pages, its article if any, and a per-page price.
 */
package app.article.response

import com.evrolor.common.bean.Price
import com.evrolor.print.beans.OrderArticle
import com.evrolor.print.beans.PolaroidPage
import com.google.gson.annotations.SerializedName

data class ArticlePolaroidResponse(
    val article: OrderArticle?,
    val orderId: Int,
    val polaroids: List<PolaroidPage>,
    @SerializedName("localPricePerPage")
    val pricePerPage: Price,
)
