package app.ui

import android.app.ActivityManager
import android.content.Context
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.Toast
import androidx.core.location.LocationManagerCompat
import app.res.StringResources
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

    /** True when the device's location service is switched on. */
    @JvmStatic
    fun isLocationEnabled(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: return false
        return LocationManagerCompat.isLocationEnabled(locationManager)
    }

    /** The generic alert for a request that failed: "oops, try again" with an OK button. */
    @JvmStatic
    fun showErrorAlert(context: Context) = AlertUtil.showButtons(
        context,
        message = context.getString(StringResources.main_error_try_again),
        title = context.getString(StringResources.main_error_oops),
        positive = AlertUtil.Button(StringResources.main_ok)
    )

    /** Tells the user that the device is offline. */
    @JvmStatic
    fun showNoNetworkMessage(context: Context) =
        Toast.makeText(context, StringResources.main_offline, Toast.LENGTH_LONG).show()

    /** True on a device the system counts as low on memory; heavy image work is skipped there. */
    @JvmStatic
    fun isLowEndDevice(context: Context): Boolean =
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?)?.isLowRamDevice ?: false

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
