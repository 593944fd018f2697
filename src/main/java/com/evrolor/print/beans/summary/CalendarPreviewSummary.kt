/*
 * Records what the user does while previewing and editing a calendar, then reports it as one flat
 * map of analytics values. The track methods are called as events happen and update counters, sets
 * and two calendar snapshots, the first one received and the latest. The `properties` getter reads
 * all of this state at once and turns it into keyed values. It returns an empty map until
 * trackCalendarDataChanged has run at least once. Once data exists, articleId and completionStatus
 * must already be assigned, or reading them throws.
 */
package com.evrolor.print.beans.summary

import com.evrolor.image.beans.Element
import com.evrolor.print.beans.SpecialEvent
import com.evrolor.print.ui.article.calendar.CalendarViewModel
import app.ui.Logger
import print.model.CalendarPage
import app.gallery.ResultAction
import utils.mean
import kotlin.properties.Delegates

@dagger.hilt.android.scopes.ActivityRetainedScoped
class CalendarPreviewSummary @javax.inject.Inject constructor() : ArticleSummary {

    /**
     * Delegates.notNull throws IllegalStateException if this is read before it is assigned, and
     * `properties` reads it whenever calendar data exists.
     */
    override var articleId: Int by Delegates.notNull()

    override val label: String
        get() = "calendar_preview"

    override lateinit var completionStatus: ResultAction

    /**
     * Taken when the instance is constructed, and used as the base for both time values reported
     * in seconds.
     */
    private val startTime = System.currentTimeMillis()

    /**
     * Zero means the last page has not been seen yet, and trackLastPageSeen only writes it while
     * it is still zero.
     */
    private var lastPageSeenTime: Long = 0;

    /**
     * Both are sets, so a SpecialEvent that is equal to one already tracked adds nothing and is
     * not counted again.
     */
    private val specialDatesImported = mutableSetOf<SpecialEvent>()
    private val specialDateAddedManually = mutableSetOf<SpecialEvent>()
    private var specialDatesRemovedCount = 0

    /**
     * Holds month numbers, so opening the same month several times counts as one page viewed.
     */
    private val detailedPreviewMonths = mutableSetOf<Int>()

    private val addedElements = mutableListOf<Element>()
    private var deletedElementsCount = 0

    /**
     * Maps a month to how many times it was shuffled; the number of keys gives the pages shuffled
     * and the sum of values gives the total shuffles.
     */
    private val shuffledMonthPages = mutableMapOf<Int, Int>()
    private var shuffleCoverCount = 0

    private var hasChangedCountryHolidays = false
    private var countryHolidaysDisabledCount = 0;

    /**
     * The first snapshot is kept as the baseline and the second always holds the latest, so
     * `properties` can report initial and last values side by side.
     */
    private var initialCalendarData: CalendarViewModel.CalendarModel? = null
    private var calendarData: CalendarViewModel.CalendarModel? = null

    private var settingsScreenViewedCount = 0
    private var hasViewedProductInfo = false
    private var sizeShapeChangedCount = 0;

    init {
        Logger.logVerboseTagged("CalendarPreviewSummary", "init instance: ${System.identityHashCode(this)}")
    }

