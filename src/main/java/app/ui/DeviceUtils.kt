package app.ui

import android.app.ActivityManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Device state the screens check before going to the network.
 */
object DeviceUtils {

    /** True when the active network can reach the internet. */
    @JvmStatic
    fun isOnline(context: Context): Boolean {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        val capabilities = connectivity.getNetworkCapabilities(connectivity.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /** The same check under the name the rating prompt uses. */
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean = isOnline(context)

    /** True on a tablet: the smallest screen side is at least 600 dp. */
    @JvmStatic
    fun isTablet(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600

    /** True on a device the system counts as low on memory; heavy image work is skipped there. */
    @JvmStatic
    fun isLowEndDevice(context: Context): Boolean =
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?)?.isLowRamDevice ?: false
}
