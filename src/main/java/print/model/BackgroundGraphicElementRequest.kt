/*
 * Pairs a page index with a nullable asset id and a lastUpdate value.
 */
package print.model

data class BackgroundGraphicElementRequest(
    val lastUpdate: Long,
    val pageIndex: Int,
    val assetId: String?
)
