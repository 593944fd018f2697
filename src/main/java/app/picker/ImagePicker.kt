package app.picker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.core.content.IntentCompat

/**
 * The photos and videos another app shares with us: a single stream of ACTION_SEND or the
 * stream list of ACTION_SEND_MULTIPLE, read from the intent once.
 */
class ImagePicker(activity: Activity, intent: Intent) {

    private val uris: List<Uri> = when (intent.action) {
        Intent.ACTION_SEND ->
            listOfNotNull(IntentCompat.getParcelableExtra(intent, Intent.EXTRA_STREAM, Uri::class.java))
        Intent.ACTION_SEND_MULTIPLE ->
            IntentCompat.getParcelableArrayListExtra(intent, Intent.EXTRA_STREAM, Uri::class.java).orEmpty()
        else -> emptyList()
    }

    /** True when the intent carries at least one shared item. */
    fun isValid(): Boolean = uris.isNotEmpty()

    fun count(): Int = uris.size

    fun uriAt(index: Int): Uri? = uris.getOrNull(index)
}
