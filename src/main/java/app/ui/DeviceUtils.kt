package app.ui

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.resources6.StringIds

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

    /** Tells the user the device is offline; [onDismiss] runs once the alert is closed with OK. */
    @JvmStatic
    fun showOfflineDialog(context: Context, onDismiss: () -> Unit) {
        AlertUtil.showDialog(
            context,
            message = context.getString(StringIds.main_offline),
            positive = { _, _ -> onDismiss() },
            cancelable = false,
            canceledOnTouchOutside = false,
        )
    }
}
