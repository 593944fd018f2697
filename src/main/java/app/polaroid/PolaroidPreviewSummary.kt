/*
 * Gathers counters and timings for one polaroid preview session and turns them into analytics
 * properties labelled polaroid_preview. Callers record previewed images, the viewed moment, font
 * and colour picks, and the current polaroid list, and the properties getter reads all of this at
 * once. articleId, completionStatus and setPolaroids must all be set before properties is read, or
 * access throws.
 */
package app.polaroid

import app.gallery.ResultAction
import app.ui.Logger
import com.evrolor.print.beans.summary.ArticleSummary
import print.model.Polaroid
import kotlin.properties.Delegates

@dagger.hilt.android.scopes.ActivityRetainedScoped
class PolaroidPreviewSummary @javax.inject.Inject constructor() : ArticleSummary {

    override var articleId: Int by Delegates.notNull()
    override lateinit var completionStatus: ResultAction
    private lateinit var initialPolaroids: List<Polaroid>
    private lateinit var polaroids: List<Polaroid>
    private var fontsSelectedCount  = 0
    private var suggestedColorPickedCount  = 0
    private var customColorPickedCount  = 0
    /**
     * Fixed when the instance is built, so both reported times count from construction.
     */
    private val startTimeMillis = System.currentTimeMillis()
    private var lastViewedTime = 0L
    /**
     * A set, so previewing the same guid again still counts once.
     */
    private val previewedGuids = mutableSetOf<String>()

    init {
        Logger.logVerboseTagged("CalendarPreviewSummary", "init instance: " + System.identityHashCode(this))
    }

    fun recordImagePreviewed(guid: String) {
        previewedGuids.add(guid)
    }

    fun markViewed() {
        // Keeps only the first viewed moment and ignores later calls.
        if (lastViewedTime == 0L) {
            lastViewedTime = System.currentTimeMillis()
        }
    }

    fun incrementFontsSelectedCount() {
        this.fontsSelectedCount++
    }

    fun incrementSuggestedColorPickedCount() {
        this.suggestedColorPickedCount++
    }

    fun incrementCustomColorPickedCount() {
        customColorPickedCount++
    }

    fun setPolaroids(polaroids: List<Polaroid>) {
        // Rejecting an empty list also keeps the division by polaroids.size in text_prints_ratio
        // above zero.
        if (polaroids.isEmpty()) {
            throw IllegalStateException("")
        }

        // The initial count comes from the first list ever given. Later calls replace only the
        // current list.
        if (!::initialPolaroids.isInitialized) {
            initialPolaroids = polaroids
        }

        this.polaroids = polaroids
    }

    override val label: String = "polaroid_preview"

    override val properties: Map<String, Any> get() {
        val properties: MutableMap<String, Any> = HashMap()
        properties["print_product_type"] = "polaroid"
        properties["completion_status"] = completionStatus
        properties["article_id"] = articleId
        properties["count_image_previewed"] = previewedGuids.size
        properties["count_prints_initial"] = initialPolaroids.size
        properties["count_prints_last"] = polaroids.size
        properties["text_prints_ratio"] = polaroids.count { it.text.isNotEmpty() }.toFloat() / polaroids.size
        properties["count_fonts_selected"] = fontsSelectedCount
        properties["text_suggested_color_picked_count"] = suggestedColorPickedCount
        properties["text_custom_color_picked_count"] = customColorPickedCount
        // Elapsed milliseconds are cast to Int and then divided with integer division, so 2999 ms
        // reports 2.
        properties["time_in_preview_total"] = ((System.currentTimeMillis() - startTimeMillis).toInt() / 1000)
        // This key is left out until markViewed has run.
        if (lastViewedTime != 0L) {
            properties["time_to_viewed_last_page"] = ((lastViewedTime - startTimeMillis).toInt() / 1000)
        }
        return properties
    }
}
