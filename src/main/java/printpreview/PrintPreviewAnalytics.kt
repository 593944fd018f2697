/*
 * Gathers print-preview session activity and reports it as a flat key/value map of analytics
 * properties. The caller supplies print lists through setPrints and calls the count and mark
 * methods as the user edits. Counters and per-id maps build up over the object's life. Reading
 * properties turns them into totals, ratios and elapsed times. completionStatus must be assigned
 * before properties is read, and the detailed metrics appear only after at least one setPrints
 * call.
 */
package printpreview

import app.gallery.ResultAction
import app.print.preview.PrintCategory

import com.evrolor.print.beans.summary.ArticleSummary

import print.model.Print

import utils.avgOrNull
import utils.medianOrNull
import utils.stdOrNull

class PrintPreviewAnalytics(override val articleId: Int, private val mode: PrintCategory, private val photoCardBundleId: String?) : ArticleSummary {
    override val label = "prints_preview"
    override lateinit var completionStatus: ResultAction

    /**
     * The first list ever passed is kept here as the baseline. Later calls replace only prints, so
     * properties can compare initial and last sizes and counts.
     */
    private var initialPrints: List<Print>? = null
    private lateinit var prints: List<Print>

    /**
     * Rejects an empty list. Because of this, prints is never empty once set, which keeps the
     * divisions by prints.size in properties away from zero.
     */
    fun setPrints(prints: List<Print>) {
        if (prints.isEmpty()) {
            throw IllegalStateException("")
        } else if (initialPrints == null) {
            initialPrints = prints
        }
        this.prints = prints
    }

    private val pickedPrintIds: MutableSet<Int> = mutableSetOf()
    fun addPickedPrint(printId: Int) {
        pickedPrintIds.add(printId)
    }

    /**
     * Each map goes from an element id to how many times that element was chosen. For example,
     * border 3 tried twice and border 7 once gives {3=2, 7=1}.
     */
    private val borderTriedCounts = mutableMapOf<Int, Int>()
    private val suggestedColorBorderCounts = mutableMapOf<Int, Int>()
    private val customColorBorderCounts = mutableMapOf<Int, Int>()

    private val suggestedColorTextCounts = mutableMapOf<Int, Int>()
    private val customColorTextCounts = mutableMapOf<Int, Int>()

    private val fontCounts = mutableMapOf<Int, Int>()

    private var addSizeCount = 0
    private var deleteSizeCount = 0
    private var deletePrintCount = 0
    private var changePhotoCount = 0
    private var changeOrientationCount = 0

    private val createdAt = System.currentTimeMillis()
    private var viewedAt: Long = 0

    /**
     * A missing key counts as 0, so the first hit stores 1.
     */
    private fun increment(countMap: MutableMap<Int, Int>, key: Int) {
        countMap[key] = (countMap[key] ?: 0) + 1
    }

    fun countBorderTried(borderId: Int) {
        increment(borderTriedCounts, borderId)
    }

    fun countSuggestedColorBorder(borderId: Int) {
        increment(suggestedColorBorderCounts, borderId)
    }

    fun countCustomColorBorder(borderId: Int) {
        increment(customColorBorderCounts, borderId)
    }

    fun countSuggestedColorText(textId: Int) {
        increment(suggestedColorTextCounts, textId)
    }

    fun countCustomColorText(textId: Int) {
        increment(customColorTextCounts, textId)
    }

    fun countFont(fontId: Int) {
        increment(fontCounts, fontId)
    }

    /**
     * Adds a whole batch at once, unlike the other counters, which step by one.
     */
    fun countAddedSizes(added: Int) {
        addSizeCount += added
    }

    fun countDeleteSize() {
        deleteSizeCount += 1
    }

    fun countDeletePrint() {
        deletePrintCount += 1
    }

    fun countPhotoChange() {
        changePhotoCount += 1
    }

    fun countOrientationChange() {
        changeOrientationCount += 1
    }

    /**
     * Only the first call is recorded; 0 means not yet viewed.
     */
    fun markViewed() {
        if (viewedAt == 0L) {
            viewedAt = System.currentTimeMillis()
        }
    }

