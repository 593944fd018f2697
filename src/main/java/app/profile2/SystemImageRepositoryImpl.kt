package app.profile2

import com.evrolor.image.beans.FilterBlogSuggestions
import com.evrolor.image.beans.FilterDate
import com.evrolor.image.beans.FilterLocation
import com.evrolor.image.beans.FilterModel
import com.evrolor.image.beans.ImageFilterPreferences
import com.evrolor.image.beans.ImageGroup
import com.evrolor.image.beans.SystemImage
import com.evrolor.talretor.beans.SuggestedSystemImagesGroup
import app.ui.SessionPrefs
import app.data.image.SmartImageQueries
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import app.media.PictureHelper

/**
 * Implementation of [SuggestionRepository] for images imported from the device's
 * system gallery ([com.evrolor.image.beans.SystemImage]).
 *
 * Flow:
 *  1. Call [loadSuggestions] — groups matching images and returns them as
 *     [SuggestedSystemImagesGroup] instances.
 *  2. Call [loadSuggestionFor] — marks the accepted group's images as "processed"
 *     in the DB and then removes the group from the current suggestion list.
 */
class SystemImageRepositoryImpl(
    private val systemImageDao: SmartImageQueries,
    private val commonSPManager: SessionPrefs
) : SuggestionRepository {

    // Mutable source of truth for the current suggestion list.
    // Accepted groups are removed via compareAndSet-based update.
    private val locationsState = MutableStateFlow<List<SuggestedSystemImagesGroup>>(emptyList())

    private val locations: StateFlow<List<SuggestedSystemImagesGroup>> = locationsState.asStateFlow()

    /**
     * Queries images matching [filterDate] and [filterLocation], groups them,
     * and emits the result into [locationsState].
     * Returns the fresh list for callers that need it directly.
     */
    override suspend fun loadSuggestions(
        filterDate: FilterDate?,
        filterLocation: FilterLocation?
    ): List<SuggestedSystemImagesGroup> = withContext(Dispatchers.IO) {
        val groups = groupLocations(filterDate, filterLocation)
        // The cast expects the grouped images to be SystemImage instances; any other type throws
        // ClassCastException.
        val newList = groups.map { group ->
            SuggestedSystemImagesGroup(
                group.getImages().map { it as SystemImage },
                group.countryCode,
                group.locationName,
                PictureHelper.getFirstLocation(group.getImages()),
                group.getStartDate(),
                group.getEndDate()
            )
        }.toMutableList()
        // Atomic replace, not accumulate.
        var oldValue: List<SuggestedSystemImagesGroup>
        // Retry until no other writer changed the list between the read and the set; the new list
        // replaces the old one whole.
        do {
            oldValue = locationsState.value
        } while (!locationsState.compareAndSet(oldValue, newList))

        newList
    }

    /**
     * Accepts a suggestion: marks all images in [location] as processed, then
     * removes [location] from the live suggestion list.
     */
    override suspend fun loadSuggestionFor(location: SuggestedSystemImagesGroup) {
        withContext(Dispatchers.IO) {
            // Mark images as processed
            val images = location.images.map { it.uri.toString() }
            // The images are marked in the DB before the group leaves the live list, so if
            // markProcessed throws, the group stays suggested.
            systemImageDao.markProcessed(images)

            // Remove from live list atomically
            var oldValue: List<SuggestedSystemImagesGroup>
            do {
                oldValue = locationsState.value
                // Groups are matched by equality, so every group equal to location is dropped; if
                // none match, the same contents are written back.
                val newValue = oldValue.filter { group -> group != location }
            } while (!locationsState.compareAndSet(oldValue, newValue))
        }
    }

    private suspend fun groupLocations(
        filterDate: FilterDate?,
        filterLocation: FilterLocation?
    ): List<ImageGroup> {
        // Grouping runs on the images already filtered by date, location and the removal flags.
        val images = queryImages(filterDate, filterLocation)
        return PictureHelper.groupPictures(images)
    }

    private suspend fun queryImages(
        filterDate: FilterDate?,
        filterLocation: FilterLocation?
    ): List<SystemImage> {
        val filterPreferences = ImageFilterPreferences(ImageFilterPreferences.KEY_SYSTEM_IMAGE, commonSPManager)
        // The three removal flags are set to true on every query, whatever the stored preferences
        // held.
        filterPreferences.removeScreenShots = true
        filterPreferences.removeLowQualities = true
        filterPreferences.removeDuplicates = true
        val filterBlogSuggestions = FilterBlogSuggestions(200, true)

        return systemImageDao.queryImages(
            FilterModel(
                filterPreferences,
                filterDate,
                filterLocation,
                filterBlogSuggestions = filterBlogSuggestions
            )
        )
    }
}
