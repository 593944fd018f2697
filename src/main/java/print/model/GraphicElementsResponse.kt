/*
 * Groups a titled set of graphic elements with cover, info and description text, and offers a
 * fixed sample of that set. The mock builder fills every field with constants, so callers get a
 * complete value without any outside data. Because this is a data class, two mock results compare
 * equal through element-wise list equality.
 */
package print.model

/**
 * The graphics keep the order they are given in. coverGuid is a plain string, and nothing here
 * checks that it matches the guid of any graphic.
 */
data class GraphicElementsResponse(
    val title: String,
    val info: String,
    val coverGuid: String,
    val description: String,
    val graphics: List<GraphicElementModel>,
) {

    companion object {
        /**
         * Builds a new instance on each call, with 22 graphics. Its coverGuid matches the guid of
         * the last entry, asset id_6_7. Three entries carry an empty category. The entries are not
         * sorted by asset id; for example, id_3_6 comes before id_3_1. Code that groups or orders
         * this sample must not assume either grouping or sorting.
         */
        fun mock() = GraphicElementsResponse(
            title = "Animal Kit",
            info = "designed by Alex Morgan",
            coverGuid = "R7dTiAJxbM735Ilw",
            description = "A descriptive text",
            graphics = listOf(
                GraphicElementModel(guid = "R7dWowxtUeVBLtdg", assetId = "id_1_1", category = "Patterns"),
                GraphicElementModel(guid = "R7dWAzBtz1tUgaxC", assetId = "id_1_2", category = ""),
                GraphicElementModel(guid = "R7dWnJKsllgWaq6Q", assetId = "id_1_3", category = "Patterns"),
                GraphicElementModel(guid = "R7dUgvft4cPieo5K", assetId = "id_3_6", category = "Nature"),
                GraphicElementModel(guid = "R7dW3Q9ag3KAKTk7", assetId = "id_2_1", category = "Graphic Elements"),
                GraphicElementModel(guid = "R7dUU4esNeGecdUh", assetId = "id_3_1", category = "Nature"),
                GraphicElementModel(guid = "R7dUxhp89tWinrol", assetId = "id_3_2", category = "Nature"),
                GraphicElementModel(guid = "R7dUH7SvjqTrLcmN", assetId = "id_3_3", category = "Nature"),
                GraphicElementModel(guid = "R7dUFWqAkWxNNpG7", assetId = "id_3_4", category = "Nature"),
                GraphicElementModel(guid = "R7dUmZAapW8mg50I", assetId = "id_3_5", category = "Nature"),
                GraphicElementModel(guid = "R7dU88uTwvyx0w25", assetId = "id_3_7", category = "Nature"),
                GraphicElementModel(guid = "R7dTMzE4xBAAGXyH", assetId = "id_6_1", category = ""),
                GraphicElementModel(guid = "R7dTik8h7jDOW0Qx", assetId = "id_6_2", category = "Planet"),
                GraphicElementModel(guid = "R7dUDA8Qjlg3nqWu", assetId = "id_4_1", category = "Animals"),
                GraphicElementModel(guid = "R7dUTpgH4VIHklTX", assetId = "id_4_2", category = "Animals"),
                GraphicElementModel(guid = "R7dUOVJ36J3YXLbd", assetId = "id_4_3", category = "Animals"),
                GraphicElementModel(guid = "R7dTdluFU1vHvpcX", assetId = "id_5_1", category = "Sunlight"),
                GraphicElementModel(guid = "R7dTM1Dbb0Vs1f22", assetId = "id_6_3", category = "Planet"),
                GraphicElementModel(guid = "R7dTiKktaK9CjyqS", assetId = "id_6_4", category = ""),
                GraphicElementModel(guid = "R7dTqzymIt3zSMZG", assetId = "id_6_5", category = "Planet"),
                GraphicElementModel(guid = "R7dTiwlhmcKzj9KQ", assetId = "id_6_6", category = "Planet"),
                GraphicElementModel(guid = "R7dTiAJxbM735Ilw", assetId = "id_6_7", category = "Planet"),
            )
        )
    }
}