    override val properties: Map<String, Any?>
        get() {
            val m = hashMapOf<String, Any?>()

            val productType = when (mode) {
                PrintCategory.PRINTS -> "prints"
                PrintCategory.PHOTO_CARDS -> "pelrorix"
            }
            m["print_product_type"] = productType

            m["completion_status"] = completionStatus

            m["article_id"] = articleId

            photoCardBundleId?.let { m["photoCardBundleId"] = it }

            // Everything below is emitted only when setPrints has run, since a non-null
            // initialPrints implies prints is initialised.
            initialPrints?.let { initialPrints ->
                val sizesInitial = initialPrints.map { it.formatId }.distinct()
                val sizesLast = prints.map { it.formatId }.distinct()
                m["count_sizes_initial"] = sizesInitial.size
                m["count_sizes_last"] = sizesLast.size
                m["sizes_last"] = sizesLast

                m["count_prints_initial"] = initialPrints.size
                m["count_prints_last"] = prints.size

                // Keeps only picked ids still present in the current prints. For example, picked
                // {1, 2, 5} with prints 1 to 4 gives 2 / 4 = 0.5.
                val pickedPrintIds = pickedPrintIds.filter { printId -> prints.any { it.printId == printId } }
                m["prints_detail_preview_ratio"] = pickedPrintIds.size.toFloat() / prints.size

                // The sum counts all picks, while the helpers spread them per distinct id. With
                // {3=2, 7=1}, the sum is 3 over two ids. Each avg or std key is added only when
                // its helper returns a value.
                m["border_picked_count"] = borderTriedCounts.values.sum()
                borderTriedCounts.values.toList().avgOrNull()?.let { m["avg_border_tried"] = it }
                borderTriedCounts.values.toList().stdOrNull()?.let { m["std_border_tried"] = it }
                m["border_last"] = prints.map { it.borderStyle }.distinct()

                m["border_suggested_color_picked_count"] = suggestedColorBorderCounts.values.sum()
                suggestedColorBorderCounts.values.toList().avgOrNull()
                    ?.let { m["avg_border_suggested_color_tried"] = it }

                m["border_custom_color_picked_count"] = customColorBorderCounts.values.sum()
                customColorBorderCounts.values.toList().avgOrNull()
                    ?.let { m["avg_border_custom_color_tried"] = it }

                m["prints_with_text_ratio"] = prints.count { it.text.isNotEmpty() }.toFloat() / prints.size
                m["fonts_last"] = prints.map { it.textFont }.distinct()
                m["fonts_picked_count"] = fontCounts.values.sum()
                fontCounts.values.toList().avgOrNull()?.let { m["avg_fonts_tried"] = it }

                m["text_suggested_color_picked_count"] = suggestedColorTextCounts.values.sum()
                suggestedColorTextCounts.values.toList().avgOrNull()
                    ?.let { m["avg_text_suggested_color_tried"] = it }

                m["text_custom_color_picked_count"] = customColorTextCounts.values.sum()
                customColorTextCounts.values.toList().avgOrNull()
                    ?.let { m["avg_text_custom_color_tried"] = it }

                val quantities = prints.map { it.quantity }
                m["quantity_max"] = quantities.maxOrNull() ?: 0
                m["quantity_min"] = quantities.minOrNull() ?: 0
                quantities.medianOrNull()?.let { m["quantity_med"] = it.toFloat() }

                m["add_size_count"] = addSizeCount
                m["delete_size_count"] = deleteSizeCount
                m["delete_print_count"] = deletePrintCount

                m["change_photo_count"] = changePhotoCount
                m["change_orientation_count"] = changeOrientationCount

                // The millisecond difference is converted to Int and then integer-divided, which
                // truncates. For example, 12500 ms becomes 12 seconds.
                m["time_in_preview_total"] = (System.currentTimeMillis() - createdAt).toInt() / 1000
                // The key is left out when markViewed was never called.
                if (viewedAt != 0L)
                    m["time_to_viewed_last_page"] = (viewedAt - createdAt).toInt() / 1000

            }

            return m
        }
}
