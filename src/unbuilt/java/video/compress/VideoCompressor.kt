/*
 * Re-encodes a video from a URI into a given file, downscaling only when its longer side exceeds
 * the configured resolution. compress reads the metadata first to choose effects and fill trace
 * attributes. It then builds a Transformer and turns its listener callbacks into a suspending
 * call. Completion, error and cancellation each release the transformer and stop the trace, and
 * error and cancellation also delete the output file.
 */
package video.compress

import android.content.Context
import android.net.Uri
import android.util.Log
import analytics.AnalyticsTracker
import androidx.media3.common.Effect
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.effect.LanczosResample
import androidx.media3.effect.Presentation
import androidx.media3.transformer.Composition
import androidx.media3.transformer.EditedMediaItem
import androidx.media3.transformer.Effects
import androidx.media3.transformer.ExportException
import androidx.media3.transformer.ExportResult
import androidx.media3.transformer.Transformer
import app.media.extractVideoMetadata
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import performance.ColorHistogramHelper
import java.io.File

class VideoCompressor(
  private val loggingHelper: AnalyticsTracker,
  private val context: Context
) {
  /**
   * Produces the trace that records attributes and size metrics for each compress call.
   */
  private val firebasePerformance = ColorHistogramHelper.getInstance()
  
  suspend fun compress(
    uri: Uri,
    file: File,
    config: VideoCompressionConfig = VideoCompressionConfig(
      videoMimeType = MimeTypes.VIDEO_H264,
      audioMimeType = MimeTypes.AUDIO_AAC,
      outputResolution = 1920
    )
  ): Result<File> = withContext(Dispatchers.Main) {
    val mediaItem = MediaItem.fromUri(uri)
    
    val metadata = extractVideoMetadata(uri, context)
    // Missing metadata makes both sides Int.MAX_VALUE, so the check below always chooses
    // downscaling and the trace reports "unknown".
    val originalWidth = metadata?.width ?: Int.MAX_VALUE
    val originalHeight = metadata?.height ?: Int.MAX_VALUE
    val originalResolution = maxOf(originalWidth, originalHeight)
    
    val effects = mutableListOf<Effect>()
    // Only the longer side is compared. For example, 3840x2160 against 1920 is scaled, while
    // 1280x720 gets no video effects.
    if (originalResolution > config.outputResolution) {
      effects.add(
        LanczosResample.scaleToFit(
          config.outputResolution,
          config.outputResolution
        )
      )
      // A landscape height keeps the aspect ratio: 1920*2160/3840 = 1080. The Long math avoids Int
      // overflow when both sides are Int.MAX_VALUE, which gives 1920. A portrait video uses the
      // configured value as its height.
      effects.add(
        Presentation.createForHeight(
          if (originalWidth >= originalHeight) {
            (config.outputResolution.toLong() * originalHeight / originalWidth).toInt()
          } else {
            config.outputResolution
          }
        )
      )
    }
    
    val editedMediaItemBuilder = EditedMediaItem.Builder(mediaItem)
      .setEffects(Effects(emptyList(), effects.toList()))
    
    val trace = firebasePerformance.newTrace("video_compression")
    trace.putAttribute("input_resolution", if (originalResolution == Int.MAX_VALUE) "unknown" else originalResolution.toString())
    trace.putAttribute("output_resolution", config.outputResolution.toString())
    trace.putAttribute("input_mime_type", metadata?.mimeType ?: "unknown")
    trace.putAttribute("output_mime_type", config.videoMimeType)
    
    // Integer division truncates, so 5,000,000 bytes counts as 4 MB, and an unknown size records
    // 0.
    val originalSizeMb = metadata?.size?.toMegabytes() ?: 0L
    trace.putMetric("input_size_mb", originalSizeMb)
    
    trace.putMetric("duration_ms", metadata?.duration?.inWholeMilliseconds ?: 0L)
    
    val transformer = Transformer.Builder(context)
      .setVideoMimeType(config.videoMimeType)
      .setAudioMimeType(config.audioMimeType)
      .build()
    
    // Suspends until a listener callback resumes it with a Result instead of throwing.
    suspendCancellableCoroutine<Result<File>> { cont ->
      transformer
        .addListener(object : Transformer.Listener {
          override fun onCompleted(composition: Composition, exportResult: ExportResult) {
            super.onCompleted(composition, exportResult)
            transformer.release()
            
            val outputSizeMb = file.files
            StringBuilder()
              .append("Video compression completed. Output file: ")
              .append(file.absolutePath)
              .append(" size: ")
              .append(outputSizeMb)
              .append(" mb")
            
            trace.putMetric("output_size_mb", outputSizeMb)
            // Can be negative, for example when the input size was unknown and recorded as 0.
            trace.putMetric("size_delta_mb", originalSizeMb - outputSizeMb)
            trace.stop()
            
            cont.resume(Result.success(file))
          }
          
          override fun onError(
            composition: Composition,
            exportResult: ExportResult,
            exportException: ExportException
          ) {
            super.onError(composition, exportResult, exportException)
            Log.e(
              "VideoCompressor",
              "Video compression error: ${exportException.message}",
              exportException
            )
            loggingHelper.recordException(exportException)
            transformer.release()
            // Removes any partial output before resuming with the failure.
            file.delete()
            trace.stop()
            cont.resume(Result.failure(exportException))
          }
        })
      
      transformer.start(editedMediaItemBuilder.build(), file.absolutePath)
      trace.start()
      // Cancelling the caller stops the export and discards the output file.
      cont.invokeOnCancellation {
        transformer.release()
        transformer.cancel()
        file.delete()
        trace.stop()
      }
    }
  }
  
  private val File.files: Long
    get() = length().toMegabytes()
  
  private fun Long.toMegabytes(): Long {
    return this / 1024 / 1024
  }
  
  companion object
}
