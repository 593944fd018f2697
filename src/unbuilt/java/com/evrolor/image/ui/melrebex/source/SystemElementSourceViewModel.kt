/*
 * Turns the device's media into picker elements: it waits on an ImageSyncHelper, then builds an
 * "all" element, a favorites element, one element per bucket, and year and trip groupings.
 * loadInitialAlbums drives the load. Grouping runs through groupImages, addPictureToGroups,
 * findTripGroups and addGroupWithLocation, which all share the lastGroup state that
 * loadInitialAlbums resets. setImageSyncHelper must run before any member that touches the helper.
 * reloadImages lets only one reload run at a time, and an image chosen through selectImages is
 * published after the elements load.
 */
package com.evrolor.image.ui.melrebex.source

import analysis.ImageAnalyser
import analysis.ImageSuggestionHelper
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.api.ImageApi
import com.evrolor.common.bean.FeatureFlagProvider
import com.evrolor.common.bean.OwnUserProfile
import com.evrolor.common.interfaces.ProfileRepo
import com.evrolor.image.beans.ImageFilter
import com.evrolor.image.beans.PictureGroup
import com.evrolor.image.beans.SmartSuggestionModel
import com.evrolor.image.beans.SourceElement
import com.evrolor.image.beans.SystemImage
import com.evrolor.image.beans.SystemMedia
import com.evrolor.image.beans.UploadingPicture
import com.evrolor.image.tasks.image_grouping.ImageSyncHelper
import elements.ImageElementsHelper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import location.LocationUtils
import mode.PickerMode
import network.NetworkUtils
import res.R
import shared.CommonSpManager
import shared.DateUtils
import update.ElementsUpdate
import java.io.IOException
import java.util.Locale

