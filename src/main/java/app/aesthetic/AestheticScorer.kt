/*
 * Scores how aesthetic a bitmap is, using a TensorFlow Lite model loaded from app assets. The
 * first predictAesthetic call builds the interpreter through initInterpreter. That step
 * memory-maps the model with loadModelBuffer and stores its metadata version in score. Each later
 * call preprocesses the bitmap with preprocessImage and runs the model on it. Failures go to the
 * analytics tracker instead of being thrown.
 */
package app.aesthetic

import analytics.AnalyticsTracker
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import javax.inject.Inject
import org.tensorflow.lite.DataType
import org.tensorflow.lite.Interpreter
import org.tensorflow.lite.nnapi.NnApiDelegate
import com.google.firebase.perf.FirebasePerformance
import org.tensorflow.lite.support.common.ops.NormalizeOp
import org.tensorflow.lite.support.image.ImageProcessor
import org.tensorflow.lite.support.image.TensorImage
import org.tensorflow.lite.support.image.ops.ResizeOp
import org.tensorflow.lite.support.metadata.MetadataExtractor

class AestheticScorer @Inject constructor(
    @ApplicationContext private val context: Context,
    private val loggingHelper: AnalyticsTracker,
) {

    /**
     * Stays null until initInterpreter succeeds; while it is null, predictAesthetic retries
     * initialization on every call.
     */
    private var interpreter: Interpreter? = null
    private var nnapiDelegate: NnApiDelegate? = null
    /**
     * Holds the model's metadata version, not a prediction; it is null before initialization or
     * when the model has no metadata.
     */
    private var score: String? = null
    private val performance = FirebasePerformance.getInstance()

    private fun readMetadata(tfliteBuffer: ByteBuffer) {
        score = MetadataExtractor(tfliteBuffer).getModelMetadata()?.version()
    }

    fun getScore(): String? {
        return score
    }

    /**
     * Returns the model's single output value. Returns null below API 26, when the interpreter
     * could not be built, or when preprocessing or inference throws.
     */
    fun predictAesthetic(bitmap: Bitmap): Float? {
        // Only proceed if the Android version is O (API level 26) or above
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return null
        }
        if (interpreter == null) {
            initInterpreter()
        }

        val aestheticTrace = performance.newTrace("tracing whole aesthetic process time")
        val preProcessAestheticTrace =
            performance.newTrace("tracing pre-process aesthetic time")

        aestheticTrace.start()
        // This local result shadows the metadata field of the same name and stays null unless run
        // completes.
        var score: Float? = null
        try {
            // One batch row holding one float, matching a model that emits a single score.
            val output = arrayOf(FloatArray(1))
            preProcessAestheticTrace.start()
            val result = preprocessImage(bitmap)
            preProcessAestheticTrace.stop()
            // When the interpreter is null, run is skipped and null is returned as the score.
            interpreter?.let {
                it.run(result.buffer, output)
                score = output[0][0]
            }
        } catch (e: Exception) {
            loggingHelper.recordException(e)
        }
        aestheticTrace.stop()
        return score
    }

    private fun initInterpreter() {
        try {
            val aestheticModelBuffer: ByteBuffer =
                loadModelBuffer(context)
            val options = Interpreter.Options()
            options.setNumThreads(1)

            // The NNAPI delegate is used only on API 28 and above. Any previous delegate is closed
            // first because this method can run again after an earlier attempt failed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                nnapiDelegate?.close()
                nnapiDelegate = NnApiDelegate()
                options.addDelegate(nnapiDelegate)
            }

            interpreter =
                Interpreter(aestheticModelBuffer, options)
            readMetadata(aestheticModelBuffer)
        } catch (e: Exception) {
            loggingHelper.recordException(e)
        }
    }

    private fun loadModelBuffer(context: Context): ByteBuffer {
        // Maps only the asset's byte range, from startOffset for declaredLength bytes. The mapping
        // stays valid after use closes the descriptor and stream. openFd needs the asset to be
        // stored uncompressed.
        return context.assets.openFd("tanet_nn_srcc0.4991.tflite").use { fileDescriptor ->
            FileInputStream(fileDescriptor.fileDescriptor).use { inputStream ->
                val startOffset = fileDescriptor.startOffset
                val declaredLength = fileDescriptor.declaredLength
                inputStream.channel.map(FileChannel.MapMode.READ_ONLY, startOffset, declaredLength)
            }
        }
    }

    /**
     * Loads the bitmap as FLOAT32 and stretches it to 224x224 without keeping its aspect ratio.
     * Each channel then becomes (value - mean) / stddev; for example, a red value of 255 becomes
     * (255 - 123.675) / 58.395 ≈ 2.25.
     */
    private fun preprocessImage(bitmap: Bitmap): TensorImage {
        val inputImageBuffer =
            TensorImage(DataType.FLOAT32)
        inputImageBuffer.load(bitmap)

        // Preprocess the image: resize to 224x224, then normalize each channel
        val imageProcessor = ImageProcessor.Builder()
            .add(ResizeOp(224, 224, ResizeOp.ResizeMethod.NEAREST_NEIGHBOR))
            .add(
                NormalizeOp(
                    floatArrayOf(123.675f, 116.280f, 103.530f),
                    floatArrayOf(58.395f, 57.120003f, 57.375f),
                ),
            )
            .build()

        return imageProcessor.process(inputImageBuffer)
    }

    companion object
}
