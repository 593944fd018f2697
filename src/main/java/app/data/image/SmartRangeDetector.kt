/*
 * Finds days of notable photo activity from per-cluster statistics, merges nearby qualifying days
 * into size-limited suggestions, screens their images and stores the suggestions. launchScoring
 * drives the pipeline on the IO dispatcher. scoreRanges turns clusters into z-scored daily feature
 * vectors and keeps days at or above the type's score threshold. groupCloseRanges and
 * splitIntoGroups chain close days and cut them by unique image count, filterImages sets each
 * candidate image's score to 0.0 or 1.0, and replaceSuggestions writes the new suggestions. The
 * job field lets a new run cancel and await the previous one, and splitIntoGroups empties the
 * buffer set that groupCloseRanges hands it after each flush.
 */
package app.data.image

import android.content.Context
import android.graphics.Color
import android.net.Uri
import androidx.core.graphics.drawable.toBitmap
import app.gallery.UserProfileRepository
import app.image.glide.getDrawableFromRequest
import app.media.PictureHelper
import app.ui.formatFloat
import app.ui.Logger
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evrolor.image.beans.BucketModel
import com.evrolor.image.beans.SmartSuggestionDao
import com.evrolor.image.beans.SmartSuggestionModel
import com.evrolor.image.beans.SuggestionClusterData
import com.evrolor.image.beans.SuggestionType
import com.evrolor.image.beans.SystemImage
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import java.lang.reflect.Type
import java.util.UUID
import kotlin.math.abs
import ui.extensions.ListStats

