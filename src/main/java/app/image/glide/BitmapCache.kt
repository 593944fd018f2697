package app.image.glide

import android.graphics.Bitmap
import android.util.LruCache

class BitmapCache {
    /**
     * Budget is one eighth of max heap in KB, e.g. 256 MB heap gives 32768 KB.
     */
    private val cache: LruCache<String, Bitmap> =
        BitmapLruCache((Runtime.getRuntime().maxMemory() / 1024).toInt() / 8)

    internal class BitmapLruCache
    /**
     * @param maxSize The maximum total size of the cached bitmaps, in kilobytes.
     */
        (maxSize: Int) : LruCache<String, Bitmap>(maxSize) {
        override fun entryRemoved(
            evicted: Boolean,
            key: String?,
            oldValue: Bitmap?,
            newValue: Bitmap?
        ) {
            super.entryRemoved(evicted, key, oldValue, newValue)
            // Recycles on every removal or replacement, so callers must not use a bitmap after it
            // leaves the cache.
            oldValue?.recycle()
        }

        // Must use the same unit as maxSize; bitmaps under 1 KB count as zero.
        override fun sizeOf(key: String, bitmap: Bitmap): Int {
            // size of bitmap in KB.
            return bitmap.byteCount / 1024
        }
    }
}
