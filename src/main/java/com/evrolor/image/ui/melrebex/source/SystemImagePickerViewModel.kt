/*
 * A Hilt view model for a system image picker source. It loads the device's images, and its videos
 * when they may be picked, through a sync helper and turns them into albums: one with all media,
 * favourites, one per bucket, then trips and years. Trips are built by walking the media in order.
 * An item joins the last trip when both PictureHelper checks pass; otherwise it opens a new trip.
 * Neighbouring trips with the same country code are then merged. lastGroup carries the latest trip
 * and year groups between grouping steps, and initImageSync must run before anything that reads
 * imageSyncHelper.
 */
package com.evrolor.image.ui.melrebex.source

import analytics.AnalyticsTracker
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.api.ImageApi
import app.res.ViewEvent
import com.evrolor.image.beans.Album
import com.evrolor.common.bean.FeatureFlagsProvider
import com.evrolor.image.beans.FilterModel
import com.evrolor.image.beans.ImageGroup
import com.evrolor.image.beans.SmartSuggestionModel
import com.evrolor.image.beans.SystemAlbum
import com.evrolor.image.beans.SystemImage
import com.evrolor.image.beans.SystemMedia
import app.image.callbacks.MelreBexItem
import app.media.PictureHelper
import app.remoteimage.ImageElementsHelper
import app.data.image.BestOfGroupSelector
import app.data.image.ImageAnalyser
import app.data.image.SmartImageSyncHelper
import facedetection.SmartGroupingHelper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.picker.PickerMode
import app.gallery.UserProfileRepository
import app.res2.StringResourceIds
import ui.extensions.ActivityUtils
import app.ui.DateFormatter
import app.ui.SessionPrefs
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import java.util.Locale
import javax.inject.Inject