class SystemElementSourceViewModel(
    override val context: Context,
    override val iImageAPI: ImageApi,
    override val featureFlagsProvider: FeatureFlagProvider,
    private val imageAnalyser: ImageAnalyser,
    val imageSuggestionHelper: ImageSuggestionHelper,
    override val imageElementsHelper: ImageElementsHelper<UploadingPicture>,
    commonSPManager: CommonSpManager,
    private val ioDispatcher: CoroutineDispatcher,
    private val userProfileRepo: ProfileRepo<OwnUserProfile>,
    private val savedStateHandle: SavedStateHandle
) : TalretorElementSourceViewModel() {

    /**
     * Holds the reload started by reloadImages; a new reload starts only when this is null or no
     * longer active.
     */
    private var pendingJob: Job? = null
    /**
     * Until setImageSyncHelper assigns this, the event getters, the load hooks, reloads and
     * loadInitialAlbums throw UninitializedPropertyAccessException.
     */
    private lateinit var imageSyncHelper: ImageSyncHelper

    /**
     * analyseImages reads this filter's smart.removeDuplicates, and the loaders in
     * loadInitialAlbums receive it.
     */
    override var imageFilter: ImageFilter =
        ImageFilter.newInstanceForSystemSource(featureFlagsProvider.isSmartPhotoPickerEnabled, commonSPManager)

    /**
     * Set by selectImages, then posted through pendingPickerSelection and cleared after the
     * elements load, so each selection is published at most once.
     */
    private var selectedImage: SystemImage? = null
    private val pendingPickerSelection = MutableLiveData<SystemImage>()

    val pickerSelection: LiveData<SystemImage>
        get() = pendingPickerSelection

    val syncStatusEvent
        get() = imageSyncHelper.syncStatusEvent

    val newImageEvent
        get() = imageSyncHelper.newImageEvent

    val smartSuggestionEvent
        get() = imageSyncHelper.smartSuggestionEvent

    /**
     * Suspends after the base hook until the helper's sync work finishes, so element loading does
     * not start on unsynced data.
     */
    override suspend fun onBeforeElementsStartToLoad() {
        super.onBeforeElementsStartToLoad()
        imageSyncHelper.awaitSync()
    }

    override suspend fun onElementsLoaded() {
        super.onElementsLoaded()

        // The work runs on ioDispatcher, which is why postValue is used rather than setValue.
        // selectedAlbum!! throws if no album is selected when the elements finish loading.
        viewModelScope.launch(ioDispatcher) {
            selectedImage?.let {
                pendingPickerSelection.postValue(it)
                selectedImage = null
            }

            imageSyncHelper.syncAlbum(selectedAlbum!!)
        }
    }

    fun onAppIsBackground() = viewModelScope.launch {
        imageSyncHelper.onAppIsBackground()
    }

    fun onAppIsForeground() = viewModelScope.launch {
        imageSyncHelper.onAppIsForeground()
    }

    /**
     * Assigning the helper and then starting its sync is the first call the rest of this class
     * depends on.
     */
    fun setImageSyncHelper(imageSyncHelper: ImageSyncHelper) {
        this.imageSyncHelper = imageSyncHelper
        viewModelScope.launch {
            imageSyncHelper.sync()
        }
    }

    /** Remembers the first image so it is published once the elements have loaded. */
    fun selectImages(images: List<SystemImage>) {
        // Only the first image is kept, and an empty list clears any earlier choice to null.
        selectedImage = images.firstOrNull()
    }

    fun setWentToSettings(value: Boolean) {
        // The flag is kept in SavedStateHandle, so it survives the process being recreated while
        // the user is in settings.
        savedStateHandle["went_to_settings"] = value
    }

    val wentToSettings: Boolean
        get() = savedStateHandle["went_to_settings"] ?: false

    suspend fun produceSuggestions(suggestion: SmartSuggestionModel): List<SystemImage> =
        imageSuggestionHelper.getSuggestedImages(suggestion)

    /**
     * When the filter has no smart settings, duplicates are not removed (false is passed).
     */
    fun analyseImages(systemImages: MutableList<SystemImage>, suggestion: SmartSuggestionModel?) {
        imageAnalyser.analyse(systemImages, imageFilter.smart?.run { removeDuplicates }
            ?: false, suggestion)
    }

    fun reloadImages() {
        // A second call while a reload is still running is ignored rather than queued.
        if (this.pendingJob?.isActive != true) {
            this.pendingJob = reloadImagesInternal()
        }
    }

    /**
     * Clears the albums, syncs, and reloads the initial albums, waiting for that to finish. If an
     * album was selected before, it then reopens that album, or the first album when the old one
     * is gone.
     */
    private fun reloadImagesInternal() = viewModelScope.launch(Dispatchers.IO) {
        albums.clear()

        imageSyncHelper.sync()

        val hadSelected = selectedAlbum != null
        loadInitialAlbums().join()

        // The match uses equals, so the reopened album is the instance in the rebuilt list, not
        // the old one.
        val selected = selectedAlbum?.let { selectedAlbum ->
            albums.find { it == selectedAlbum } ?: albums.firstOrNull()
        } ?: albums.firstOrNull()

        if (selected != null && hadSelected) {
            this@SystemElementSourceViewModel.selectedAlbum = null
            loadAlbum(selected).join()
        }
    }

    suspend fun awaitSyncHelperWork() {
        imageSyncHelper.awaitSync()
    }

    /**
     * All three must hold: the profile allows videos, the picker mode is IMAGE_AND_VIDEO or ALL,
     * and the device is online.
     */
    fun shouldLoadVideos() =
        userProfileRepo.isVideosSupportEnabled() &&
                (pickerMode == PickerMode.IMAGE_AND_VIDEO || pickerMode == PickerMode.ALL) &&
                NetworkUtils.isOnline(context)

    /**
     * Sorts the device media into year groups and trip groups; trips sharing a country
     * with the previous trip are merged.
     *
     * @param pictureItems device media items
     * @return pair of merged trip groups and year groups
     */
    private suspend fun groupImages(pictureItems: List<SystemMedia>):
            Pair<MutableList<PictureGroup>, MutableList<PictureGroup>> {
        // Both lists are seeded from lastGroup. loadInitialAlbums nulls lastGroup first, so a
        // fresh load starts with empty lists.
        val yearGroupList = mutableListOf<PictureGroup>()
        lastGroup.year?.let { yearGroupList.add(it) }
        val tripGroupList = mutableListOf<PictureGroup>()
        lastGroup.trip?.let { tripGroupList.add(it) }

        // Items are taken in input order, and each item goes into both the year list and the trip
        // list.
        pictureItems.forEach { pictureItem ->
            addPictureToGroups(yearGroupList, pictureItem)
            findTripGroups(tripGroupList, pictureItem)
        }

        // Second pass: trip groups are re-added one by one so that neighbours sharing a country
        // collapse into one group.
        val finalTripGroups = mutableListOf<PictureGroup>()
        tripGroupList.forEach {
            addGroupWithLocation(finalTripGroups, it)
        }

        return Pair(finalTripGroups, yearGroupList)
    }

    private val lastGroup = LastGroup(null, null)
    /**
     * Created on the first address lookup and uses the device's default locale.
     */
    private val geocoder by lazy { Geocoder(context, Locale.getDefault()) }

    /**
     * Adds the item to the current year group, starting a new year group when the item's
     * year differs from the current one.
     *
     * @param imageGroups list that saves the year groups
     * @param pictureItem image item
     */
    private fun addPictureToGroups(
        imageGroups: MutableList<PictureGroup>,
        pictureItem: SystemMedia
    ) {
        val yearGroup = lastGroup.year
        val picYear = DateUtils.getYear(pictureItem.metadata.date)

        // A new group starts whenever the year changes from the current group, so unsorted input
        // splits years. For example, items from 2021, 2022 and 2021 give three year groups.
        if (yearGroup == null || DateUtils.getYear(yearGroup.endDate) != picYear) {
            imageGroups.add(
                PictureGroup(
                    type = SourceElement.Type.YEAR
                )
            )

            lastGroup.year = imageGroups.last()
        }

        // Non-null here, because the branch above assigns it whenever it was null.
        lastGroup.year!!.addImage(pictureItem)
    }

    /**
     * Adds the item to the last trip group when it is within 20 km and one day of it,
     * filling in a missing place name from the geocoder; otherwise starts a new trip group.
     */
    private suspend fun findTripGroups(
        tripImageGroups: MutableList<PictureGroup>,
        pictureItem: SystemMedia
    ) = withContext(ioDispatcher) {
        // The first item always starts a trip group. Later items join the last group or start a
        // new one.
        val lastImageGroup = tripImageGroups.lastOrNull()
        if (lastImageGroup != null) {
            // Items without location metadata pass null, and LocationUtils.distanceOk decides how
            // a missing position is judged.
            val latLng = if (pictureItem.metadata.hasLocation) {
                Location("").apply {
                    latitude = pictureItem.metadata.lat
                    longitude = pictureItem.metadata.lng
                }
            } else null

            // The limits are 20000f for distance (the 20 km in the doc) and 24 × 60 × 60 × 1000 =
            // 86,400,000 ms, one day, between the group's end date and the item's date.
            if (LocationUtils.distanceOk(
                    targetLatLng = lastImageGroup.lastImageLocation,
                    latLng,
                    maxDistance = 20000f
                ) &&
                LocationUtils.dateOk(
                    targetDate = lastImageGroup.endDate,
                    pictureItem.metadata.date,
                    maxDateDiff = 24L * 60L * 60L * 1000L
                )
            ) {
                lastImageGroup.addImage(pictureItem)

                // The geocoder is queried only while the group still lacks a name or a country
                // code, so later items in a named group cost no lookup.
                if (lastImageGroup.locationName.isNullOrEmpty()
                    || lastImageGroup.countryCode.isNullOrEmpty()
                ) {
                    latLng?.run {
                        val address = lookupAddress(latLng)
                        if (!address?.locality.isNullOrEmpty()) {
                            lastImageGroup.locationName = address?.locality ?: address?.countryName
                        }
                        if (!address?.countryCode.isNullOrEmpty()) {
                            lastImageGroup.countryCode = address?.countryCode
                        }
                    }
                }
            } else {
                addTripGroup(tripImageGroups, pictureItem)
            }
        } else {
            addTripGroup(tripImageGroups, pictureItem)
        }
    }

    /**
     * Returns the first geocoder match, or null when there are no results or when an IOException
     * or IllegalArgumentException is thrown. The blocking call runs on ioDispatcher because its
     * caller, findTripGroups, does.
     */
    private fun lookupAddress(location: Location): Address? {
        var result: Address? = null

        try {
            val addressList =
                geocoder.getFromLocation(location.latitude, location.longitude, 1)
            if (addressList != null) {
                result = addressList.firstOrNull()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }

        return result
    }

    /**
     * Starts a trip group that holds only this item.
     */
    private fun addTripGroup(imageGroups: MutableList<PictureGroup>, pictureItem: SystemMedia) {
        val pictureGroup = PictureGroup(
            type = SourceElement.Type.TRIP
        )
        pictureGroup.addImage(pictureItem)

        imageGroups.add(pictureGroup)
    }

    /**
     * Adds the group to the final trip list, merging it with the previous group when both
     * share a country code.
     */
    private suspend fun addGroupWithLocation(
        imageGroups: MutableList<PictureGroup>,
        curGroup: PictureGroup,
        prevGroup: PictureGroup? = imageGroups.lastOrNull()
    ) {
        var result: PictureGroup = curGroup

        // The first group is added as is, so prevGroup!! below is reached only when the list has
        // an element.
        if (imageGroups.isNotEmpty()) {
            if (!curGroup.countryCode.isNullOrEmpty() &&
                curGroup.countryCode == prevGroup!!.countryCode
            ) {
                imageGroups.removeAt(imageGroups.lastIndex)

                // Name choice: if only the previous group has a name, keep it; if only the current
                // one has a name, use it; if both have names or neither does, use the country's
                // display name. For example, "Paris"/FR followed by "Lyon"/FR merges under the
                // display name for FR.
                val locationName: String? = if (curGroup.locationName.isNullOrEmpty()) {
                    if (!prevGroup.locationName.isNullOrEmpty())
                        prevGroup.locationName
                    else
                        localeName(curGroup.countryCode)
                } else {
                    if (!prevGroup.locationName.isNullOrEmpty())
                        localeName(curGroup.countryCode)
                    else if (!curGroup.locationName.isNullOrEmpty()) curGroup.locationName
                    else localeName(curGroup.countryCode)
                }

                val mergeGroup =
                    PictureGroup(
                        type = SourceElement.Type.TRIP,
                        countryCode = curGroup.countryCode,
                        address = locationName
                    )

                // Previous images come first and current images second, so the merged group keeps
                // the order of the items.
                mergeGroup.addImages(prevGroup.images)
                mergeGroup.addImages(curGroup.images)

                result = mergeGroup
            }
        }

        // The merged group replaces both inputs and becomes the previous group for the next call,
        // so a run of three same-country trips collapses into one group.
        lastGroup.trip = result
        imageGroups.add(result)
    }

    /**
     * Builds a locale from the country code alone and returns its display name in the default
     * locale, for example "France" for FR in an English locale.
     */
    private fun localeName(code: String?): String = Locale("", code).displayName

    private fun PictureGroup.toSourceElement(): SourceElement {
        // Year groups are titled with the year, others with their place or date range
        val title: String? = if (type == SourceElement.Type.YEAR) {
            context.getString(
                R.string.trip_create_daily_life_random_title4,
                DateUtils.getYear(startDate).toString()
            )
        } else {
            locationName ?: DateUtils.formatDateRange(context, startDate, endDate)
        }

        return SourceElement(
            type = type,
            title = title!!,
            date = startDate,
            isAll = false,
            items = images,
            locationName = locationName,
            countryCode = countryCode,
            style = displaySettings.albumStyle
        )
    }

    /**
     * Returns null when no item is a favorite. Otherwise the element is dated by the first
     * favorite item.
     */
    private fun createFavoritesElement(images: List<SystemMedia>): SourceElement? {
        val favorites = images.filter { it.isFavorite }
        if (favorites.isEmpty()) {
            return null
        }

        return SourceElement(
            type = SourceElement.Type.NONE,
            title = context.getString(R.string.main_favorites),
            date = favorites.first().metadata.date,
            isAll = false,
            items = favorites,
            isPinned = false,
            style = displaySettings.albumStyle
        )
    }

    /**
     * groupBy keeps the order in which bucket names first appear, and each bucket is dated by its
     * first item.
     */
    private fun groupByBucket(images: List<SystemMedia>): List<SourceElement> =
        images.groupBy { it.bucketName }.map { (bucketName, items) ->
            SourceElement(
                type = SourceElement.Type.BUCKET,
                title = bucketName,
                date = items.first().metadata.date,
                isAll = false,
                items = items,
                style = displaySettings.albumStyle
            )
        }

    /**
     * Runs on Main and resets lastGroup so that grouping starts fresh.
     */
    fun loadInitialAlbums() = viewModelScope.launch(Dispatchers.Main) {
        setFetching(true)

        lastGroup.trip = null
        lastGroup.year = null

        // Loads images and videos when shouldLoadVideos holds, and images only otherwise.
        val sources = if (shouldLoadVideos())
            imageSyncHelper.loadMedia(imageFilter, false)
        else
            imageSyncHelper.loadImages(imageFilter)

        // An empty source list still signals onLoadEmptyDone, but no elements are added.
        if (sources.isEmpty()) {
            onLoadEmptyDone()
            return@launch
        }

        // This pinned "all" element is dated with the current time and always holds every loaded
        // item.
        val all = SourceElement(
            type = SourceElement.Type.YEAR,
            title = context.getString(R.string.main_all_photos),
            date = System.currentTimeMillis(),
            isAll = true,
            items = sources,
            isPinned = true,
            style = displaySettings.albumStyle
        )
        addJob(listOf(all)).join()

        applyUpdate(ElementsUpdate.Builder().albums(albums)).join()
        onLoadEmptyDone()

        createFavoritesElement(sources)?.let {
            addJob(listOf(it)).join()
        }

        val bucketsJob = addJob(groupByBucket(sources))
        // Between steps, cancellation is checked so a cancelled load does not wait on or add later
        // groups.
        if (!isActive) return@launch
        bucketsJob.join()
        onLoadEmptyDone()

        // Grouping includes geocoder lookups and can take longer than the earlier steps, so it is
        // added last.
        val roll = groupSystemImages(sources)
        val rollJob = addJob(roll)
        if (!isActive) return@launch
        rollJob.join()
        onLoadEmptyDone()
    }

    /**
     * groups.first holds the merged trip groups and groups.second holds the year groups. Invalid
     * groups are skipped.
     */
    private suspend fun groupSystemImages(localImageList: List<SystemMedia>): List<SourceElement> {
        val groups = groupImages(localImageList)
        val topImageGroup = groups.first
        val suggestions = groups.second

        // The last group of each list is appended after all the others
        return mutableListOf<SourceElement>().apply {
            // Output order: every trip except the last, every year except the last, then the last
            // trip and the last year. For example, T1, T2 and Y1, Y2 give T1, Y1, T2, Y2.
            topImageGroup.dropLast(1).toMutableList().forEach { localImageGroup ->
                if (localImageGroup.isValid) {
                    add(localImageGroup.toSourceElement())
                }
            }

            suggestions.dropLast(1).toMutableList().forEach { localImageGroup ->
                if (localImageGroup.isValid) {
                    add(localImageGroup.toSourceElement())
                }
            }

            topImageGroup.lastOrNull()?.takeIf { it.isValid }?.also {
                add(it.toSourceElement())
            }
            suggestions.lastOrNull()?.takeIf { it.isValid }?.also {
                add(it.toSourceElement())
            }
        }
    }

    /** Last year and trip groups, kept so that later items can continue them. */
    data class LastGroup(var year: PictureGroup?, var trip: PictureGroup?)

    companion object
}
