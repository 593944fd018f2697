package app.share2

import android.app.usage.StorageStatsManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.PackageStats
import android.os.Build
import app.packagestats.PackageStatsObserver

/**
 * The callback may run inside computeAppSize or later from the stats observer, so callers must not
 * assume it has run on return.
 */
class StorageSizeCalculator(private val context: Context) {

    // Reports the app label and its total storage size, or null when the size is unknown
    fun computeAppSize(completed: (String, Long?) -> Unit) {
        // Starts empty so that a failure before the label lookup still reports a name.
        var appName = ""
        var callbackRan = false
        try {
            val packageManager = context.packageManager
            val applicationInfo = packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            appName = packageManager.getApplicationLabel(applicationInfo).toString()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val storageStatsManager = context.getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager
                val storageStats = storageStatsManager.queryStatsForUid(applicationInfo.storageUuid, applicationInfo.uid)
                // From Android O on, the size is app bytes plus data bytes, which already include the cache.
                val totalSize = storageStats.appBytes + storageStats.dataBytes
                callbackRan = true
                completed(appName, totalSize)
            } else {
                // Older Android versions: query the size through reflection
                val getPackageSizeInfo = packageManager.javaClass.getMethod(
                    "getPackageSizeInfo",
                    String::class.java,
                    PackageStatsObserver::class.java
                )

                // The observer fires asynchronously. Any failure to find or invoke the hidden
                // method lands in the catch below with a null size.
                getPackageSizeInfo.invoke(packageManager, context.packageName, object : PackageStatsObserver.Stub() {
                    override fun onStatsComputed(pStats: PackageStats?, succeeded: Boolean) {
                        if (pStats != null) {
                            // Before Android O, the size is data plus cache plus code size.
                            val totalSize = pStats.dataSize + pStats.cacheSize + pStats.codeSize
                            // Call the provided lambda with the computed app size
                            completed(appName, totalSize)
                        } else {
                            // If there is an error, call the callback with null result
                            completed(appName, null)
                        }
                    }
                })
            }
        } catch (e: Exception) {
            // An exception thrown by the callback itself is passed on to the caller.
            if (callbackRan) throw e
            // Any other exception reports a null size, so the callback still gets an answer.
            e.printStackTrace()
            // If there is an error, call the callback with null result
            completed(appName, null)
        }
    }
}