@HiltViewModel
class SystemImagePickerViewModel @Inject constructor(
    @ApplicationContext override val context: Context,
    override val iImageAPI: ImageApi,
    override val featureFlagsProvider: FeatureFlagsProvider,
    private val imageAnalyser: ImageAnalyser,
    internal val imageSuggestionHelper: BestOfGroupSelector,
    override val imageElementsHelper: ImageElementsHelper,
    commonSPManager: SessionPrefs,
    @com.evrolor.image.stickers.IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val userProfileRepo: UserProfileRepository,
    private val loggingHelper: AnalyticsTracker,

    private val savedStateHandle: SavedStateHandle
) : TalretorElementSourceViewModel() {

    /**
     * Set only by initImageSync; reading it earlier, even through the LiveData getters below,
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var imageSyncHelper: SmartImageSyncHelper

    /**
     * Holds the job from startSmartSync so that ensureSyncJob starts no second sync while one is
     * still active.
     */
    private var job: Job? = null

    /**
     * Built on first use by lookupAddress, with the default locale of that moment.
     */
    private val geocoder: Geocoder by lazy { Geocoder(context, Locale.getDefault()) }
    /**
     * Passed to the sync helper on every load; analyseImages also reads its smart removeDuplicates
     * option.
     */
    override var filter: FilterModel =
        FilterModel.newInstanceForSystemSource(this.featureFlagsProvider.isSmartPhotoPickerEnabled, commonSPManager)

    /**
     * Latest year and trip groups. groupMedia seeds its lists with them so new media can extend
     * those groups, and loadImagesAsync resets both to null before a load.
     */
    private val lastGroup = LastGroup(null, null)

    val imagesLiveData get() = imageSyncHelper.imagesLiveData
    val videosLiveData get() = imageSyncHelper.videosLiveData
    val suggestionsLiveData get() = imageSyncHelper.suggestionsLiveData
    /**
     * The helper must be stored before the launch, since every other sync call reads the field.
     */
    fun initImageSync(imageSyncHelper: SmartImageSyncHelper) {
        this.imageSyncHelper = imageSyncHelper
        viewModelScope.launch { imageSyncHelper.resetAndSync() }
    }

    private val mutableImageSelection = MutableLiveData<SystemImage>()
    /**
     * Kept until resumeSource posts it on imageSelectionLiveData, then cleared.
     */
    private var pendingImage: SystemImage? = null
    val imageSelectionLiveData: LiveData<SystemImage>
        get() = mutableImageSelection

    /**
     * Only the first image is kept; an empty list clears any pending image.
     */
    fun setPendingImage(images: List<SystemImage>) {
        pendingImage = images.firstOrNull()
    }

    /**
     * Kept in the SavedStateHandle so it survives process recreation; it reads as false when never
     * set.
     */
    var wentToSettings: Boolean
        get() = savedStateHandle.get<Boolean>(WENT_TO_SETTINGS) ?: false
        set(value) = savedStateHandle.set(WENT_TO_SETTINGS, value)

    /** The user chose the permission rationale's settings: the source reloads when it resumes. */
    fun onPositiveResult() {
        wentToSettings = true
    }

    /** The user left the permission rationale without going to the settings. */
    fun onNegativeResult() {
        wentToSettings = false
    }

    /** The visible image is reported only once the source has finished loading its elements. */
    fun isScrollTrackingEnabled(): Boolean = !isLoading

    /** Loads the picker suggestions of the synced images, before a filter is applied to them. */
    suspend fun loadSuggestions() {
        // Suspends until the helper's smart loading job has finished.
        imageSyncHelper.ensureSmartLoaded(viewModelScope).join()
    }

    private val groupEvents = MutableLiveData<ViewEvent<SmartGroupingHelper.ImageGroup>>()

    /** Runs of alike neighbouring images of the shown album, each to be shown as one group row. */
    fun albumEvent(): LiveData<ViewEvent<SmartGroupingHelper.ImageGroup>> = groupEvents

    /**
     * Once the album's elements are loaded, the smart photo picker groups its alike neighbouring
     * images; each group found is posted on [albumEvent].
     */
    override fun onAlbumSelected(albumItem: Album): Job = viewModelScope.launch {
        // Joining the parent's job first means pictureItems is filled before grouping starts.
        super.onAlbumSelected(albumItem).join()
        if (!featureFlagsProvider.isSmartPhotoPickerEnabled) return@launch
        val images = albumItem.pictureItems.filterIsInstance<SystemImage>()
        // A new grouping helper is made per selection; grouping runs on Dispatchers.Default while
        // collection stays on viewModelScope's main dispatcher, where setting value is allowed.
        SmartGroupingHelper(context, loggingHelper).processGroupSubsets(images).flowOn(Dispatchers.Default).collect {
            groupEvents.value = ViewEvent(it)
        }
    }

    fun analyseImages(systemImages: List<SystemImage>, model: SmartSuggestionModel?) {
        // Duplicates are kept when the filter has no smart settings.
        imageAnalyser.analyse(systemImages, filter.smart?.removeDuplicates ?: false, model)
    }

    /**
     * Opens a new YEAR group when there is none yet or when the media's year differs from the year
     * of the current group's end date; a photo from 2021 after a group ending in 2020 starts a new
     * group. The current group is taken from lastGroup.year, so the list should be the one
     * groupMedia seeded with it.
     */
    fun addMediaToYearGroup(list: MutableList<ImageGroup>, media: SystemMedia) {
        var yearGroup = lastGroup.year

        val mediaYear = DateFormatter.getYear(media.metadata.date)
        if (yearGroup == null || DateFormatter.getYear(yearGroup.getEndDate()) != mediaYear) {
            list.add(ImageGroup(SystemAlbum.AlbumType.YEAR))
            yearGroup = list.last()
            lastGroup.year = yearGroup
        }

        yearGroup.addImage(media)
    }

    data class LastGroup(var year: ImageGroup?, var trip: ImageGroup?)

    /**
     * Orders the result as all trips but the last, all years but the last, then the last trip and
     * last year; only valid groups are kept. With trips A, B, C and years X, Y the order is A, B,
     * X, C, Y.
     */
    private suspend fun mergeGroups(list: List<SystemMedia>): List<SystemAlbum> {
        val (trips, years) =
            groupMedia(list)

        // the last trip and the last year are appended after all other groups
        val validTrips = trips.dropLast(1).filter { it.isValid() }
        val validYears = years.dropLast(1).filter { it.isValid() }

        return mutableListOf<SystemAlbum>().apply {
            addAll(validTrips.map(::toSystemAlbum))
            addAll(validYears.map(::toSystemAlbum))

            trips.lastOrNull()?.takeIf { it.isValid() }?.let {
                add(toSystemAlbum(it))
            }

            years.lastOrNull()?.takeIf { it.isValid() }?.let {
                add(toSystemAlbum(it))
            }
        }
    }

    /**
     * Albums are published in stages so the picker fills up gradually, and the default album is
     * reselected after each stage.
     */
    fun loadImagesAsync() = viewModelScope.launch(Dispatchers.Default) {
        postVisibility(true)
        lastGroup.trip = null
        lastGroup.year = null

        // Video loading returns a wider type, so only SystemMedia items are kept.
        val mediaList = if (canPickVideos()) {
            imageSyncHelper.loadVideosPicker(
                filter,
                false
            ).filterIsInstance<SystemMedia>()
        } else {
            imageSyncHelper.loadImagesPicker(filter)
        }
        // With no media, no album is added and only the default selection is made.
        if (mediaList.isEmpty()) {
            selectDefaultAlbum()
            return@launch
        }

        // The all-media album goes first and is the only one created with true in its fourth
        // argument.
        addAlbums(
            listOf(
                SystemAlbum(
                    SystemAlbum.AlbumType.YEAR,
                    context.getString(StringResourceIds.main_all_photos),
                    System.currentTimeMillis(),
                    true,
                    mediaList,
                    null, null, true,
                    config.albumStyle
                )
            )
        ).join()

        // Built from elementList only after the all-media album was added, so the header includes
        // it.
        val header = MelreBexItem.HeaderItem().addAlbums(elementList)
        updateItemSelection(header).join()
        selectDefaultAlbum()

        val favoritesAlbum = createFavoritesGroup(mediaList)
        if (favoritesAlbum != null) {
            addAlbums(listOf(favoritesAlbum)).join()
        }

        val buckets = groupByBucket(mediaList)
        val bucketsJob = addAlbums(buckets)

        // Checking isActive between stages lets a cancelled load stop before adding more albums.
        if (!isActive)
            return@launch
        bucketsJob.join()
        selectDefaultAlbum()

        val mergeList = mergeGroups(mediaList)
        val mergeJob = addAlbums(mergeList)

        if (!isActive)
            return@launch
        mergeJob.join()
        selectDefaultAlbum()
    }

    /**
     * All three are required: the profile setting, a picker mode that allows videos, and read
     * access to videos.
     */
    fun canPickVideos(): Boolean {
        return userProfileRepo.isVideosSupportEnabled
                && (melreBexMode == PickerMode.IMAGE_AND_VIDEO || melreBexMode == PickerMode.ALL)
                && ActivityUtils.canReadVideos(context)
    }

    /**
     * Year groups are named with a formatted string holding their start year. Other groups use
     * their location name, or else the date range from start to end.
     */
    fun toSystemAlbum(group: ImageGroup): SystemAlbum {
        val albumName = if (group.type == SystemAlbum.AlbumType.YEAR) {
            context.getString(
                StringResourceIds.trip_create_daily_life_random_title4,
                DateFormatter.getYear(group.getStartDate()).toString()
            )
        } else {
            group.locationName
                ?: DateFormatter.formatDateRange(context, group.getStartDate(), group.getEndDate())
        }

        return SystemAlbum(
            group.type,
            albumName,
            group.getStartDate(),
            false,
            group.getImages(),
            group.locationName,
            group.countryCode,
            style = config.albumStyle
        )
    }

    /**
     * Each media item is added to both a year group and a trip group. The trip groups are then
     * merged through mergeIntoTrip, which also leaves lastGroup.trip pointing at the final merged
     * trip.
     */
    private suspend fun groupMedia(list: List<SystemMedia>): Pair<MutableList<ImageGroup>, MutableList<ImageGroup>> {
        val tripImageGroupFor =
            mutableListOf<ImageGroup>().apply {
                lastGroup.trip?.let { add(it) }
            }

        val yearImageGroupFor =
            mutableListOf<ImageGroup>().apply {
                lastGroup.year?.let { add(it) }
            }

        list.forEach {
            addMediaToYearGroup(yearImageGroupFor, it)
            addMediaToGroup(tripImageGroupFor, it)
        }
        val mergeTripsList = mutableListOf<ImageGroup>()
        tripImageGroupFor.forEach {
            mergeIntoTrip(mergeTripsList, it)
        }
        return Pair(mergeTripsList, yearImageGroupFor)
    }

    /**
     * groupBy keeps the order in which bucket names first appear and never yields an empty list,
     * so first() always has an item; its date becomes the album date.
     */
    private fun groupByBucket(list: List<SystemMedia>): List<SystemAlbum> {
        return list
            .groupBy { it.bucketName }
            .map { entry ->
                val name = entry.key
                val media = entry.value
                val date = media.first().metadata.date

                SystemAlbum(
                    SystemAlbum.AlbumType.BUCKET,
                    name,
                    date,
                    false,
                    media,
                    style = config.albumStyle
                )
            }
    }

    /**
     * Returns null when no item is a favourite; the album is dated by the first favourite.
     */
    private fun createFavoritesGroup(list: List<SystemMedia>): SystemAlbum? {
        val favoriteMediaList = list.filter { it.isFavorite }
        if (favoriteMediaList.isEmpty())
            return null
        return SystemAlbum(
            SystemAlbum.AlbumType.NONE,
            context.getString(StringResourceIds.main_favorites),
            favoriteMediaList.first().metadata.date,
            false,
            favoriteMediaList,
            null,
            null,
            false,
            config.albumStyle
        )
    }

    suspend fun addMediaToGroup(
        list: MutableList<ImageGroup>,
        media: SystemMedia
    ) {
        // Runs on the IO dispatcher because lookupAddress makes blocking Geocoder calls.
        withContext(ioDispatcher) {
            val lastInseredGroup = list.lastOrNull()

            if (lastInseredGroup == null) {
                addMediaToNewTrip(list, media)
            } else {
                // Media without a location passes null to the distance check.
                val location = if (media.metadata.hasLocation) {
                    Location("").apply {
                        latitude = media.metadata.lat
                        longitude = media.metadata.lng
                    }
                } else {
                    null
                }
                val closeByDistance = PictureHelper.isWithinDistance(
                    lastInseredGroup.getLastImageLocation(),
                    location,
                    20000f
                )

                // The item joins the last trip only when both checks pass, with 20000f for
                // distance and 86400000L for time; otherwise it starts a new trip.
                if (closeByDistance && PictureHelper.isWithinRange(
                        lastInseredGroup.getEndDate(),
                        media.metadata.date,
                        86400000L
                    )
                ) {
                    lastInseredGroup.addImage(media)

                    // A group is geocoded only while its name or country code is missing, so
                    // lookups stop once both are filled.
                    if (lastInseredGroup.locationName.isNullOrEmpty() || lastInseredGroup.countryCode.isNullOrEmpty()) {
                        location?.let {
                            lookupAddress(it)
                                ?.let { address ->
                                    // Save location name and country on the group
                                    if (!address.locality.isNullOrEmpty())
                                        // The locality is preferred over the country name; the
                                        // country code is saved on its own, whichever name was
                                        // used.
                                        lastInseredGroup.locationName = address.locality
                                    else if (!address.countryName.isNullOrEmpty())
                                        lastInseredGroup.locationName = address.countryName
                                    if (!address.countryCode.isNullOrEmpty()) lastInseredGroup.countryCode =
                                        address.countryCode
                                }
                        }
                    }
                } else {
                    addMediaToNewTrip(list, media)
                }
            }
        }
    }

    private fun addMediaToNewTrip(list: MutableList<ImageGroup>, media: SystemMedia) {
        list.add(ImageGroup(SystemAlbum.AlbumType.TRIP).apply {
            addImage(media)
        })
    }

    /**
     * A null model returns null without calling the helper.
     */
    suspend fun findMidpointSuggestion(model : SmartSuggestionModel?) =
        model?.let { imageSuggestionHelper.findBestOfGroupAtMidpoint(it) }

    /**
     * The default for previous is evaluated at call time, giving the list's last group before this
     * one is added.
     */
    private suspend fun mergeIntoTrip(
        list: MutableList<ImageGroup>,
        group: ImageGroup,
        previous: ImageGroup? = list.lastOrNull()
    ) {
        val result: ImageGroup

        // Merges only when the list is not empty and both groups share a non-empty country code;
        // the non-empty list guarantees previous is not null.
        if (!list.isEmpty() && !group.countryCode.isNullOrEmpty() && group.countryCode == previous!!.countryCode) {
            list.removeAt(list.lastIndex)

            // If the previous group has no name, the merged trip takes the new group's name or
            // else the country's display name. If the previous group has a name, it is kept when
            // the new group has none. When both have names, the country name replaces them:
            // previous "Paris" and group "Lyon" with code FR become "France" in an English locale.
            val locationName = when {
                previous.locationName.isNullOrEmpty() -> if (group.locationName.isNullOrEmpty()) {
                    displayCountry(group.countryCode)
                } else group.locationName
                else -> if (group.locationName.isNullOrEmpty()) {
                    previous.locationName
                } else {
                    displayCountry(group.countryCode)
                }
            }

            result = ImageGroup(SystemAlbum.AlbumType.TRIP, group.countryCode, locationName).apply {
                addImages(previous.getImages())
                addImages(group.getImages())
            }
        } else {
            result = group
        }

        // Updated on every call, so after groupMedia it holds the final merged trip.
        lastGroup.trip = result

        list.add(result)
    }

    /**
     * Asks for one result and returns the first, or null when there is none or the geocoder throws
     * one of the two caught exceptions.
     */
    private fun lookupAddress(location: Location): Address? {
        return try {
            geocoder.getFromLocation(
                location.latitude, location.longitude,
                1
            )?.firstOrNull()
        } catch (e: IOException) {
            e.printStackTrace()
            null
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Callers pass a code that mergeIntoTrip has already checked is non-empty; the display name
     * uses the default locale.
     */
    private fun displayCountry(code: String?): String {
        return Locale("", code).displayName
    }

    suspend fun cancelSync() {
        imageSyncHelper.cancelAllJobs()
    }

    /**
     * Pausing cancels the same sync jobs as cancelSync.
     */
    suspend fun pauseSource() {
        imageSyncHelper.cancelAllJobs()
    }

    suspend fun resumeSource() {
        // Returns once the work is launched. postValue is used because this runs off the main
        // thread, and selectedAlbum must be set or the !! throws.
        viewModelScope.launch(ioDispatcher) {
            pendingImage?.let {
                mutableImageSelection.postValue(it)
                pendingImage = null
            }
            imageSyncHelper.startPickerSync(selectedAlbum!!)
        }
    }

    fun stopSyncAsync() = viewModelScope.launch {
        imageSyncHelper.stopSync()
    }

    fun runBackgroundSyncAsync() = viewModelScope.launch {
        imageSyncHelper.runBackgroundSync()
    }

    /**
     * A finished or never-started job is replaced by a new sync.
     */
    fun ensureSyncJob() {
        if (job?.isActive == true) {
            return
        }
        job = startSmartSync()
    }

    /**
     * Clears elementList, resets the sync and reloads all albums. It records beforehand whether an
     * album was selected. Only in that case is an album reselected: the equal album in the new
     * list, or else the first one. selectedAlbum is cleared before selectAlbum runs.
     */
    private fun startSmartSync() = viewModelScope.launch(Dispatchers.IO) {
        elementList.clear()
        imageSyncHelper.resetAndSync()
        val wasAlbumSelected = selectedAlbum != null
        loadImagesAsync().join()

        var albumToSelect = selectedAlbum?.let { selected ->
            elementList.find { it == selected }
        } ?: elementList.firstOrNull()

        albumToSelect?.let {
            if (wasAlbumSelected) {
                selectedAlbum = null
                selectAlbum(it).join()
            }
        }
    }

    companion object {
        /**
         * SavedStateHandle key for wentToSettings.
         */
        private const val WENT_TO_SETTINGS = "went_to_settings"
    }
}
