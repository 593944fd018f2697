package app.event

import com.evrolor.print.beans.OrderArticle

/**
 * One-shot events of a print article once it has been sent, so the host can show what comes
 * after the purchase.
 */
sealed class ArticleEvents {
    data class ArticleSent(val openedPreview: Boolean, val orderArticle: OrderArticle) : ArticleEvents()
}
