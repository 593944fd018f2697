/*
 * Describes one graphic element by its guid, asset id and category string.
 */
package print.model

data class GraphicElementModel(
    val guid: String,
    val assetId: String,
    val category: String,
)
