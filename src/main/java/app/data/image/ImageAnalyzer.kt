/*
 * Runs per-image analysis as the item work of a SyncQueue. It computes an aesthetic score and
 * model version, a colour histogram, an average hash and a screenshot flag, and writes every
 * result back into the SystemImage. Items are keyed by their uri string. An image that already has
 * an aesthetic score counts as a duplicate. sendItem loads the bitmap once and shares it across
 * three parallel jobs on Dispatchers.Default.
 */
package app.data.image

import analytics.AnalyticsTracker
import app.aesthetic.AestheticScorer
import app.image.glide.ImageUtil
import com.google.firebase.perf.FirebasePerformance
import app.media.AverageHash
import app.media.ColorHistogram
import app.media.PictureHelper
import com.evrolor.common.bean.FeatureFlagsProvider
import com.evrolor.image.beans.SystemImage
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

class ImageAnalyzer @javax.inject.Inject constructor(
    private val aestheticsWrapper: AestheticScorer,
    private val imageUtil: ImageUtil,
    private val loggingHelper: AnalyticsTracker,
    private val featureFlagsProvider: FeatureFlagsProvider,
) : SyncQueue<SystemImage>() {

    private val colorHistogramHelper = FirebasePerformance.getInstance()

    override fun keyOf(item: SystemImage): String = item.uri.toString()

    override fun isDuplicate(item: SystemImage): Boolean = item.aestheticScore != null

    override suspend fun sendItem(image: SystemImage): Boolean = withContext(Dispatchers.Default) {
        // Returns true without changing any fields when the flag is off or the bitmap cannot be
        // loaded.
        if (!featureFlagsProvider.isAestheticsProcessingEnabled) return@withContext true

        val bitmap = image.loadImage(imageUtil, ImageUtil.ImageFormat.FORMAT_ORIGINAL)
            ?: return@withContext true

        // The three async blocks are children of the withContext scope. They run concurrently on
        // the same bitmap, and each writes a different field. awaitAll waits for all of them and
        // rethrows the first failure.
        val aestheticJob: Deferred<Unit> = async {
            image.aestheticScore =
            aestheticsWrapper.predictAesthetic(bitmap)?.toDouble()

            image.aestheticModelVersion =
                aestheticsWrapper.getScore()?.toFloatOrNull()?.toInt()
        }
        val histogramJob: Deferred<Unit> =
            async {
                image.colorHistogram =
                    ColorHistogram.computeHistogram(
                        bitmap,
                        tracker = loggingHelper,
                        colorHistogramHelper = colorHistogramHelper
                    )
            }
        val hashJob: Deferred<Unit> =
            async {
                image.imageHash =
                    AverageHash.hashBitmap(bitmap, loggingHelper, colorHistogramHelper)
            }

        // Runs on the calling coroutine while the jobs proceed. It uses the image, not the bitmap.
        image.isScreenshot = PictureHelper.isScreenshot(image)

        listOf(aestheticJob, histogramJob, hashJob).awaitAll()
        return@withContext true
    }
}