    override val properties : Map<String, Any>
        get() = HashMap<String, Any>().apply {

            // Either snapshot being null returns the still-empty map, so no key is written before
            // calendar data arrives.
            val initCalendarData = initialCalendarData ?: return this
            val currentCalendarData = calendarData ?: return this

            put("print_product_type", "calendar")
            put("completion_status", completionStatus)
            put("article_id", articleId)

            // Adds up the top-frame count of each month, using the estimatedElementCount extension
            // below.
            put("elements_initial_count", initCalendarData.months.map { it.estimatedElementCount }.sum())
            put("elements_final_count", currentCalendarData.months.map { it.estimatedElementCount }.sum())

            put("title_has_changed", initCalendarData.title != currentCalendarData.title)
            put("title_font_selected", currentCalendarData.settings.titleFontId)
            put("text_font_selected", currentCalendarData.settings.textFontId)
            put("text_alignment_selected", currentCalendarData.settings.alignment)
            put("size_shape_changed_count", sizeShapeChangedCount)

            // Counts frames that are not high resolution in each month's top part, then sums the
            // counts across all months.
            put("warnings_count_initial", initCalendarData.months.map { month ->
                month.top.frames.count { !it.isHighResolution }
            }.sum())
            put("warnings_count_last", currentCalendarData.months.map { month ->
                month.top.frames.count { !it.isHighResolution }
            }.sum())

            put("has_maps", currentCalendarData.months.any { month ->
                month.top.frames.any { frame -> frame.isMap }
            })

            put("special_dates_imported_count", specialDatesImported.count())
            put("special_dates_added_manually_count", specialDateAddedManually.count())
            put("special_dates_removed_count", specialDatesRemovedCount)

            put("has_changed_country_holidays", hasChangedCountryHolidays)
            put("country_holidays_disabled_count", countryHolidaysDisabledCount)

            put("start_date_initial", initCalendarData.settings.startDate)
            put("start_date_last", currentCalendarData.settings.startDate)

            put("first_weekday_initial", initCalendarData.settings.startDay)
            put("first_weekday_last", currentCalendarData.settings.startDay)

            put("pages_viewed_in_detailed_preview_count", detailedPreviewMonths.count())

            put("photos_added_count", addedElements.count { it is Element.ImageElement })
            put("elements_text_added_count", addedElements.count { it is Element.TextElement })
            // The average is written only when mean returns a non-null value, so the key can be
            // missing from the map.
            addedElements.filterIsInstance<Element.TextElement>().let { textElements ->
                mean(textElements.map { it.text.length })?.let {
                    put("elements_text_avg_character_count", it.toFloat())
                }
            }
            put("elements_date_added_count", addedElements.count { it is Element.DateElement })
            put("elements_title_added_count", addedElements.count { it is Element.TitleElement })
            put("elements_weather_added_count", addedElements.count { it is Element.WeatherElement })
            put("elements_trip_added_count", addedElements.count { it is Element.FlightElement })
            put("elements_sticker_added_count", addedElements.count { it is Element.StickerElement })
            put("elements_removed_count", deletedElementsCount)

            put("has_viewed_product_info", hasViewedProductInfo)
            put("settings_screen_viewed_count", settingsScreenViewedCount)

            put("shuffled_pages_count", shuffledMonthPages.keys.count())
            put("shuffle_layout_changes_count", shuffledMonthPages.values.sum())

            put("cover_shuffled_count", shuffleCoverCount)
            put("cover_photos_count_initial", initCalendarData.cover.frames.count { it.isPicture })
            put("cover_photos_count_last", currentCalendarData.cover.frames.count { it.isPicture })

            // Whole seconds, truncated by integer division; for example, 125,400 ms elapsed gives
            // 125.
            put("time_in_preview_total", (System.currentTimeMillis() - startTime).toInt() / 1000)
            // Left out entirely when trackLastPageSeen was never called.
            if (lastPageSeenTime != 0L) {
                put("time_to_viewed_last_page", (lastPageSeenTime - startTime).toInt() / 1000)
            }

            // The shape comes from the product whose id matches selectedProductId. first throws if
            // no product matches, and a shape id other than 1 to 3 throws, so reading `properties`
            // fails in either case.
            put("article_shape", when (val shapeId = currentCalendarData.products.first { current -> current.productId == currentCalendarData.selectedProductId }.shapeId) {
                1 -> "portrait"
                2 -> "square"
                3 -> "landscape"
                else -> throw IllegalStateException("Unknown shapeId=$shapeId")
            })
        }

    fun trackLastPageSeen() {
        // Only the first call sets the time; later calls leave it unchanged.
        if (lastPageSeenTime == 0L) {
            lastPageSeenTime = System.currentTimeMillis()
        }
    }

    fun trackDetailPreviewMonth(month: Int) {
        // Adding a month that is already in the set has no effect.
        detailedPreviewMonths += month
    }

    fun trackAddElements(elements: List<Element>) {
        addedElements += elements
    }

    fun trackDeleteElements(numElements: Int) {
        deletedElementsCount += numElements
    }

    fun trackShuffleMonth(month: Int) {
        // Shuffling month 3 twice and month 5 once gives {3=2, 5=1}, which reports
        // shuffled_pages_count 2 and shuffle_layout_changes_count 3.
        shuffledMonthPages[month] = (shuffledMonthPages[month] ?: 0).plus(1)
    }

    fun trackShuffleCover() {
        ++shuffleCoverCount
    }

    fun trackImportSpecialDates(specialDates: List<SpecialEvent>) {
        specialDatesImported += specialDates
    }

    fun trackAddedSpecialDate(specialDate: SpecialEvent) {
        specialDateAddedManually += specialDate
    }

    fun trackRemovedSpecialDate() {
        ++specialDatesRemovedCount
    }

    /**
     * Overwrites the disabled count instead of adding to it, so the last call's value is reported.
     */
    fun trackImportedCountryHolidays(countryHolidaysDisabledCount: Int) {
        hasChangedCountryHolidays = true
        this.countryHolidaysDisabledCount = countryHolidaysDisabledCount
    }

    fun trackCalendarDataChanged(data: CalendarViewModel.CalendarModel) {
        // The first model received becomes the baseline; later calls replace only the current
        // snapshot.
        if (initialCalendarData == null) initialCalendarData = data
        calendarData = data
    }

    fun trackChangeSize() {
        sizeShapeChangedCount += 1
    }

    fun trackOpenSettings() {
        settingsScreenViewedCount += 1
    }

    // Number of frames on the top part of a month page
    val CalendarPage.estimatedElementCount: Int
        get() = top.frames.size
}
