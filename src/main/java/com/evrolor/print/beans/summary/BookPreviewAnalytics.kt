/*
 * Records what a user does in a book preview session and turns it into a flat map of analytics
 * properties under the label "book_preview". Callers change the public counters directly and pass
 * snapshots in through setBookConfig and setShapeAndPreview. setGenerating, setDoneGenerating and
 * setLastPageSeenTime record progress and timestamps, measured from when the object was built. The
 * properties getter always emits the basic and suggestion fields. It adds the editing fields only
 * once a generating state has been recorded, and the layout results only after setDoneGenerating,
 * so the lateinit fields and pageCountInitial must be set before then.
 */
package com.evrolor.print.beans.summary

import com.evrolor.image.beans.SmartSuggestionModel
import com.evrolor.print.beans.PageModel
import app.gallery.ResultAction
import app.media.PaletteExtractor.ColorChecks
import print.model.ArticleConfiguration
import print.model.ContentSelection.ContentKey
import app.book.preview.BookShapeAndPreview

class BookPreviewAnalytics(override val articleId: Int, val suggestion: SmartSuggestionModel?) :
	ArticleSummary {

	/**
	 * The properties getter reads this on every call, so it must be assigned before that getter
	 * runs.
	 */
	override lateinit var completionStatus: ResultAction

	val elementsAddedTexts = mutableListOf<String>()
	var coverPhotosCountInitial = 0
	var emptyPagesCountInitial = 0
	var warningsCountInitial = 0
	/**
	 * Nullable, but properties applies !! to it once generating is done, so it must be set by then
	 * or a NullPointerException is thrown.
	 */
	var pageCountInitial: Int? = null
	var photosInitialCount = 0
	/**
	 * Three states: null means neither setter has run, false means generating has started, and
	 * true means it has finished. properties leaves out all editing fields while this is null.
	 */
	private var isDoneGenerating: Boolean? = null
	/**
	 * Captured when the object is built; all three derived durations subtract it.
	 */
	private val startTime = System.currentTimeMillis()
	var layoutCompletedTime = 0L
	/**
	 * Zero means the last page has not been seen yet; setLastPageSeenTime writes it only once.
	 */
	private var lastPageSeenTime = 0L

	var photosAddedCount = 0
	var elementsAddedCount = 0
	var elementsHiddenCount = 0
	var countBookLayoutBordersToggled = 0
	var countPageLayoutBorderToggled = 0
	var elementsTotalCount = 0
	private val elementsTextAddedCount get(): Int = elementsAddedTexts.size
	/**
	 * Mean length of the added texts; for example, "ab" and "abcd" give 3.0. On an empty list
	 * average() returns NaN, so properties reads this only when texts exist.
	 */
	private val elementsTextAvgCharacterCount
		get(): Double = elementsAddedTexts.map { it.length }.average()
	var elementsDateAddedCount = 0
	var elementsTitleAddedCount = 0
	var elementsMapAddedCount = 0
	var elementsMapCount = 0
	var hasMaps = false
	var hasDates = false
	var elementsWeatherAddedCount = 0
	var elementsTripAddedCount = 0
	var elementsStickerAddedCount = 0
	var elementsForegroundGraphicAddedCount = 0
	var photosTotalCount = 0
	var elementsGeneratedCount = 0
	/**
	 * Assigned only by a non-null setShapeAndPreview call, and read as soon as a generating state
	 * exists.
	 */
	lateinit var articleSize: String
	lateinit var articleShape: String
	var fullPageFavoritesCount = 0
	var titleHasChanged = false
	var sizeShapeChangedCount = 0
	var backgroundCustomColorTriedCount = 0
	var backgroundSuggestedColorTriedCount = 0
	/**
	 * This and the next two fonts and alignment are assigned only by setBookConfig.
	 */
	lateinit var titleFontSelected: String
	lateinit var textFontSelected: String
	lateinit var textAlignmentSelected: String
	var warningsCountLast = 0
	var emptyPagesCountLast = 0
	var pageCountLast = 0
	var hasInscription = false
	var inscriptionCharacterCount = 0
	var hasProfilePictures = false
	var hasOverviewMap = false
	var coverPhotosCountLast = 0
	var coverShuffledCount = 0
	/**
	 * A fraction from 0 to 1 of pages with a non-white background.
	 */
	var coloredPagesRatio = 0f
	var frameSwappedCount = 0
	var frameUpdatedLocationCount = 0
	var frameInsertedAsNewPageCount = 0
	var frameInsertedToNewPageCount = 0
	var themeChangedCount = 0
	var specialPageChangeCount = 0

	lateinit var activeThemeId: String

	//list of active special pages
	private var activeAldaVel: List<String>? = null

	// Article changed layout settings info
	var layoutPickerChangesCount = 0

	//pages viewed info
	private val pagesViewedInDetailedPreviewCount get(): Int = navigatedDetailPages.count()

	// Elements settings info
	var elementsRemovedCount = 0
	var elementsRestoredCount = 0

	var hasViewedProductInfo = false
	var settingsScreenViewedCount = 0
	var rearrangePagesViewedCount = 0
	var rearrangedPagesCount = 0

	/**
	 * Whole seconds since construction. The millisecond difference is cut to Int and then divided
	 * with integer division, so 125_400 ms gives 125.
	 */
	private val timeInPreviewTotal: Int
		get() {
			return (System.currentTimeMillis() - startTime).toInt() / 1000
		}
	/**
	 * Seconds from construction to the caller-supplied layoutCompletedTime, using the same
	 * truncating division.
	 */
	private val timeToCompleteLayout
		get(): Int {
			return (layoutCompletedTime - startTime).toInt() / 1000
		}
	/**
	 * Emitted only when lastPageSeenTime is above zero, which means setLastPageSeenTime has run.
	 */
	private val timeToViewedLastPage
		get(): Int {
			return (lastPageSeenTime - startTime).toInt() / 1000
		}

	/**
	 * Each entry adds one to pagesViewedInDetailedPreviewCount, so repeated visits to a page are
	 * counted again.
	 */
	var navigatedDetailPages: MutableList<Pair<Int, PageModel>> = mutableListOf()

	/**
	 * Adds to exactly one of the two background colour counters, chosen by where the colour came
	 * from.
	 */
	fun incrementBackgroundColorTryCount(isFromSuggestions: Boolean) {
		if (isFromSuggestions) {
			backgroundSuggestedColorTriedCount++
		} else {
			backgroundCustomColorTriedCount++
		}
	}

	/**
	 * Copies a snapshot of the configuration. A content key with no entry in contentSelection
	 * reports false for its flag.
	 */
	fun setBookConfig(config: ArticleConfiguration) {
		titleFontSelected = config.coverContent.fontId
		textFontSelected = config.contentStyle.fontId
		textAlignmentSelected = config.contentStyle.alignmentTrackingLabel
		fullPageFavoritesCount = config.largePictures.size
		hasOverviewMap = config.contentSelection
			.find { it.key == ContentKey.STATS }
			?.isSelected ?: false
		hasProfilePictures = config.contentSelection
			.find { it.key == ContentKey.PROFILE_PICTURES }
			?.isSelected ?: false
		inscriptionCharacterCount = config.inscription.count()
		activeThemeId = config.theme.id
	}

	/**
	 * Overrides an earlier false. Once this is true, setGenerating can no longer change it.
	 */
	fun setDoneGenerating() {
		isDoneGenerating = true
	}

	fun setGenerating() {
		// Moves only from null to false, so it never undoes a finished state.
		if (isDoneGenerating == null) isDoneGenerating = false
	}

	fun setLastPageSeenTime() {
		// The first call wins; later calls keep the first timestamp.
		if (lastPageSeenTime == 0L) lastPageSeenTime = System.currentTimeMillis()
	}

	fun setShapeAndPreview(shapeAndPreview: BookShapeAndPreview?) {
		// A null input leaves every field unchanged, including the lateinit shape and size.
		shapeAndPreview ?: return

		// Maps shape ids 1, 2 and 3 to names. Any other id throws before the size and preview
		// fields are updated.
		articleShape = when (shapeAndPreview.selectedProduct.bookShapeId) {
			2 -> "square"
			3 -> "landscape"
			1 -> "portrait"
			else -> throw IllegalStateException("Unknown bookShapeId=${shapeAndPreview.selectedProduct.bookShapeId}")
		}

		// A null size becomes an empty string, so the lateinit field is always assigned here.
		articleSize = shapeAndPreview.selectedProduct.size ?: ""
		val preview = shapeAndPreview.bookPreview
		// Without a preview, only shape and size change. coloredPagesRatio uses float division: 3
		// non-white pages out of 12 give 0.25, and an empty page list gives NaN.
		if (preview != null) {
			val pages = preview.pages
			hasMaps = pages.flatMap { it.frames }.any { it.isMap }
			hasDates = pages.flatMap { it.frames }.any { it.isDate }
			elementsTotalCount = preview.elementCount
			elementsHiddenCount = preview.hiddenElements.size
			elementsGeneratedCount = preview.generatedCount
			// share of pages whose background is not white
			coloredPagesRatio =
				pages.count { !ColorChecks.isWhite(it.backgroundColor) }.toFloat() / pages.size
			hasInscription = pages.any { it.isInscription }
			pageCountLast = pages.size
			photosTotalCount = pages.flatMap { it.frames }.count { it.isPicture }
			// Updated only if a cover page exists; otherwise the earlier value stays.
			pages.find { it.isCover() }?.let { page -> coverPhotosCountLast = page.frames.count { it.isPicture } }
			elementsMapCount = pages.flatMap { it.frames }.count { it.isMap }
			warningsCountLast = preview.previewWarningCount
			emptyPagesCountLast = preview.emptyPageWarningCount
		}
	}

	/**
	 * properties emits this list only after the first call here.
	 */
	fun setAldaVel(aldaVel: List<String>) {
		this.activeAldaVel = aldaVel
	}

	override val label: String get() {
		return "book_preview"
	}

	/**
	 * Builds a new HashMap on every read, adding fields in nested stages that depend on
	 * suggestion, isDoneGenerating and lastPageSeenTime.
	 */
	override val properties: Map<String, Any?> get() {
		val properties = hashMapOf<String, Any?>()
		properties["print_product_type"] = "book"
		properties["completion_status"] = completionStatus
		properties["article_id"] = articleId
		// A null state, meaning generating was never started, is reported as false.
		properties["has_finished_layouting"] = isDoneGenerating ?: false

		// time spent in the preview
		properties["time_in_preview_total"] = timeInPreviewTotal

		// Present only when a suggestion was passed to the constructor.
		suggestion?.let {
			properties["suggestion_range_id"] = it.rangeId
			properties["suggestion_dates"] = it.dates
			properties["suggestion_mean_score"] = it.meanScore
			properties["suggestion_image_count"] = it.imageCount
			properties["suggestion_unique_count"] = it.uniqueCount
			properties["suggestion_duplicate_count"] = it.duplicateCount
			properties["suggestion_title"] = it.title
			properties["suggestion_subTitle"] = it.subTitle
		}

		// Runs for both false and true. It reads the lateinit shape, size, font, alignment and
		// theme fields, so reading any of them before it is set throws
		// UninitializedPropertyAccessException.
		isDoneGenerating?.let { doneGenerating ->
			properties["article_shape"] = articleShape
			properties["article_size"] = articleSize

			properties["title_font_selected"] = titleFontSelected
			properties["text_font_selected"] = textFontSelected
			properties["text_alignment_selected"] = textAlignmentSelected
			properties["full_page_favorites_count"] = fullPageFavoritesCount

			properties["title_has_changed"] = titleHasChanged
			properties["size_shape_changed_count"] = sizeShapeChangedCount
			properties["size_shape_changed_count"] = sizeShapeChangedCount

			properties["rearranged_pages_viewed_count"] = rearrangePagesViewedCount
			properties["rearranged_pages_count"] = rearrangedPagesCount

			properties["has_inscription"] = hasInscription
			properties["inscription_character_count"] = inscriptionCharacterCount
			properties["has_profile_pictures"] = hasProfilePictures
			properties["has_overview_map"] = hasOverviewMap

			//elements changed
			properties["elements_hidden_count"] = elementsHiddenCount
			properties["elements_added_count"] = elementsAddedCount

			properties["count_book_layout_borders_toggled"] = countBookLayoutBordersToggled
			properties["count_page_layout_borders_toggled"] = countPageLayoutBorderToggled
			properties["photos_added_count"] = photosAddedCount

			// Page specific events
			properties["layout_picker_changes_count"] = layoutPickerChangesCount
			properties["pages_viewed_in_detailed_preview_count"] =
				pagesViewedInDetailedPreviewCount

			// Elements settings
			properties["elements_removed_count"] = elementsRemovedCount
			properties["elements_restored_count"] = elementsRestoredCount
			properties["has_viewed_product_info"] = hasViewedProductInfo
			properties["elements_text_added_count"] = elementsTextAddedCount
			// This check prevents NaN from reaching the map when no text was added.
			if (elementsAddedTexts.isNotEmpty()) {
				properties["elements_text_avg_character_count"] = elementsTextAvgCharacterCount
			}
			properties["elements_date_added_count"] = elementsDateAddedCount
			properties["elements_title_added_count"] = elementsTitleAddedCount
			properties["elements_map_added_count"] = elementsMapAddedCount
			properties["elements_weather_added_count"] = elementsWeatherAddedCount
			properties["elements_trip_added_count"] = elementsTripAddedCount
			properties["elements_sticker_added_count"] = elementsStickerAddedCount

			properties["settings_screen_viewed_count"] = settingsScreenViewedCount

			// Cover
			properties["cover_shuffled_count"] = coverShuffledCount
			properties["cover_photos_count_initial"] = coverPhotosCountInitial
			properties["cover_photos_count_last"] = coverPhotosCountLast

			// Background color
			properties["background_suggested_color_tried_count"] =
				backgroundSuggestedColorTriedCount
			properties["background_custom_color_tried_count"] = backgroundCustomColorTriedCount

			// Frame attribute changes
			properties["frame_swapped_count"] = frameSwappedCount
			properties["frame_updated_location_count"] = frameUpdatedLocationCount
			properties["frame_inserted_as_new_page_count"] = frameInsertedAsNewPageCount
			properties["frame_inserted_to_new_page_count"] = frameInsertedToNewPageCount

			// Theme attribute
			properties["theme_changed_count"] = themeChangedCount
			properties["active_theme_id"] = activeThemeId

			//Special page changes
			properties["pages_change_count"] = specialPageChangeCount
			// The list is sent only after setAldaVel has been called.
			activeAldaVel?.let {
				properties["active_pages_list"] = it
			}

			// Layout results are added only after setDoneGenerating, because they describe a
			// finished layout.
			if (doneGenerating) {
				properties["page_count_initial"] = pageCountInitial!!
				properties["page_count_last"] = pageCountLast
				properties["warnings_count_initial"] = warningsCountInitial
				properties["warnings_count_last"] = warningsCountLast
				properties["empty_pages_count_initial"] = emptyPagesCountInitial
				properties["empty_pages_count_last"] = emptyPagesCountLast
				properties["has_maps"] = hasMaps
				properties["elements_map_count"] = elementsMapCount
				properties["has_dates"] = hasDates
				properties["elements_total_count"] = elementsTotalCount
				properties["elements_generated_count"] = elementsGeneratedCount
				properties["photos_initial_count"] = photosInitialCount
				properties["photos_total_count"] = photosTotalCount
				properties["colored_pages_ratio"] = coloredPagesRatio

				// time to complete initial layouting
				properties["time_to_complete_layout"] = timeToCompleteLayout

				// time until last page was seen
				if (lastPageSeenTime > 0) {
					properties["time_to_viewed_last_page"] = timeToViewedLastPage
				}
			}


		}

		// Callers get a new map on each read, so changes to it do not affect the counters.
		return properties
	}
}
