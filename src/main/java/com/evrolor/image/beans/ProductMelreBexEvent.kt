/*
 * Collects counters and flags about one product element picker session and exposes them as a
 * labeled property map. Callers change the public vars while the picker runs. They then call
 * complete() to record the final status, the smart filter settings and the count of distinct
 * albums. The properties getter turns the current values into a fresh map, keyed by fixed
 * snake_case names. It leaves some optional entries out when they are unset.
 */
package com.evrolor.image.beans

import app.gallery.LabeledProperties
import app.gallery.ResultAction
import app.ui.DateFormatter

/**
 * The class is open, so subclasses can inherit the label and the property map. A null productGroup
 * is reported as the literal string "null", not dropped.
 */
open class ProductMelreBexEvent(val productGroup: String? = null) : LabeledProperties {
	override val label = "product_element_picker"
	/**
	 * The getter builds a new HashMap on each read, so the map shows the fields as they are at
	 * that moment. It reads completionStatus, so it must not run before complete() or another
	 * assignment has set that field.
	 */
	override val properties: Map<String, Any?> get()
		{
			return HashMap<String, Any?>().apply {
				// The Elvis fallback keeps the key present even when no product group was given.
				put("print_product_type", productGroup ?: "null")
				put("completion_status", completionStatus)
				put("selected_photos_total_count", selectedPhotosTotal)
				put("unselected_photos_total_count", unselectedPhotosTotal)
				put("selected_photos_phone_count", selectedPhotosPhone)
				put("selected_photos_google_count", selectedPhotosGoogle)
				put("selected_photos_talretor_count", selectedPhotosTalretor)
				put("selected_photos_webdrop_count", selectedPhotosWebDrop)
				put("selected_photos_facebook_count", selectedPhotosFacebook)
				put("selected_photos_article_count", selectedPhotosArticle)
				// These three-state flags are added only when known. A null means the key is
				// missing, not false.
				hasConnectedGooglePhotos?.let { put("has_connected_google_photos", it) }
				hasConnectedFacebook?.let { put("has_connected_facebook", it) }
				hasSharedWebdropLink?.let { put("has_shared_webdrop_link", it) }
				put("single_photo_selected_count", singlePhotoSelected)
				put("multiple_photos_selected_gesture_count", multiplePhotosSelectedGesture)
				put("multiple_photos_selected_button_count", multiplePhotosSelectedButton)
				put("multiple_photos_selected_smart_suggestion", multiplePhotosSelectedSmartSuggestion)
				put("single_photo_unselected_count", singlePhotoUnselected)
				put("multiple_photos_unselected_gesture_count", multiplePhotosUnselectedGesture)
				put("multiple_photos_unselected_button_count", multiplePhotosUnselectedButton)
				put("multiple_photos_selected_suggestion_button_count", multiplePhotosSelectedPickerSuggestionButtonCount)
				put("multiple_photos_unselected_suggestion_button_count", multiplePhotosUnselectedPickerSuggestionButtonCount)
				// An empty set is left out, so the key appears only after at least one suggestion
				// date was recorded.
				if(pickerSelectedSuggestionsDates.isNotEmpty())
					put("picker_selected_suggestions_dates", pickerSelectedSuggestionsDates)
				put("changed_best_pick_count", changedBestPick)
				put("albums_with_selected_photos_count", albumCount)
				put("open_filter_pane_count", openFilterPane)
				put("reset_filters_count", resetFilters)
				put("filtered_location_count", filteredLocation)
				put("filtered_start_date_count", filteredStartDate)
				put("filtered_end_date_count", filteredEndDate)
				put("changed_smart_grouping_setting_count", changedSmartGroupingSetting)
				put("changed_low_quality_setting_count", changedLowQualitySetting)
				put("changed_screenshots_setting_count", changedScreenShotsSetting)
				put("is_last_smart_grouping_setting_on", lastSmartGroupingSettingOn)
				put("is_low_quality_setting_on", lastLowQualitySettingOn)
				put("is_screenshots_setting_on", lastScreenShotsSettingOn)
				// Timestamps are emitted through DateFormatter.formatUtcIso only when set, and
				// leave no key when null.
				firstDateSelected?.let { put("first_date_selected", DateFormatter.formatUtcIso(it)) }
				lastDateSelected?.let { put("last_date_selected", DateFormatter.formatUtcIso(it)) }
				put("unsuccessful_selection_count", unsuccessfulSelection)
				put("unsuccessful_continue_count", unsuccessfulAttemptToContinue)
				put("unsuccessful_continue_network_error_count", unsuccessfulContinueNetworkError)
				put("preselected_elements_count", preselectedElementsCount)
				// The enum constant's name is the emitted value, so renaming a PickerAction
				// constant changes what is reported.
				lastActionBeforeEnd?.let { put("last_action_before_end", it.name) }
				// Every suggestion_* key is written together, and only when a suggestion is
				// attached.
				suggestion?.let {
					put("suggestion_range_id", it.rangeId)
					put("suggestion_dates", it.dates)
					put("suggestion_mean_score", it.meanScore)
					put("suggestion_image_count", it.imageCount)
					put("suggestion_unique_count", it.uniqueCount)
					put("suggestion_duplicate_count", it.duplicateCount)
					put("suggestion_title", it.title)
					put("suggestion_subTitle", it.subTitle)
				}
			}
		}
	/**
	 * This lateinit field has no default. Reading it before assignment throws, and that includes
	 * going through properties.
	 */
	lateinit var completionStatus: String
	var selectedPhotosTotal = 0
	var unselectedPhotosTotal = 0
	var selectedPhotosPhone = 0
	var selectedPhotosGoogle = 0
	var selectedPhotosTalretor = 0
	var selectedPhotosWebDrop = 0
	var selectedPhotosFacebook = 0
	var selectedPhotosArticle = 0
	var hasConnectedGooglePhotos : Boolean? = null
	var hasConnectedFacebook : Boolean? = null
	var hasSharedWebdropLink : Boolean? = null
	var singlePhotoSelected = 0
	var multiplePhotosSelectedGesture = 0
	var multiplePhotosSelectedButton = 0
	var multiplePhotosSelectedSmartSuggestion = 0
	var singlePhotoUnselected = 0
	var multiplePhotosUnselectedGesture = 0
	var multiplePhotosUnselectedButton = 0
	var multiplePhotosSelectedPickerSuggestionButtonCount = 0
	var multiplePhotosUnselectedPickerSuggestionButtonCount = 0
	/**
	 * The set keeps the dates as Long values, so recording the same date twice adds nothing.
	 */
	var pickerSelectedSuggestionsDates : MutableSet<Long> = mutableSetOf()
	var changedBestPick = 0
	var openFilterPane = 0
	var resetFilters = 0
	var filteredLocation = 0
	var filteredStartDate = 0
	var filteredEndDate = 0
	var changedSmartGroupingSetting = 0
	var changedLowQualitySetting = 0
	var changedScreenShotsSetting = 0
	var lastSmartGroupingSettingOn = false
	var lastLowQualitySettingOn = false
	var lastScreenShotsSettingOn = false
	var albumCount = 0
	var firstDateSelected : Long? = null
	var lastDateSelected : Long? = null
	var unsuccessfulSelection = 0
	var unsuccessfulAttemptToContinue = 0
	var unsuccessfulContinueNetworkError = 0
	var preselectedElementsCount : Int = 0
	/**
	 * Set by callers to the last recorded picker action. It is reported only when non-null.
	 */
	var lastActionBeforeEnd: PickerAction? = null
	var suggestion : SmartSuggestionModel? = null

	/**
	 * Returns this via apply, so a call can be chained straight into reading label or properties.
	 */
	fun complete(status : ResultAction, selectedElements : List<PickerElement>, filter : FilterModel) = this.apply {
		// When filter.smart is null, all three settings are recorded as false.
		lastSmartGroupingSettingOn = filter.smart?.removeDuplicates ?: false
		lastLowQualitySettingOn = filter.smart?.removeLowQualities ?: false
		lastScreenShotsSettingOn = filter.smart?.removeScreenShots ?: false

		completionStatus = status.name
		// Counts distinct album values among the selected elements. For example, three elements in
		// albums A, A and B give 2. An empty list gives 0.
		albumCount = selectedElements.map { it.album }.distinct().size

	}

	/**
	 * The lowercase constant names are kept because their names are emitted verbatim as
	 * last_action_before_end.
	 */
	enum class PickerAction {
		selected_single,
		selected_button,
		selected_gesture,
		deselected_single,
		deselected_button,
		deselected_gesture,
		changed_source,
		changed_album,
		shared_webdrop_link,
		connected_facebook,
		connected_google,
		unsuccessful_continue,
		unsuccessful_continue_network_error
	}
}