class SmartRangeDetector @javax.inject.Inject constructor(
    @dagger.hilt.android.qualifiers.ApplicationContext val context: Context,
    val systemImageDao: SmartImageQueries,
    private val smartSuggestionsDao: SmartSuggestionDao,
    private val profileRepo: UserProfileRepository,
    private val imageSuggestionHelper: BestOfGroupSelector,
    private val externalScope: CoroutineScope,
    @com.evrolor.image.stickers.IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {
    /**
     * Holds the most recent run started by launchScoring, so the next call can cancel it and wait
     * for it to finish before launching another.
     */
    private var job: Job? = null

    /**
     * One calendar day's raw features, built in scoreRanges from every cluster whose earliest
     * capture falls on that day. date is that day's start in milliseconds, and the previous-day
     * counts come from the rolling windows kept there.
     */
    data class ProcessModel(
        val date: Long,
        val totalImageCount: Int,
        val totalImageCountPreviousDay: Int,
        val totalImageCountPreviousPreviousDay: Int,
        val totalDuplicateImageCount: Int,
        val imagesWithFaces: Int,
        val medianFrequency: Double,
        val shareFaceImages: Double,
        val shareDuplicatedImages: Double,
        val medianTimeFrame: Double,
        val averageTimeFrame: Double,
        val stdTimeFrame: Double,
        val medianMedianFaceImage: Double,
        val averageMedianFaceImages: Double,
        val stdMedianFaceImages: Double,
        val uniqueCount: Int,
    )

    /**
     * A day that passed the score threshold. uniqueCount drives the size limits in
     * splitIntoGroups, while imageCount, duplicateCount and score are summed or reduced into the
     * stored suggestion.
     */
    data class RangeDayModel(
        val minTime: Long,
        val score: Double,
        val imageCount: Int,
        val uniqueCount: Int,
        val duplicateCount: Int,
    )

    data class SuggestionInfo(val cover: Uri, val title: String, val description: String)

    companion object {
        private const val TAG = "Smart_RangeDetector"
    }


    // Returns `true` if it is excluded.
    suspend fun isColorUncluttered(image: SystemImage): Boolean {
        // A failed load yields null, and the image is then kept (not excluded) without any score
        // update. The request asks Glide for a 128 pixel override, so the statistics below run on
        // a small bitmap rather than the full image.
        val drawable = getDrawableFromRequest(Glide.with(context)
            .asDrawable()
            .load(image.uri)
            .override(128)) ?: return false
        val bitmap = drawable.toBitmap()
        val data = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(data, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        // Brightness per pixel uses the BT.601 luma weights, giving values from 0 to 255. Pixels
        // are read row by row, so the neighbour differences below also pair the last pixel of one
        // row with the first of the next.
        val avgBrightness = data.map {
            (Color.red(it) * 0.299f + Color.green(it) * 0.587f + Color.blue(it) * 0.114f)
        }.average().toFloat()
        val diffBrightness = data.map {
            (Color.red(it) * 0.299f + Color.green(it) * 0.587f + Color.blue(it) * 0.114f)
        }.zipWithNext { a, b -> abs(a - b) }.average().toFloat()
        // Share of small neighbour differences, relative to the pixel count
        val diffPartition = data.map {
            (Color.red(it) * 0.299f + Color.green(it) * 0.587f + Color.blue(it) * 0.114f)
        }.zipWithNext { a, b -> abs(a - b) }.run {
            // There is one fewer neighbour pair than pixels, so even a perfectly flat image gives
            // a ratio just under 1, e.g. 16383 of 16384 for a 128 by 128 bitmap.
            count { it < 7f } / data.size.toFloat()
        }
        // Share of pixels that are either near black or near white
        val outPixelRatio =
            data.count {
                val brightness = Color.red(it) * 0.299f + Color.green(it) * 0.587f + Color.blue(it) * 0.114f
                brightness < 40f || brightness > 215f
            }.toFloat() / data.size
        val lowerLimit = 40
        val upperLimit = 215
        val pixelRatioLimit = 0.7f
        val diffRatioLimit = 0.85f
        val diffLimit = 2f
        // Checks run in this order, and the first one that fires sets the score to 0, persists it
        // and returns. For example, a dark photo with mean brightness 30 is excluded here before
        // the pixel ratios are looked at.
        if (avgBrightness < lowerLimit || avgBrightness > upperLimit) {
            Logger.logWithTag(
                TAG,
                "uncluttered uri:${image.uri} reason:average color value:${
                    formatFloat(
                        avgBrightness,
                        2
                    )
                } lowerLimit:$lowerLimit upperLimit:$upperLimit"
            )
            image.score = 0.0
            systemImageDao.updateImage(image)
            return true
        } else if (outPixelRatio > pixelRatioLimit) {
            Logger.logWithTag(
                TAG,
                "uncluttered uri:${image.uri} reason:outPixelRatio value:${
                    formatFloat(
                        outPixelRatio,
                        2
                    )
                } limit:$pixelRatioLimit"
            )
            image.score = 0.0
            systemImageDao.updateImage(image)
            return true
        } else if (diffPartition > diffRatioLimit) {
            Logger.logWithTag(
                TAG,
                "uncluttered uri:${image.uri} reason:lowDiffRatio value:${
                    formatFloat(
                        diffPartition,
                        2
                    )
                } limit:$diffRatioLimit"
            )
            image.score = 0.0
            systemImageDao.updateImage(image)
            return true
        } else if (diffBrightness < diffLimit) {
            Logger.logWithTag(
                TAG,
                "uncluttered uri:${image.uri} reason:diffAverage value:${
                    formatFloat(
                        diffBrightness,
                        2
                    )
                } limit:$diffLimit"
            )
            image.score = 0.0
            systemImageDao.updateImage(image)
            return true
        }
        return false
    }

    // Returns `true` if it is excluded.
    suspend fun isLowResolution(image: SystemImage): Boolean {
        // Compares the product of the stored dimensions with 230400. A 640 by 360 image equals it
        // and is kept, while 640 by 359 (229760) is excluded.
        if (image.height.times(image.width) < 480*480) {
            Logger.logWithTag(
                TAG,
                "uncluttered uri:${image.uri} " +
                        "reason:resolution " +
                        "width:${image.width} height:${image.height} " +
                        "resolution:${image.height.times(image.width)}"
            )
            image.score = 0.0
            systemImageDao.updateImage(image)
            return true
        }
        return false
    }

    suspend fun isScreenshot(image: SystemImage): Boolean {
        // Screenshot detection is left to PictureHelper, and a match gets the same score-0 write
        // as the other filters.
        if (PictureHelper.isScreenshot(image)) {
            Logger.logWithTag(
                TAG,
                "uncluttered uri:${image.uri} reason:screenshot albumName:${image.bucketName}"
            )
            image.score = 0.0
            systemImageDao.updateImage(image)
            return true
        }
        return false
    }

    suspend fun launchScoring(
        stats: List<SuggestionClusterData>,
        type: SuggestionType,
    ) {
        // Waits for any previous run to finish cancelling, so it is done before the new one is
        // launched.
        job?.cancelAndJoin()
        // The run is launched in externalScope, so it continues after this suspend function
        // returns. The four steps run in sequence, and each consumes the previous step's output.
        job = externalScope.launch(ioDispatcher) {
            val ranges = scoreRanges(stats, type)
            val suggestions = groupCloseRanges(ranges, type)
            filterImages(suggestions)
            replaceSuggestions(suggestions, type)
        }
    }

    private fun normalize(data: List<Double>): List<Double> {
        val mean = data.average()
        val std = ListStats.standardDeviation(data)
        // Z-score across all days. If every value is equal, std is 0 and every result is 0.
        if (std == 0.0) return data.map { 0.0 }
        return data.map { (it - mean) / std }
    }

    fun scoreRanges(
        stats: List<SuggestionClusterData>,
        type: SuggestionType
    ): List<RangeDayModel> {
        // Sorting by earliest capture makes groupBy below yield days in chronological order, which
        // the rolling windows of earlier clusters depend on.
        val sorted = stats.sortedBy { it.minTakenDate }
        val scorer = DateStatsScorer()
        val bucketListType: Type = TypeToken.getParameterized(MutableList::class.java, BucketModel::class.java).type
        val recentClusters = mutableListOf<SuggestionClusterData>()
        val olderClusters =
            mutableListOf<SuggestionClusterData>()
        val olderOlderClusters = mutableListOf<SuggestionClusterData>()
        val statsData = mutableListOf<ProcessModel>()
        // Days are keyed by calendar date in DateTime's default zone. Each pass shifts the
        // windows: olderOlderClusters collects clusters from two days back, olderClusters those
        // from the day before, and recentClusters becomes this day. Example: after Mar 3,
        // processing Mar 5 finds Mar 3 in the two-days-back window, so the previous-previous count
        // is Mar 3's and the previous-day count is 0.
        sorted.groupBy { DateTime(it.minTakenDate).run { "${year}_${monthOfYear}_${dayOfMonth}" } }.values.forEach { clusters ->
            val createDate = DateTime(clusters.first().minTakenDate).withTimeAtStartOfDay()
            val lastDate = createDate.minusDays(1)
            val lastLastDate = createDate.minusDays(2)
            olderOlderClusters.clear()
            olderOlderClusters.addAll(
                olderClusters.filter { it.minTakenDate in lastLastDate.millis..<lastDate.millis }
            )
            // Drawing from recentClusters too covers a one-day gap, where the last processed day
            // already lies two days back.
            olderOlderClusters.addAll(
                recentClusters.filter { it.minTakenDate in  lastLastDate.millis..<lastDate.millis }
            )
            olderClusters.clear()
            olderClusters.addAll(
                recentClusters.filter { it.minTakenDate in  lastDate.millis..<createDate.millis }
            )
            recentClusters.clear()
            recentClusters.addAll(clusters)
            val buckets = mutableListOf<BucketModel>()
            val timesMins = mutableListOf<Double>()
            val frequencies = mutableListOf<Double>()
            clusters.forEach { cluster ->
                val bucket =
                    Gson().fromJson<List<BucketModel>>(cluster.imageBucketData, bucketListType)
                // The cluster's span in minutes and its images per minute; e.g. 30 images over 15
                // minutes give 2.0. A zero span gives -1.0 instead of dividing by zero.
                val timeMinutes = (cluster.maxTakenDate - cluster.minTakenDate) / 1000.0 / 60.0
                val frequency = if (timeMinutes == 0.0) -1.0 else bucket.sumOf { it.imageCount } / timeMinutes
                buckets.addAll(bucket)
                timesMins.add(timeMinutes)
                frequencies.add(frequency)
            }
            val previousBuckets = olderClusters.map {
                Gson().fromJson<List<BucketModel>>(it.imageBucketData, bucketListType)
            }.fold(mutableListOf<BucketModel>()) { acc: MutableList<BucketModel>, buckets: List<BucketModel> ->
                acc.addAll(buckets)
                acc
            }
            val previousPreviousBuckets = olderOlderClusters.map {
                Gson().fromJson<List<BucketModel>>(it.imageBucketData, bucketListType)
            }.fold(mutableListOf<BucketModel>()) { acc: MutableList<BucketModel>, buckets: List<BucketModel> ->
                acc.addAll(buckets)
                acc
            }
            val imageCount = buckets.sumOf { it.imageCount }
            val duplicateImageCount = clusters.sumOf { it.duplicateCount }
            val imagesWithFaces = clusters.sumOf { it.imageCountWithFace }
            val faceMedians = clusters.map { it.faceCountMed }
            // The share fields divide by the day's bucket image total. If that total is 0, Double
            // division gives NaN or infinity rather than throwing.
            ProcessModel(
                date = createDate.millis,
                totalImageCount = imageCount,
                totalImageCountPreviousDay = previousBuckets.sumOf { it.imageCount },
                totalImageCountPreviousPreviousDay = previousPreviousBuckets.sumOf { it.imageCount },
                totalDuplicateImageCount = duplicateImageCount,
                imagesWithFaces = imagesWithFaces,
                medianFrequency = ListStats.median(frequencies),
                shareFaceImages = imagesWithFaces.toDouble() / imageCount,
                shareDuplicatedImages = duplicateImageCount.toDouble() / imageCount,
                medianTimeFrame = ListStats.median(timesMins),
                averageTimeFrame = timesMins.average(),
                stdTimeFrame = ListStats.standardDeviation(timesMins),
                medianMedianFaceImage = ListStats.median(faceMedians),
                averageMedianFaceImages = faceMedians.average(),
                stdMedianFaceImages = ListStats.standardDeviation(faceMedians),
                uniqueCount = clusters.sumOf { it.uniqueImageCount }
            ).run {
                statsData.add(this)
            }
        }
        recentClusters.clear()
        olderClusters.clear()
        olderOlderClusters.clear()
        // Each list below is one feature column across all days, in the same order as statsData.
        val totalImageCount = statsData.map { it.totalImageCount.toDouble() }
        val totalImageCountPreviousDay = statsData.map { it.totalImageCountPreviousDay.toDouble() }
        val totalImageCountPreviousPreviousDay = statsData.map { it.totalImageCountPreviousPreviousDay.toDouble() }
        val totalDuplicateImageCount = statsData.map { it.totalDuplicateImageCount.toDouble() }
        val imagesWithFaces = statsData.map { it.imagesWithFaces.toDouble() }
        val medianFrequency = statsData.map { it.medianFrequency }
        val shareFaceImages = statsData.map { it.shareFaceImages }
        val shareDuplicatedImages = statsData.map { it.shareDuplicatedImages }
        val medianTimeFrame = statsData.map { it.medianTimeFrame }
        val averageTimeFrame = statsData.map { it.averageTimeFrame }
        val stdTimeFrame = statsData.map { it.stdTimeFrame }
        val medianMedianFaceImage = statsData.map { it.medianMedianFaceImage }
        val averageMedianFaceImages = statsData.map { it.averageMedianFaceImages }
        val stdMedianFaceImages = statsData.map { it.stdMedianFaceImages }

        // For every day, all 14 columns are z-scored across all days and the day's own entry is
        // taken. A score therefore measures how the day stands against the other days in stats,
        // not against a fixed scale. The list order here is the feature order handed to
        // scoreDateStats.
        return statsData.mapIndexed { index, processModel ->
            val data = listOf(
                totalImageCount,
                totalImageCountPreviousDay,
                totalImageCountPreviousPreviousDay,
                totalDuplicateImageCount,
                imagesWithFaces,
                medianFrequency,
                shareFaceImages,
                shareDuplicatedImages,
                medianTimeFrame,
                averageTimeFrame,
                stdTimeFrame,
                medianMedianFaceImage,
                averageMedianFaceImages,
                stdMedianFaceImages
            ).map {
                normalize(it)
            }.map {
                it[index]
            }.toDoubleArray()
            scorer.scoreDateStats(data).run {
                // Days scoring below the type's threshold become null and are dropped. The
                // survivors are returned newest first, which gives groupCloseRanges non-negative
                // gaps.
                if (this >= type.getThresholdScore()) {
                    RangeDayModel(
                        minTime = processModel.date,
                        score = this,
                        imageCount = processModel.totalImageCount,
                        uniqueCount = processModel.uniqueCount,
                        duplicateCount = processModel.totalDuplicateImageCount
                    )
                } else {
                    null
                }
            }
        }.filterNotNull().sortedByDescending { it.minTime }
    }

    suspend fun groupCloseRanges(
        ranges: List<RangeDayModel>,
        type: SuggestionType
    ): List<SmartSuggestionModel> {
        val output = mutableListOf<SmartSuggestionModel>()
        // An insertion-ordered set, so a day added once as next and again as previous is kept only
        // once, and groups stay newest first.
        val buffer = mutableSetOf<RangeDayModel>()
        // With fewer than two ranges the loop does not run, so a lone qualifying day produces no
        // suggestion.
        for (i in 0..<(ranges.size - 1)) {
            val previous = ranges[i]
            val next = ranges[i + 1]
            val diff = previous.minTime - next.minTime
            // The gap threshold is given in days and converted to milliseconds (86400000 per day).
            // Example with a 2-day gap and days 10, 9 and 5: days 10 and 9 are buffered together.
            // At the last pair, the 4-day gap flushes {10, 9}, and then day 5 is flushed alone.
            if (diff < type.getThresholdDaysGap() * 60 * 60 * 24 * 1000) {
                buffer.add(previous)
                buffer.add(next)
                // On the last pair the run must be flushed here, because no later iteration will
                // close it.
                if (i == (ranges.size - 2)) {
                    splitIntoGroups(buffer, type, output)
                }
            } else {
                // A wide gap ends the current run at previous. splitIntoGroups empties the buffer,
                // so next starts a fresh run.
                buffer.add(previous)
                splitIntoGroups(buffer, type, output)
                if (i == (ranges.size - 2)) {
                    buffer.add(next)
                    splitIntoGroups(buffer, type, output)
                }
            }
        }
        return output
    }

    suspend fun splitIntoGroups(
        group: MutableSet<RangeDayModel>,
        suggestionType: SuggestionType,
        output: MutableList<SmartSuggestionModel>
    ) {
        val groupList = group.toList()
        val groupImageCount = groupList.sumOf { it.uniqueCount }
        val minCount = suggestionType.getThresholdMinImageCount()
        val maxCount = suggestionType.getThresholdMaxImageCount()
        // A group whose unique total lies in [minCount, maxCount) becomes exactly one suggestion.
        if (groupImageCount < maxCount && groupImageCount >= minCount) {
            buildSuggestion(output, suggestionType, group)
            group.clear()
            return
        }
        // Totals below minCount are dropped. So is a total exactly equal to maxCount, since it
        // fails the half-open range above and does not exceed maxCount.
        if (groupImageCount <= maxCount) {
            group.clear()
            return
        }
        // Example with minCount 20, maxCount 100 and unique counts 60, 50, 30: adding 50 reaches
        // 110, so {60} is built and counting restarts at 50. Adding 30 then gives 80, and the loop
        // ends with the tail {50, 30} built below.
        var offset = 0
        var imageCount = 0
        var index = 0
        var nextIndex = 0
        // Greedy split over the group in set order. Once the running total exceeds maxCount, the
        // days before the current one form a chunk, and a new chunk starts at the current day.
        // Because the count then restarts at the current day's own unique count, that day is
        // carried into the new chunk's total.
        while (nextIndex < groupList.size) {
            index++
            imageCount += groupList[nextIndex].uniqueCount
            if (imageCount > maxCount) {
                // index counts the chunk's days including the current one, so a chunk is built only
                // if it holds at least one day and fits the same half-open range. A single day that
                // alone exceeds maxCount is never emitted.
                if (index > 1 && groupList.subList(offset, nextIndex).sumOf { it.uniqueCount } in minCount..<maxCount) buildSuggestion(
                    output, suggestionType, groupList.subList(offset, nextIndex).toSet()
                )
                offset = nextIndex
                index = 1
                imageCount = groupList[nextIndex].uniqueCount
            }
            nextIndex++
        }
        // The tail from offset is not cut any further. It becomes a suggestion only if its total
        // fits [minCount, maxCount).
        val restImageCount = groupList.subList(offset, groupList.size).sumOf { it.uniqueCount }
        if (restImageCount in minCount..<maxCount) {
            buildSuggestion(output, suggestionType, groupList.subList(offset, groupList.size).toSet())
        }
        // Clearing the caller's set lets groupCloseRanges reuse it as the buffer for the next run
        // of close days.
        group.clear()
    }

    private suspend fun buildSuggestion(
        output: MutableList<SmartSuggestionModel>,
        suggestionType: SuggestionType,
        groupList: Set<RangeDayModel>
    ) {
        val timeStampList = groupList.map { it.minTime }
        // Cover, title and description are derived from the group's day timestamps, in set order.
        val info = runOnIoDispatcher(timeStampList)
        // rangeId is a name-based UUID built from the type name, the group's day starts and the
        // summed image count, so the same group yields the same id on every run;
        // replaceSuggestions relies on that to skip groups already stored. The !! on the own
        // profile throws if none is loaded. A single-day group gets meanScore 0.0, and larger
        // groups use the median day score.
        output.add(
            SmartSuggestionModel(
                rangeId = UUID.nameUUIDFromBytes(
                    "${suggestionType.getType().name}_${groupList.joinToString(",") { it.minTime.toString() }}_${groupList.sumOf { it.imageCount }}".toByteArray()
                ).toString(),
                userId = profileRepo.ownUserProfile!!.userId,
                dates = timeStampList,
                meanScore = if (groupList.size < 2) 0.0 else ListStats.median(groupList.map { it.score }),
                imageCount = groupList.sumOf { it.imageCount },
                uniqueCount = groupList.sumOf { it.uniqueCount },
                duplicateCount = groupList.sumOf { it.duplicateCount },
                coverUri = info.cover,
                title = info.title,
                subTitle = info.description,
                type = suggestionType
            )
        )
    }

    suspend fun runOnIoDispatcher(stamps: List<Long>):
            SuggestionInfo =
        withContext(ioDispatcher) {
            // with brings SuggestionsGenerator's single-argument buildSuggestion into scope, and
            // it is called with this detector as receiver. The three-argument member of the same
            // name is not the one used here.
            with(SuggestionsGenerator) { this@SmartRangeDetector.buildSuggestion(stamps) }
        }

    suspend fun replaceSuggestions(
        newSuggestions: List<SmartSuggestionModel>,
        suggestionType: SuggestionType
    ) {
        // Passes the new ids to deleteOthers first, and only afterwards reads the stored
        // suggestions for comparison.
        smartSuggestionsDao.deleteOthers(newSuggestions.map { it.rangeId }, suggestionType)
        val existingIds = smartSuggestionsDao.getSuggestions(suggestionType)
        newSuggestions.forEach { suggestion ->
            if (existingIds.any { it.rangeId == suggestion.rangeId }) return@forEach
            // A suggestion already stored under the same rangeId is skipped and left as is. Others
            // are inserted only if at least minCount images come back with isBestOfGroup == true;
            // a null flag counts as not best.
            val images = imageSuggestionHelper.findBestOfGroupAtMidpoint(suggestion)
            val imageCount = images.count { it.isBestOfGroup == true }
            if (imageCount >= suggestionType.getThresholdMinImageCount()) {
                smartSuggestionsDao.insert(suggestion)
            }
        }
    }

    suspend fun filterImages(newSuggestions: List<SmartSuggestionModel>) {
        // Runs before replaceSuggestions in launchScoring, so image scores are written before any
        // suggestion is stored.
        newSuggestions.forEach { suggestion ->
            val ids = imageSuggestionHelper.findBestOfGroupUnfiltered(suggestion)
            ids.forEach { image ->
                if (isScreenshot(image)) return@forEach
                // Checks run cheapest first. The pixel analysis, which loads the image through
                // Glide, is reached only by images that pass the screenshot and resolution checks,
                // and each check that fires has already written score 0.0.
                if (isLowResolution(image)) return@forEach
                if (isColorUncluttered(image)) return@forEach
                Logger.logWithTag(TAG, "passed uncluttering uri:${image.uri}")
                // Images that pass all three checks get score 1.0.
                image.score = 1.0
                systemImageDao.updateImage(image)
            }
        }
    }
}
