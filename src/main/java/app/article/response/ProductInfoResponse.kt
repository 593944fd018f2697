/*
 * Holds a product's content blocks plus a single action key and its text.
 */
package app.article.response

import com.evrolor.print.network.responses.ContentBlock

data class ProductInfoResponse(
    val sections: List<ContentBlock>,
    val actionKey: String,
    val actionText: String
)
