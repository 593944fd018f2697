package app.image.glide

import android.annotation.SuppressLint
import android.content.Context
import android.os.StatFs
import android.util.Log
import f50.b0_2
import f50.o_2
import f50.z_2
import q40.a0_2
import q40.c_2
import q40.d0_2
import q40.g0_2
import q40.i_2
import q40.t_2
import q40.u_2
import t40.b_2
import t40.d_2
import java.io.File
import java.lang.reflect.Method
import java.util.Date
import kotlin.math.max
import kotlin.math.min

/**
 * A class hacking OkHttp Cache so it can be used for an HTTP resource loaded by another library such as Glide.
 */

class PictureCache(private val context: Context, private val baseInternalApiUrl: String) {
    val diskCache: c_2
    private val snapshotMethod: Method?

    init {
        val cacheDir = File(context.cacheDir, "picasso-cache")
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        // Cache size is derived from the volume holding cacheDir and clamped to 5–50 MB. See
        // cacheSizeOf.
        diskCache = c_2(cacheDir, cacheSizeOf(cacheDir))

        // Hack to get private access to the method
        val m: Method? = try {
            // If this lookup fails, snapshotMethod stays null. Every write then takes the
            // rebuild-and-retry path once and is dropped.
            val m2 = c_2::class.java.getDeclaredMethod("e", d0_2::class.java)
            m2.isAccessible = true
            m2
        } catch (e: Exception) {
            Log.e("PictureCache", "Cannot access OkHttp Cache", e)
            null
        }
        snapshotMethod = m
    }

    @SuppressLint("Recycle")
    @Suppress("NestedBlockDepth")
    private fun writeToCache(diskResponse: d0_2, source: b0_2, shouldRebuild: Boolean = false) {
        val snapshot: b_2? = snapshotMethod?.invoke(diskCache, diskResponse) as? b_2
        // This stops the recursion, so the journal is rebuilt and the write retried at most once.
        if (shouldRebuild && snapshot == null) {
            return
        }

        if (snapshot == null) {
            // No entry could be created: rebuild the journal and retry once
            rebuildDiskJournal()
            writeToCache(diskResponse, source, true)
        } else {
            // The entry only becomes visible after the whole source is written into the editor and
            // the editor is closed.
            val editor: z_2 = snapshot.b()
            o_2.d(source).A1(editor)
            editor.close()
        }
    }

    fun cachePicture(source: b0_2, pictureWithFormat: String) {
        try {
            // The entry is keyed by this URL, so reading it back needs exactly the same base URL
            // and picture/format string.
            val url = "$baseInternalApiUrl/picture/$pictureWithFormat"
            val cacheRequest: q40.b0_2 = q40.b0_2.a_2().c().k(url).b()
            val cacheResponse: d0_2 = newResponseBuilder()
                .r(cacheRequest)
                .c()
            val diskResponse: d0_2 = newResponseBuilder()
                .r(cacheRequest)
                .n(cacheResponse)
                .c()

            writeToCache(diskResponse, source)
        } catch (e: Exception) {
            Log.e("PictureCache", "Could not add file to cache", e)
        }
    }

    fun cacheFile(file: File?, pictureWithFormat: String) {
        try {
            // A null file throws here and is only logged, so nothing is cached.
            cachePicture(o_2.j(file!!), pictureWithFormat)
        } catch (e: Exception) {
            Log.e("PictureCache", "Could not add file to cache", e)
        }
    }

    private fun rebuildDiskJournal() {
        // These names must match the library's internals. A mismatch throws, and cachePicture
        // catches and logs it.
        val cacheField = diskCache::class.java.getDeclaredField("cache")
        cacheField.isAccessible = true
        val diskCache = cacheField.get(diskCache) as d_2

        val cache = diskCache::class.java.getDeclaredMethod("rebuildJournal\$okhttp")
        cache.isAccessible = true
        cache.invoke(diskCache)
    }

    companion object {
        private fun cacheSizeOf(cacheDir: File): Long {
            // Example: a 1 GB volume divided by 50 gives about 20 MB. A 100 MB volume gives 2 MB,
            // which is raised to 5 MB. StatFs throwing keeps the 5 MB fallback.
            var size: Long = 5 * 1024 * 1024 // 5 MB fallback
            try {
                val cacheDirStat = StatFs(cacheDir.absolutePath)
                size = cacheDirStat.blockCountLong * cacheDirStat.blockSizeLong / 50
            } catch (ignore: IllegalArgumentException) {
            }

            size = min(size, (50 * 1024 * 1024).toLong()) // 50 MB
            size = max(size, (5 * 1024 * 1024).toLong()) // 5 MB
            return size
        }

        private fun newResponseBuilder(): d0_2.a_2 {
            // One timestamp is used for the Date header and both sent and received times, so the
            // 30-day max-age (2,592,000 s) counts from the moment of caching.
            val date = Date()
            return d0_2.a_2()
                .p(a0_2.HTTP_1_1)
                .g(200)
                .m("OK")
                .k(u_2.a_2().a("Cache-Control", "max-age=${30 * 24 * 3600}")
                    .a("Content-Type", "image/jpeg")
                    .b("Date", date)
                    .g())
                .q(date.time)
                .s(date.time)
                .i(t_2.b(g0_2.TLS_1_2, i_2.R, ArrayList(), ArrayList()))
        }
    }
}
