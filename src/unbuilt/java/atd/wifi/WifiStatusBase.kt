/*
 * Shared base for Wi-Fi status sources: it resolves the WifiManager once, at construction, and
 * checks ACCESS_WIFI_STATE on each call.
 */
package atd.wifi

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import androidx.core.content.ContextCompat
import atd.provider.IdProvider

abstract class WifiStatusBase(private val application: Application) : IdProvider() {
    /**
     * The safe cast leaves this null if the service is missing or of another type, so callers must
     * handle null.
     */
    private val wifiManager = application.getSystemService(Context.WIFI_SERVICE) as? WifiManager

    fun getWifiManager() = wifiManager

    fun hasWifiStatePermission(): Boolean {
        return ContextCompat.checkSelfPermission(application, Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED
    }}
