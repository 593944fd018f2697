package app.aesthetic

import analytics.AnalyticsTracker
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import org.tensorflow.lite.DataType
import org.tensorflow.lite.Interpreter
import org.tensorflow.lite.nnapi.NnApiDelegate
import rn.c_2
import t50.f_2
import t50.h_2

class AestheticScorer(
    private val context: Context,
    private val loggingHelper: AnalyticsTracker,
) {

    private var interpreter: Interpreter? = null
    private var nnapiDelegate: NnApiDelegate? = null
    private var score: String? = null
    private val performance = c_2.c()

    private fun readMetadata(tfliteBuffer: ByteBuffer) {
        score = v50.b_2(tfliteBuffer).d().s()
    }

    fun getScore(): String? {
        return score
    }

    fun predictAesthetic(bitmap: Bitmap): Float? {
        // Only proceed if the Android version is O (API level 26) or above
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return null
        }
        // The interpreter is created lazily on the first prediction; if creation fails it stays
        // null and every later call retries it.
        if (interpreter == null) {
            initInterpreter()
        }

        val aestheticTrace = performance.e("tracing whole aesthetic process time")
        val preProcessAestheticTrace =
            performance.e("tracing pre-process aesthetic time")

        aestheticTrace.start()
        var score: Float? = null
        try {
            val output = arrayOf(FloatArray(1))
            preProcessAestheticTrace.start()
            val result = preprocessImage(bitmap)
            preProcessAestheticTrace.stop()
            // When the interpreter is null, run is skipped and the zero in output is returned as
            // the score.
            interpreter?.run(result.b(), output)
            score = output[0][0]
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
            // NNAPI is added only from API 28 (P); older devices run on the CPU with one thread.
            options.setNumThreads(1)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                nnapiDelegate = NnApiDelegate()
                options.addDelegate(nnapiDelegate)
            }

            interpreter =
                Interpreter(aestheticModelBuffer, options)
            // Metadata is read from the same mapped buffer that backs the interpreter.
            readMetadata(aestheticModelBuffer)
        } catch (e: Exception) {
            loggingHelper.recordException(e)
        }
    }

    private fun loadModelBuffer(context: Context): ByteBuffer {
        // The asset is memory-mapped from its offset inside the APK, so it must be stored
        // uncompressed or openFd throws.
        val fileDescriptor = context.assets.openFd("tanet_nn_srcc0.4991.tflite")
        val inputStream = FileInputStream(fileDescriptor.fileDescriptor)
        val startOffset = fileDescriptor.startOffset
        val declaredLength = fileDescriptor.declaredLength
        return inputStream.channel.map(FileChannel.MapMode.READ_ONLY, startOffset, declaredLength)
    }

    private fun preprocessImage(bitmap: Bitmap): h_2 {
        val inputImageBuffer =
            h_2(DataType.FLOAT32)
        inputImageBuffer.e(bitmap)

        // Preprocess the image: resize to 224x224, then normalize each channel
        val imageProcessor = f_2.b_2()
            .e(u50.a_2(224, 224, u50.a_2.a_3.NEAREST_NEIGHBOR))
            .d(
                s50.a_2(
                    floatArrayOf(123.675f, 116.280f, 103.530f),
                    floatArrayOf(58.395f, 57.120003f, 57.375f),
                ),
            )
            .f()

        return imageProcessor.b(inputImageBuffer)
    }

    companion object
}
