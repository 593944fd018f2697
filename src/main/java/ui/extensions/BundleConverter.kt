package ui.extensions

import android.os.Bundle

/**
 * Bundle extras as the key-value map WorkManager's Data.Builder.putAll takes; Data accepts only
 * primitives, strings and their arrays, and rejects other values.
 */
object BundleConverter {

    fun toData(bundle: Bundle): Map<String, Any?> {
        val values = HashMap<String, Any?>()
        for (key in bundle.keySet()) {
            @Suppress("DEPRECATION")
            values[key] = bundle.get(key)
        }
        return values
    }
}
