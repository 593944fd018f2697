package facedetection

import analytics.AnalyticsTracker
import android.content.Context
import app.media.AverageHash
import app.media.ColorHistogram
import com.evrolor.image.beans.SystemMedia
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.cancellation.CancellationException
import kotlin.math.abs
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Base of the picker's similar-photo grouping. The items ([Cover]s) are taken in list order: the
 * features of each item's thumbnail (average hash, luminance histogram, sharpness) are computed
 * concurrently in [syncItem], then the items are walked in order and every run of neighbours that
 * look alike becomes one group: [assignItem] gives the first item of a run its group, and
 * [markBestOfGroup] closes the run with its sharpest item as the best. The subclass sends the
 * groups on the group channel, which is closed after the last item.
 *
 * The subclass sets the channels before each run: the counter channel (capacity Y) limits the
 * items whose features are computed at once; the A, Z0, Z and A0 channels limit the thumbnail
 * decoding, hashing, histogram and sharpness steps; the max channel carries the groups.
 */
abstract class ElementSelection<G> {

    abstract val context: Context
    abstract val loggingHelper: AnalyticsTracker
    abstract val capacityY: Int
    abstract val capacityA: Int
    abstract val capacityZ: Int

    /** Parent job of the items' signals. */
    protected val syncProcess: CompletableJob = SupervisorJob()

    private val items = mutableListOf<Cover>()
    private val groupCounterLock = Mutex()
    var groupCount = 0

    private lateinit var counter: Channel<Int>
    private lateinit var decodeSlots: Channel<Int>
    private lateinit var hashSlots: Channel<Int>
    private lateinit var histogramSlots: Channel<Int>
    private lateinit var sharpnessSlots: Channel<Int>
    private lateinit var groupChannel: Channel<G>

    /** Completed once the item at the index has been walked; the next item waits for it. */
    private val walked = ConcurrentHashMap<Int, CompletableDeferred<Unit>>()
    private var runStart = 0

    protected val counterChannel: Channel<Int>
        get() = counter

    fun getItems(): MutableList<Cover> = items

    fun getGroupChannel(): Channel<G> = groupChannel

    /** Setting the counter channel starts a new run. */
    fun setCapacityYChannel(channel: Channel<Int>) {
        counter = channel
        walked.clear()
        runStart = 0
    }

    fun setCapacityAChannel(channel: Channel<Int>) {
        decodeSlots = channel
    }

    fun setCapacityZ0Channel(channel: Channel<Int>) {
        hashSlots = channel
    }

    fun setCapacityZChannel(channel: Channel<Int>) {
        histogramSlots = channel
    }

    fun setCapacityA0Channel(channel: Channel<Int>) {
        sharpnessSlots = channel
    }

    fun setMaxChannel(channel: Channel<G>) {
        groupChannel = channel
    }

    fun getFirebaseAnalytics(): FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    suspend fun runGroupCounter(block: () -> Unit) {
        groupCounterLock.withLock { block() }
    }

    /** Gives the item that starts a run its group. */
    abstract fun assignItem(coverItem: Cover)

    /** Closes the run from startId to endId (inclusive); moveGroup when it holds several items. */
    abstract suspend fun markBestOfGroup(bestIndex: Int, startId: Int, endId: Int, moveGroup: Boolean)

    /**
     * Computes the item's features, frees its place on the counter channel, then walks it once the
     * item before it has been walked.
     */
    protected suspend fun syncItem(index: Int) {
        val item = items[index]
        try {
            item.setCachedData(computeFeatures(index, item))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // An item whose thumbnail can't be read is compared with nothing and stays alone.
            loggingHelper.recordException(e)
            item.setCachedData(null)
        } finally {
            // The launcher sent one value before launching this item, so one is buffered.
            counter.tryReceive()
        }
        walkInOrder(index)
    }

    private fun walkSignal(index: Int): CompletableDeferred<Unit> =
        walked.getOrPut(index) { CompletableDeferred() }

    private suspend fun walkInOrder(index: Int) {
        if (index > 0) walkSignal(index - 1).await()
        val item = items[index]
        if (index == 0 || !isAlike(items[index - 1], item)) {
            if (index > 0) closeRun(runStart, index - 1)
            runStart = index
            assignItem(item)
        }
        if (index == items.size - 1) {
            closeRun(runStart, index)
            groupChannel.close()
        }
        walkSignal(index).complete(Unit)
    }

    private suspend fun closeRun(start: Int, end: Int) {
        val best = (start..end).maxByOrNull { (items[it].getCachedResult() as? Double) ?: 0.0 } ?: start
        markBestOfGroup(best, start, end, end > start)
        runGroupCounter { groupCount++ }
    }

    private suspend fun computeFeatures(index: Int, item: Cover): Features? {
        val media = item.getPicture() as? SystemMedia ?: return null
        val bitmap = withSlot(decodeSlots, index) { readThumbnail(context, media) }
        val hash = withSlot(hashSlots, index) { AverageHash.hashBitmap(bitmap, loggingHelper, null) }
        val histogram = withSlot(histogramSlots, index) {
            ColorHistogram.computeHistogram(bitmap, tracker = loggingHelper)
        }
        item.setCachedResult(withSlot(sharpnessSlots, index) { sharpness(bitmap) })
        return Features(hash, histogram)
    }

    /**
     * Neighbours look alike when they were taken within [MAX_TIME_GAP_MS] of each other and both
     * their average hashes and their luminance histograms are close.
     */
    private fun isAlike(previous: Cover, next: Cover): Boolean {
        val a = previous.getCachedData() as? Features ?: return false
        val b = next.getCachedData() as? Features ?: return false
        if (abs(previous.getDate() - next.getDate()) > MAX_TIME_GAP_MS) return false
        if (a.hash.isEmpty() || a.hash.size != b.hash.size) return false
        val hashDistance = a.hash.zip(b.hash).count { it.first != it.second }
        val histogramDistance = a.histogram.zip(b.histogram).sumOf { abs(it.first - it.second).toDouble() }
        return hashDistance <= MAX_HASH_DISTANCE && histogramDistance <= MAX_HISTOGRAM_DISTANCE
    }

    private class Features(val hash: List<Int>, val histogram: List<Float>)

    companion object {
        private const val MAX_TIME_GAP_MS = 5 * 60 * 1000L
        private const val MAX_HASH_DISTANCE = 12
        private const val MAX_HISTOGRAM_DISTANCE = 0.5
    }
}
