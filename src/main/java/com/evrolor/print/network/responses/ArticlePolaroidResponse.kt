/*
 * Holds an order id, a nullable article, the order's polaroid pages and fonts, and an Int price
 * per page.
 */
package com.evrolor.print.network.responses

import com.evrolor.print.beans.Font
import com.evrolor.print.beans.OrderArticle
import com.evrolor.print.beans.PolaroidPage

import java.util.ArrayList

class ArticlePolaroidResponse(
        val article: OrderArticle?,
        val orderId: Int,
        val polaroids: ArrayList<PolaroidPage>,
        val fonts: ArrayList<Font>,
        val pricePerPage: Int)
