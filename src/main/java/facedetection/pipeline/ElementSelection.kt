package facedetection.pipeline

import analytics.AnalyticsTracker
import android.content.Context
import android.graphics.Bitmap
import app.media.AverageHash
import com.evrolor.image.beans.Picture
import com.evrolor.image.beans.SystemMedia
import com.google.firebase.analytics.FirebaseAnalytics
import facedetection.readThumbnail
import facedetection.sharpness
import facedetection.withSlot
import kotlin.coroutines.cancellation.CancellationException
import kotlin.math.abs
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Base of the picker's magic selection (the other version of [facedetection.ElementSelection],
 * which groups similar photos). Each item's thumbnail is read ([processItem]: the first channel
 * holds the indexes whose bitmaps are being extracted), then hashed (second channel) and measured
 * for sharpness (third channel); once its neighbours are measured (fourth channel limits the
 * comparisons, fifth the ones that wait for a neighbour), an item is kept unless it is blurred or
 * a sharper near-duplicate of it stands next to it. A kept item goes to [onItemProcessed], which
 * sends it on the processed (sixth) channel; that channel is closed once every item is done, which
 * ends [consumeResults].
 */
abstract class ElementSelection<T : ElementSelection.Cover> {

    abstract fun getFirstChannelCapacity(): Int
    abstract fun getSecondChannelCapacity(): Int
    abstract fun getFourthChannelCapacity(): Int

    abstract fun provideContext(): Context
    abstract fun provideLoggingHelper(): AnalyticsTracker

    /** The item at index was kept; the subclass completes its done and processed signals. */
    abstract suspend fun onItemProcessed(index: Int, width: Int, height: Int, inputWidth: Boolean)

    /** The item's features are computed (its bitmap is still held). */
    abstract fun onItemReady(item: T)

    /** Parent job of the items' signals. */
    private val syncProcess: CompletableJob = SupervisorJob()

    private val items = mutableListOf<T>()
    private var progress = 0

    private lateinit var bitmapExtractionChannel: Channel<Int>
    private lateinit var hashChannel: Channel<Int>
    private lateinit var sharpnessChannel: Channel<Int>
    private lateinit var compareChannel: Channel<Int>
    private lateinit var neighbourChannel: Channel<Int>
    private lateinit var processedChannel: Channel<T>

    fun getItems(): MutableList<T> = items

    fun getSyncProcess(): CompletableJob = syncProcess

    fun getEventLogger(): FirebaseAnalytics = FirebaseAnalytics.getInstance(provideContext())

    /** Percentage of the items done in the current run. */
    fun getProgress(): Int = progress

    fun setProgress(value: Int) {
        progress = value
    }

    fun getBitmapExtractionChannel(): Channel<Int> = bitmapExtractionChannel

    fun getProcessedChannel(): Channel<T> = processedChannel

    fun setFirstChannel(channel: Channel<Int>) {
        bitmapExtractionChannel = channel
    }

    fun setSecondChannel(channel: Channel<Int>) {
        hashChannel = channel
    }

    fun setThirdChannel(channel: Channel<Int>) {
        sharpnessChannel = channel
    }

    fun setFourthChannel(channel: Channel<Int>) {
        compareChannel = channel
    }

    fun setFifthChannel(channel: Channel<Int>) {
        neighbourChannel = channel
    }

    fun setSixthChannel(channel: Channel<T>) {
        processedChannel = channel
    }

    /**
     * Runs block (the reader of the processed channel) while the channel is closed once every
     * item of the run is done.
     */
    suspend fun consumeResults(block: suspend () -> Unit) = coroutineScope {
        launch {
            for (item in items) item.getDone().await()
            processedChannel.close()
        }
        block()
    }

    /**
     * Reads and measures the item at index, then keeps it ([onItemProcessed]) or drops it. The
     * launcher sent index on the bitmap extraction channel before launching this; its place is
     * freed once the bitmap is read.
     */
    suspend fun processItem(index: Int) {
        val item = items[index]
        try {
            try {
                // Only pictures of the device's media store have a uri to read a thumbnail from.
                item.bitmap = (item.getPicture() as? SystemMedia)?.let { readThumbnail(provideContext(), it) }
            } finally {
                bitmapExtractionChannel.tryReceive()
            }
            item.features = item.bitmap?.let { bitmap ->
                val hash = withSlot(hashChannel, index) {
                    AverageHash.hashBitmap(bitmap, provideLoggingHelper(), null)
                }
                Features(hash, withSlot(sharpnessChannel, index) { sharpness(bitmap) })
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // An item whose thumbnail can't be read is judged on nothing and kept.
            provideLoggingHelper().recordException(e)
            item.features = null
        }
        item.measured.complete(Unit)
        onItemReady(item)

        val keep = withSlot(compareChannel, index) { isKept(index) }
        val bitmap = item.bitmap
        if (keep) {
            onItemProcessed(index, bitmap?.width ?: 0, bitmap?.height ?: 0,
                bitmap != null && bitmap.width >= bitmap.height)
        } else {
            item.bitmap = null
            item.getDone().complete(Unit)
        }
        setProgress(items.count { it.getDone().isCompleted } * 100 / items.size)
    }

    private suspend fun isKept(index: Int): Boolean {
        val item = items[index]
        val features = item.features ?: return true
        if (features.sharpness < MIN_SHARPNESS) return false
        val previous = items.getOrNull(index - 1)
        val next = items.getOrNull(index + 1)
        withSlot(neighbourChannel, index) {
            previous?.measured?.await()
            next?.measured?.await()
        }
        // Of two near-duplicates side by side the sharper one stays (the earlier on a tie).
        if (previous != null && isAlike(previous, item) &&
            features.sharpness <= previous.features!!.sharpness) return false
        if (next != null && isAlike(item, next) &&
            features.sharpness < next.features!!.sharpness) return false
        return true
    }

    /** Taken within [MAX_TIME_GAP_MS] of each other with close average hashes. */
    private fun isAlike(a: Cover, b: Cover): Boolean {
        val fa = a.features ?: return false
        val fb = b.features ?: return false
        if (abs(a.getCreateDate() - b.getCreateDate()) > MAX_TIME_GAP_MS) return false
        if (fa.hash.isEmpty() || fa.hash.size != fb.hash.size) return false
        return fa.hash.zip(fb.hash).count { it.first != it.second } <= MAX_HASH_DISTANCE
    }

    class Features(val hash: List<Int>, val sharpness: Double)

    /**
     * One item of a run: its place in the input list (the sort key of the results), its thumbnail
     * while it is analysed, and the signals that tell when it is done and when it was kept.
     */
    abstract class Cover(private val index: Int, syncProcess: CompletableJob) {

        var bitmap: Bitmap? = null
        internal var features: Features? = null
        internal val measured = CompletableDeferred<Unit>(syncProcess)
        private val done = CompletableDeferred<Unit>(syncProcess)
        private val processed = CompletableDeferred<Unit>(syncProcess)

        abstract fun getPicture(): Picture?

        abstract fun getCreateDate(): Long

        fun getSortKey(): Int = index

        fun getDone(): CompletableDeferred<Unit> = done

        fun getProcessed(): CompletableDeferred<Unit> = processed
    }

    companion object {
        private const val MAX_TIME_GAP_MS = 5 * 60 * 1000L
        private const val MAX_HASH_DISTANCE = 12
        private const val MIN_SHARPNESS = 2.0
    }
}
