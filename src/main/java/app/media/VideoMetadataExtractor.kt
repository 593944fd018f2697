/*
 * Gathers metadata for a video content URI from three sources: the resolver row for date, size and
 * dimensions, a MediaMetadataRetriever for duration, and EXIF read through a file descriptor for
 * location. A null cursor, an empty result or any exception during extraction yields null. The
 * remaining extensions parse retriever strings into a Duration or a LatLng.
 */
package app.media

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.MediaStore
import androidx.exifinterface.media.ExifInterface
import com.google.android.gms.maps.model.LatLng
import com.evrolor.image.helpers.VideoMetadata
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime
import kotlin.time.toDuration

fun Uri.extractVideoMetadata(context: Context): VideoMetadata? =
    context.contentResolver.query(this, null, null, null, null)?.use { cursor ->
        if (cursor.moveToFirst()) {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(context, this)

                // A missing descriptor or EXIF without coordinates leaves location null; latLong
                // holds latitude, then longitude.
                val location = context.contentResolver.openFileDescriptor(this, "r")?.use { descriptor ->
                    ExifInterface(descriptor.fileDescriptor).latLong?.let { LatLng(it[0], it[1]) }
                }
                // The null projection returns all columns, so each column is looked up and treated
                // as absent when getColumnIndex returns -1.
                val dateOfCapture = cursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN).takeIf { index -> index >= 0 }
                val widthColumn = cursor.getColumnIndex(MediaStore.Video.Media.WIDTH).takeIf { index -> index >= 0 }
                val heightColumn = cursor.getColumnIndex(MediaStore.Video.Media.HEIGHT).takeIf { index -> index >= 0 }
                val sizeColumn = cursor.getColumnIndex(MediaStore.Video.Media.SIZE).takeIf { index -> index >= 0 }

                val mimeType = context.contentResolver.getType(this)
                val videoMetadata = VideoMetadata(
                    date = dateOfCapture?.let { cursor.getLong(it) },
                    location = location,
                    duration = retriever.extractDuration(),
                    width = widthColumn?.let { cursor.getInt(it) },
                    height = heightColumn?.let { cursor.getInt(it) },
                    size = sizeColumn?.let { cursor.getLong(it) },
                    mimeType = mimeType
                )
                // Released in the finally block, so an exception thrown after setDataSource still
                // releases it.
                videoMetadata
            } catch (exc: Exception) {
                // Any exception, including a failing setDataSource, discards the partial result.
                null
            } finally {
                retriever.release()
            }
        } else {
            null
        }
    }

/**
 * E.g. "12345" becomes 12.345 s; a missing key, non-integer text or a value beyond Int range gives
 * null.
 */
@OptIn(ExperimentalTime::class)
fun MediaMetadataRetriever.extractDuration(): Duration? =
    extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        ?.toIntOrNull()
        ?.toDuration(DurationUnit.MILLISECONDS)

fun MediaMetadataRetriever.extractLocation(): LatLng? =
    extractMetadata(MediaMetadataRetriever.METADATA_KEY_LOCATION)
        ?.let { it.parseLocation() }

// Takes the first two signed numbers of the string as latitude and longitude.
fun String.parseLocation(): LatLng? {
    val regex = Regex("(?<location>[+-][0-9.]+)")
    val coordinates = regex.findAll(this).map { it.value }.toList().map { it.toDoubleOrNull() }
    val latitude = coordinates.getOrNull(0)
    val longitude = coordinates.getOrNull(1)
    return if (latitude != null && longitude != null) LatLng(latitude, longitude) else null
}
