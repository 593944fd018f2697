/*
 * Gathers gallery statistics and photo-selection data and sends them to analytics trackers.
 * logImageStatistics compares the images stored in the database with those MediaStore reports,
 * both overall and per bucket. analyse counts how selected images fall into duplicate groups,
 * stores the selected URIs in the selected-image table and then starts processSuggestion.
 * processSuggestion reads that table back and calls buildSuggestions, which clusters images by
 * hour, logs per-cluster statistics and clears the table. The selected-image table is the state
 * these steps share, so analyse has to store URIs before any suggestions can be built.
 */
package app.data.image

import analytics.AnalyticsEventBase
import analytics.AnalyticsTracker
import android.content.Context
import com.google.gson.Gson
import com.evrolor.image.beans.BucketModel
import com.evrolor.image.beans.FilterModel
import com.evrolor.image.beans.GroupSelectionEvent
import com.evrolor.image.beans.SmartSuggestionDao
import com.evrolor.image.beans.SmartSuggestionModel
import com.evrolor.image.beans.SuggestionClusterData
import com.evrolor.image.beans.SystemImage
import com.evrolor.image.beans.UriSource
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import org.joda.time.DateTime
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.Logger
import app.media.MediaStoreHelper
import app.gallery.UserProfileRepository
import ui.extensions.ListStats
import app.analytics2.AmplitudeTracker
import java.util.Locale
import java.util.UUID

