/*
 * Writes picture bytes into an OkHttp disk cache as though they had been downloaded from
 * baseInternalApiUrl/picture/<name>, so a later HTTP load of that URL can be served from disk. A
 * fake 200 response is built, the cache's internal put method (reached by reflection) returns a
 * CacheRequest, and the bytes are copied into its body sink. Errors are logged and swallowed.
 */
package app.image.glide

import android.annotation.SuppressLint
import android.content.Context
import android.os.StatFs
import android.util.Log
import okhttp3.Cache
import okhttp3.CipherSuite
import okhttp3.Handshake
import okhttp3.Headers
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.TlsVersion
import okhttp3.internal.cache.CacheRequest
import okhttp3.internal.cache.DiskLruCache
import okio.Sink
import okio.Source
import okio.buffer
import okio.source
import java.io.File
import java.lang.reflect.Method
import java.util.Date
import kotlin.math.max
import kotlin.math.min

/**
 * A class hacking OkHttp Cache so it can be used for an HTTP resource loaded by another library such as Glide.
 */

class PictureCache(private val context: Context, private val baseInternalApiUrl: String) {
    val diskCache: Cache
    private val snapshotMethod: Method?

    init {
        val cacheDir = File(context.cacheDir, "picasso-cache")
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        diskCache = Cache(cacheDir, cacheSizeOf(cacheDir))

        // Hack to get private access to the method
        val m: Method? = try {
            // OkHttp's internal put is compiled under the name put$okhttp. If it cannot be found,
            // snapshotMethod stays null, and every write ends after one rebuild attempt without
            // caching anything.
            val putMethod = Cache::class.java.getDeclaredMethod("put\$okhttp", Response::class.java)
            putMethod.isAccessible = true
            putMethod
        } catch (e: Exception) {
            Log.e("PictureCache", "Cannot access OkHttp Cache", e)
            null
        }
        snapshotMethod = m
    }

    @SuppressLint("Recycle")
    @Suppress("NestedBlockDepth")
    private fun writeToCache(diskResponse: Response, source: Source, shouldRebuild: Boolean = false) {
        val snapshot: CacheRequest? = snapshotMethod?.invoke(diskCache, diskResponse) as? CacheRequest
        // shouldRebuild marks the retry, so a second null result stops the recursion instead of
        // rebuilding again.
        if (shouldRebuild && snapshot == null) {
            return
        }

        if (snapshot == null) {
            // No entry could be created: rebuild the journal and retry once
            rebuildDiskJournal()
            writeToCache(diskResponse, source, true)
        } else {
            val editor: Sink = snapshot.body()
            source.buffer().readAll(editor)
            editor.close()
        }
    }

    fun cachePicture(source: Source, pictureWithFormat: String) {
        try {
            val url = "$baseInternalApiUrl/picture/$pictureWithFormat"
            val cacheRequest: Request = Request.Builder().get().url(url).build()
            val cacheResponse: Response = newResponseBuilder()
                .request(cacheRequest)
                .build()
            // The stored response carries the first one as its network response. Both share the
            // same GET request, whose URL is the cache key.
            val diskResponse: Response = newResponseBuilder()
                .request(cacheRequest)
                .networkResponse(cacheResponse)
                .build()

            writeToCache(diskResponse, source)
        } catch (e: Exception) {
            Log.e("PictureCache", "Could not add file to cache", e)
        }
    }

    fun cacheFile(file: File?, pictureWithFormat: String) {
        try {
            // A null file throws at !! and is only logged, like any other failure. use closes the
            // source after the write.
            file!!.source().use { cachePicture(it, pictureWithFormat) }
        } catch (e: Exception) {
            Log.e("PictureCache", "Could not add file to cache", e)
        }
    }

    private fun rebuildDiskJournal() {
        val cacheField = diskCache::class.java.getDeclaredField("cache")
        cacheField.isAccessible = true
        // This local shadows the diskCache property. It is the DiskLruCache held in Cache's
        // private cache field, whose internal rebuildJournal is then invoked. Failures here
        // propagate to cachePicture's catch.
        val diskCache = cacheField.get(diskCache) as DiskLruCache

        val cache = diskCache::class.java.getDeclaredMethod("rebuildJournal\$okhttp")
        cache.isAccessible = true
        cache.invoke(diskCache)
    }

    companion object {
        private fun cacheSizeOf(cacheDir: File): Long {
            var size: Long = 5 * 1024 * 1024 // 5 MB fallback
            try {
                val cacheDirStat = StatFs(cacheDir.absolutePath)
                // Example: a 32 GB partition gives about 655 MB, which is clamped to 50 MB, while
                // a 1 GB partition gives about 20 MB, which is kept as is. If StatFs rejects the
                // path, the 5 MB fallback stays.
                size = cacheDirStat.blockCountLong * cacheDirStat.blockSizeLong / 50
            } catch (ignore: IllegalArgumentException) {
            }

            size = min(size, (50 * 1024 * 1024).toLong()) // 50 MB
            size = max(size, (5 * 1024 * 1024).toLong()) // 5 MB
            return size
        }

        private fun newResponseBuilder(): Response.Builder {
            val date = Date()
            return Response.Builder()
                .protocol(Protocol.HTTP_1_1)
                .code(200)
                .message("OK")
                .headers(Headers.Builder().add("Cache-Control", "max-age=${30 * 24 * 3600}")
                    .add("Content-Type", "image/jpeg")
                    .add("Date", date)
                    .build())
                .receivedResponseAtMillis(date.time)
                .sentRequestAtMillis(date.time)
                .handshake(Handshake.get(TlsVersion.TLS_1_2, CipherSuite.TLS_RSA_WITH_AES_256_CBC_SHA256, ArrayList(), ArrayList()))
        }
    }
}
