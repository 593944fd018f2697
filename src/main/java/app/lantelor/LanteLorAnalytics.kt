/*
 * Extends the base event's analytics properties with how often the print size was switched and how
 * many images were picked for each print product. The view model feeds it through
 * incrementSwitchSize and setProductSelections, and properties reads whatever was last supplied.
 */
package app.lantelor

import com.evrolor.image.beans.ProductMelreBexEvent
import com.evrolor.print.beans.PrintProduct
import utils.avgOrNull
import utils.stdOrNull

class LanteLorAnalytics : ProductMelreBexEvent("prints") {

    var switchSizeCount = 0

    private var productSelections: List<Pair<PrintProduct, Int>> = emptyList()

    fun incrementSwitchSize() {
        switchSizeCount++
    }

    fun setProductSelections(productsWithSelectionCount: List<Pair<PrintProduct, Int>>) {
        productSelections = productsWithSelectionCount
    }

    override val properties: Map<String, Any?> get() {
        val props = super.properties.toMutableMap()
        props["switch_size_count"] = switchSizeCount
        props["selected_sizes"] = productSelections.map { it.first.productId }
        props["size_count"] = productSelections.size
        // The average and deviation keys are added only when the helper returns a value; otherwise
        // they are left out of the map.
        productSelections.map { it.second }.avgOrNull()?.let {
            props["images_per_size_avg"] = it
        }
        productSelections.map { it.second }.stdOrNull()?.let {
            props["images_per_size_std"] = it
        }
        return props
    }
}