@Suppress("SpellCheckingInspection")
class ImageAnalyser @Inject constructor(
    @ApplicationContext private val context: Context,
    private val loggingHelper: AnalyticsTracker,
    private val amplitudeTracker: AmplitudeTracker,
    private val systemImageDao: SmartImageQueries,
    private val selectedImageDao: SelectedSystemImageDao,
    private val profileRepo: UserProfileRepository,
    private val smartSuggestionsDao: SmartSuggestionDao,
    private val mediaStoreHelper: MediaStoreHelper,
    private val externalScope: CoroutineScope,
    @com.evrolor.image.stickers.IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {

    companion object {}

    /**
     * Sends one "All" event plus one event per bucket name found in either source. Example: the
     * database has bucket A with 3 images (1 invalid) and MediaStore has A with 4 and B with 2,
     * giving All(6, 3, 1), A(4, 3, 1) and B(2, 0, 0) as (MediaStore count, database count, invalid
     * count).
     */
    suspend fun logImageStatistics() {
        withContext(Dispatchers.Default) {
            val allImages = systemImageDao.loadAllImages()
            val allImagesMediastore = mediaStoreHelper.queryImages(context)

            val healthEvents = mutableListOf<AnalyticsEventBase.PickerAlbumsHealthEvent>()
            // One id is made for the whole batch, so every event sent by this call carries the
            // same value.
            val galleryTimeId =
                UUID.nameUUIDFromBytes((System.currentTimeMillis().toString()).toByteArray())
                    .toString()
            healthEvents.add(
                AnalyticsEventBase.PickerAlbumsHealthEvent(
                    galleryTimeId,
                    "All",
                    allImagesMediastore.size,
                    allImages.size,
                    allImages.count { !it.isValid }
                )
            )
            // Only the keys of these maps are used, and the set union lists a bucket present in
            // both sources once.
            val groupIdsDb = allImages.groupBy { it.bucketName }
            val groupIdsMs = allImagesMediastore.groupBy { it.bucketName }
            (groupIdsDb.keys + groupIdsMs.keys).toList().forEach {
                // Each count scans the full lists again instead of reusing the groups, so the work
                // grows with buckets times images.
                val imageMsCount = allImagesMediastore.count { im -> im.bucketName == it }
                val imageDbCount = allImages.count { im -> im.bucketName == it }
                val invalidCount = allImages.filter { im -> im.bucketName == it }.count { im -> !im.isValid }
                healthEvents.add(
                    AnalyticsEventBase.PickerAlbumsHealthEvent(
                        galleryTimeId,
                        it,
                        imageMsCount,
                        imageDbCount,
                        invalidCount
                    )
                )
            }
            loggingHelper.logElasticBatch(healthEvents)
        }
    }


    /**
     * Returns the launched Job at once and does the work in externalScope on ioDispatcher, so
     * cancelling the caller does not stop it.
     */
    fun analyse(
        selectedImages: List<SystemImage>,
        isEditMode: Boolean,
        rangeSuggestion: SmartSuggestionModel?
    ): Job {
        return externalScope.launch(ioDispatcher) {
            // Images without a groupId are skipped here; if none remain, nothing is counted,
            // stored or suggested.
            val selectedItemsNew = selectedImages.filter { it.groupId != null }
            if (selectedItemsNew.isEmpty()) return@launch

            // Loads every image in the selected images' groups; the non-null assertions rely on
            // the filter above and on the database filling isBestOfGroup.
            val images =
                systemImageDao.queryImagesForLimit(selectedItemsNew.map { it.groupId!! })
            val analyze =
                images.map {
                    AnalyzeModel(
                        it.groupId!!,
                        it.isBestOfGroup!!,
                        selectedItemsNew.contains(it)
                    )
                }
            // Keeps groups of more than one image, then regroups only their selected entries.
            // Example: g1 has 3 images with its best one and one other selected, so it is a
            // multi-selection group with a best image; g2 has 2 images with one non-best selected,
            // so it is single non-best; a group of one image is dropped.
            val groupedImages = analyze.groupBy { it.groupId }.filter { it.value.size > 1 }
            val selectedGroupIds = groupedImages.values.flatten().filter { it.isSelected }
            val filteredGroups = selectedGroupIds.groupBy { it.groupId }
            val singleSelectionGroups = filteredGroups.filter { it.value.size == 1 }
            val multiSelectionGroups = filteredGroups.filter { it.value.size > 1 }
            val singleBestCount =
                singleSelectionGroups.count { it.value.find { r -> r.isBestOfGroup } != null }
            val singleNonBestCount =
                singleSelectionGroups.count { it.value.find { r -> r.isBestOfGroup } == null }
            val multiBestCount =
                multiSelectionGroups.count { it.value.find { r -> r.isBestOfGroup } != null }
            val multiNonBestCount =
                multiSelectionGroups.count { it.value.find { r -> r.isBestOfGroup } == null }
            // The first count is every duplicate group that was loaded, whether or not anything in
            // it was selected.
            amplitudeTracker.trackScreen(
                GroupSelectionEvent(
                    groupedImages.size,
                    singleBestCount,
                    singleNonBestCount,
                    multiBestCount,
                    multiNonBestCount,
                    isEditMode
                )
            )
            // Uses all selected images, including those without a groupId, in chunks of 500 so
            // each URI query stays bounded; only URIs found in the database are stored.
            selectedImages
                .chunked(500)
                .forEach {
                    val items = systemImageDao.loadImagesByUris(
                        it.map { im -> im.uri.toString() }
                    )
                    selectedImageDao.insertSelectedImages(items.map { item ->
                        UriSource(
                            item.uri
                        )
                    })
                }

            // This starts a separate job in externalScope, so the Job returned by analyse can
            // finish before suggestions are built.
            processSuggestion(rangeSuggestion)
        }
    }

    /**
     * Returns null, without logging or clearing anything, when any image is not fully processed;
     * otherwise it returns one cluster per hour.
     */
    suspend fun buildSuggestions(
        images: List<SystemImage>,
        selectedImages: List<UriSource>,
        rangeSuggestion: SmartSuggestionModel?,
        isFromPicker: Boolean
    ): List<SuggestionClusterData>? {
        if (images.any { !it.isFullyProcessed }) return null
        val suggestions = mutableListOf<SuggestionClusterData>()
        val pageSize = 10
        var lastPageNo = 0
        val mapper = Gson()
        // The id mixes the user id and the current time; a missing profile puts the text "null"
        // into the hashed string.
        val galleryTimeId =
            UUID.nameUUIDFromBytes(("${profileRepo.ownUserProfile?.userId}_${System.currentTimeMillis()}").toByteArray())
                .toString()
        // The key is year, month, day and hour without zero padding, in the default time zone.
        // Clusters are visited in order of first appearance.
        images
            .groupBy {
                val createDate = DateTime(it.date)
                "${createDate.year}_${createDate.monthOfYear}_${createDate.dayOfMonth}_${createDate.hourOfDay}"
            }
            .forEach {
                val items = it.value
                val selected = selectedImages.map { it.uri }
                // Gaps in seconds between neighbouring images; the first item is used as the
                // latest date and the last as the earliest, which assumes newest-first order.
                // Example: 10:30, 10:20 and 10:05 give 600 and 900, with an average of 750. A
                // single image gives an empty range.
                val diffs = IntRange(0, items.size - 2).map {
                    ((items[it].date - items[it + 1].date) / 1000).toInt()
                }
                // Throws if any image in the cluster has null faces.
                val faced = items.filter { it.faces!!.isNotEmpty() }
                val faceCounts = faced.map { it.faces!!.size }
                // Exactly (0, 0) counts as missing, but imagesWithLatLng needs both values to be
                // non-zero, so an image with just one zero coordinate is in neither list.
                val noLatlngImages = items.filter { it.lat == 0.0 && it.lng == 0.0 }
                val selectedItems = items.filter { selected.contains(it.uri) }
                val selectedNoLatLng =
                    noLatlngImages.filter { im -> selectedItems.map { it.uri }.contains(im.uri) }
                val areas = items.map { it.width * it.height }
                val imagesWithLatLng = items.filter { it.lat != 0.0 && it.lng != 0.0 }
                val dateStart = items.first()
                val dateEnd = items.last()
                suggestions.add(
                    SuggestionClusterData(
                        galleryTimeID = galleryTimeId,
                        minTakenDate = dateEnd.date,
                        minTakenDateOffset = dateEnd.exifOffset,
                        maxTakenDate = dateStart.date,
                        maxTakenDateOffset = dateStart.exifOffset,
                        takenDateDiffAvg = if (diffs.size < 2) 0.0 else diffs.average(),
                        takenDateDiffStd = if (diffs.size < 2) 0.0 else ListStats.standardDeviation(
                            diffs
                        ),
                        takenDateDiffMed = if (diffs.size < 2) 0.0 else ListStats.median(diffs),
                        duplicateCount = items.groupBy { it.groupId }.filter { it.value.size > 1 }
                            .map { it.value.size }.sum(),
                        imageCountWithFace = faceCounts.size,
                        faceCountAverage = if (faceCounts.isEmpty()) 0.0 else faceCounts.average(),
                        faceCountStd = if (faceCounts.size < 2) 0.0 else ListStats.standardDeviation(
                            faceCounts
                        ),
                        faceCountMed = if (faceCounts.size < 2) 0.0 else ListStats.median(
                            faceCounts
                        ),
                        imageBucketData = mapper.toJson(items.groupBy { it.bucketName }.map {
                            BucketModel(
                                it.key,
                                it.value.size
                            )
                        }),
                        selectBucketData = mapper.toJson(selectedItems.groupBy { it.bucketName }
                            .map {
                                BucketModel(
                                    it.key,
                                    it.value.size
                                )
                            }),
                        latMin = imagesWithLatLng.minOfOrNull { it.lat } ?: 0.0,
                        latMax = imagesWithLatLng.maxOfOrNull { it.lat } ?: 0.0,
                        lngMin = imagesWithLatLng.minOfOrNull { it.lng } ?: 0.0,
                        lngMax = imagesWithLatLng.maxOfOrNull { it.lng } ?: 0.0,
                        missingGeoDataImageCount = noLatlngImages.size,
                        missingGeoDataSelectedCount = selectedNoLatLng.size,
                        resolutionAvg = areas.average(),
                        resolutionStd = ListStats.standardDeviation(areas),
                        resolutionMed = ListStats.median(areas),
                        locale = Locale.getDefault().displayName,
                        uniqueImageCount = items.groupBy { it.groupId }.count { it.value.size == 1 }
                    )
                )
                // Each full page of ten clusters is logged as soon as it fills. Example: with 25
                // clusters, 0–9 and 10–19 go out here and 20–24 after the loop. Logging happens
                // only for picker calls that have a selection.
                if (suggestions.size >= (lastPageNo + 1) * pageSize && selectedImages.isNotEmpty() && isFromPicker) {
                    val subList =
                        suggestions.subList(lastPageNo * pageSize, (lastPageNo + 1) * pageSize)
                    loggingHelper.logElasticBatch(subList.map { AnalyticsEventBase.SmartSuggestionEvent(it) })
                    lastPageNo++
                }

            }
        // Sends the last, partly filled page left over from the loop.
        if (suggestions.size > lastPageNo * pageSize && selectedImages.isNotEmpty() && isFromPicker) {
            loggingHelper.logElasticBatch(
                suggestions.subList(
                    lastPageNo * pageSize,
                    suggestions.size
                ).map { AnalyticsEventBase.SmartSuggestionEvent(it) })
        }

        // Clearing the table makes the next processSuggestion return early until analyse stores
        // new URIs. This happens even when isFromPicker is false.
        if (selectedImages.isNotEmpty()) {
            Logger.logWithTag(
                "Smart_ImageAnalyser",
                "SmartSuggestionLogs sent for galleryTimeID:$galleryTimeId"
            )
            selectedImageDao.clearSelectedImages()
        }

        if (rangeSuggestion == null) return suggestions
        // Logs every detected suggestion of the same type, marking the one whose rangeId matches
        // rangeSuggestion.
        val detected = smartSuggestionsDao.getSuggestions(rangeSuggestion.type)
        loggingHelper.logElasticBatch(detected.map {
            AnalyticsEventBase.DetectedSmartSuggestionEvent(
                it.rangeId,
                it.userId,
                it.dates.map { date -> date.toString() },
                it.meanScore,
                it.imageCount,
                it.duplicateCount,
                it.rangeId == rangeSuggestion.rangeId,
                galleryTimeId
            )
        })
        return suggestions
    }


    /**
     * Holds one image's group, whether it is the best of that group and whether the user selected
     * it, for the counts in analyse.
     */
    data class AnalyzeModel(
        val groupId: String,
        val isBestOfGroup: Boolean,
        val isSelected: Boolean
    )

    /**
     * Stops unless the DAO reports all images processed and the selected-image table is non-empty.
     * It then loads images with an all-null filter and discards the suggestions that
     * buildSuggestions returns.
     */
    private fun processSuggestion(model: SmartSuggestionModel?): Job {
        return externalScope.launch(ioDispatcher) {
            val imagesCount = systemImageDao.checkAllImagesProcessed()

            if (!imagesCount) return@launch

            val smartImages = selectedImageDao.getSelectedImages()
            if (smartImages.isEmpty()) return@launch
            val images = systemImageDao.queryImages(FilterModel(null, null, null))
            buildSuggestions(images.toMutableList(), smartImages, model, true)
        }
    }
}
