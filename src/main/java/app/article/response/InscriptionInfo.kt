/*
 * A plain class rather than a data class, so its instances compare by reference.
 */
package app.article.response

class InscriptionInfo(
        val inscriptionText: String,
        val maxLength: Int,
        val pageIndex: Int
)
