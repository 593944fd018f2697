/*
 * Bundles optional filter parts into one value and offers two emptiness checks: one asks whether
 * any option is actually switched on, the other only whether the smart, date and location parts
 * exist. The companion builds either a system-source model with smart preferences filled from
 * cache and blank date and location, or an all-null model.
 */
package com.evrolor.image.beans

import app.ui.SessionPrefs

data class FilterModel (
        val smart: ImageFilterPreferences? = null,
        val date: FilterDate? = null,
        val location: FilterLocation? = null,
        val ranges: MutableList<FilterDate>? = null,
        val score: Double? = null,
        val filterBlogSuggestions: FilterBlogSuggestions? = null
) {
    /**
     * True when no smart option is on and no date bound or location bounds are set.
     */
    fun hasNoActiveFilter(): Boolean {
        // Comparing with != true treats a null smart or date part as inactive.
        return smart?.let {
            it.removeDuplicates || it.removeLowQualities || it.removeScreenShots
        } != true && date?.let { it.fromDate != null || it.toDate != null } != true && (location == null || location.data == null)
    }

    /**
     * Checks presence only, so a system-source model is never empty even with every option off;
     * ranges, score and blog settings are ignored.
     */
    fun isEmpty(): Boolean {
        return smart == null && date == null && location == null
    }

    companion object {

        fun newInstanceForSystemSource(useSystemSource: Boolean, commonSPManager: SessionPrefs): FilterModel {
            return if (useSystemSource) {
                val smart = ImageFilterPreferences(ImageFilterPreferences.KEY_SYSTEM_IMAGE, commonSPManager).apply { fillFromCache() }
                val location = FilterLocation(null)
                val date = FilterDate(null, null)
                FilterModel(smart, date, location)
            } else {
                FilterModel()
            }
        }

        fun newInstanceForSources(): FilterModel {
            return FilterModel()
        }
    }
}
