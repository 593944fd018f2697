/*
 * Holds target video and audio MIME types plus maximum output resolution.
 */
package video.compress

data class VideoCompressionConfig(val videoMimeType: String, val audioMimeType: String, val outputResolution: Int) {
  companion object {}
}
