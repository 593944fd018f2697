/*
 * Compares the quality of two bitmaps with a TensorFlow Lite model from the "model.tflite" asset.
 * The constructor builds the interpreter only on API 26 and above, and initialized records whether
 * that worked. scoreImagePair returns null until it is true. bitmapToTensor turns each image into
 * a 1x160x160x3 float tensor, and both tensors are fed as separate inputs in one run.
 */
package app.aesthetic

import android.content.Context
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import java.io.FileInputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import org.tensorflow.lite.Interpreter

class ImageQualityScorer(context: Context) {
    private lateinit var interpreter: Interpreter
    private var initialized = false
    init {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val assetManager = context.assets!!
                val modelBuffer = loadModelBuffer(assetManager, "model.tflite")
                val options = Interpreter.Options()
                options.setNumThreads(10)
                interpreter = Interpreter(modelBuffer, options)
                initialized = true
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Uses the default locale, so 0.12345 with precision 3 gives "0.123" or "0,123".
     */
    private fun formatScore(score: Float, precision: Int): String {
        return String.format("%." + precision + "f", score)
    }

    @Throws(IOException::class)
    fun loadModelBuffer(assetManager: AssetManager, modelPath: String): ByteBuffer {
        return assetManager.openFd(modelPath).use { fileDescriptor ->
            FileInputStream(fileDescriptor.fileDescriptor).use { inputStream ->
                val startOffset = fileDescriptor.startOffset
                val declaredLength = fileDescriptor.declaredLength
                val channel = inputStream.channel
                channel.map(FileChannel.MapMode.READ_ONLY, startOffset, declaredLength)
            }
        }
    }

    fun log(message: String) {
        // Messages are intentionally not logged
    }

    /**
     * Reads the top-left 160x160 pixels, so a smaller bitmap makes getPixel throw. Each channel is
     * scaled to the range 0 to 1, so 128 becomes about 0.502. When reCalculateQuality is true, the
     * red and blue values trade places in the tensor.
     */
    private fun bitmapToTensor(bitmap: Bitmap, reCalculateQuality: Boolean): Array<Array<Array<FloatArray>>> {
        val tensor = Array(1) { Array(160) { Array(160) { FloatArray(3) } } }

        for (x in 0 until 160) {
            for (y in 0 until 160) {
                val pixel = bitmap.getPixel(y, x)
                tensor[0][y][x][0] = (if (reCalculateQuality) Color.blue(pixel) else Color.red(pixel)) / 255.0f
                tensor[0][y][x][1] = Color.green(pixel) / 255.0f
                tensor[0][y][x][2] = (if (reCalculateQuality) Color.red(pixel) else Color.blue(pixel)) / 255.0f
            }
        }

        return tensor
    }

    fun scoreImagePair(image1: Bitmap, image2: Bitmap, reCalculateQuality: Boolean): Pair<Float, Float>? {
        if (!initialized) {
            return null
        }
        val inputs = arrayOf(
            bitmapToTensor(image1, reCalculateQuality),
            bitmapToTensor(image2, reCalculateQuality)
        )

        // The single output row holds one score per input image: index 0 for image1 and index 1
        // for image2.
        val output = Array(1) { FloatArray(2) }
        val outputMap = mutableMapOf(0 to output)

        interpreter.runForMultipleInputsOutputs(inputs, outputMap as Map<Int, Any>)

        log("Image Quality Values: image1: ${formatScore(output[0][0], 3)} and image2: ${formatScore(output[0][1], 3)}")

        return Pair(output[0][0], output[0][1])
    }

    companion object
}
