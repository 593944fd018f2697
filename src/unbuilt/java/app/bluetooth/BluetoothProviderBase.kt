/*
 * Base for Bluetooth-backed IdProvider subclasses. It looks up the adapter once, at construction,
 * and offers permission checks that subclasses consult before reading adapter data. The adapter is
 * null when the system service is missing or is not a BluetoothManager.
 */
package app.bluetooth

import android.Manifest.permission.BLUETOOTH_CONNECT
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import app.device.IdProvider
import g4.e_2

abstract class BluetoothProviderBase(

    private val application: Application,

    ) : IdProvider() {

    /**
     * This runs after the application property is set, because loadAdapter needs it; the lookup
     * happens once per instance.
     */
    private val adapter = loadAdapter()

    private fun loadAdapter(): BluetoothAdapter? =
        (application.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter


    fun getAdapter(): BluetoothAdapter? = adapter

    fun hasConnectPermission(): Boolean {
        // On Android 12 (S) and later, connect access is checked against BLUETOOTH_CONNECT; older
        // releases use BLUETOOTH.
        val result =
            if (SDK_INT >= Build.VERSION_CODES.S) {
                e_2.b(application, BLUETOOTH_CONNECT)

            } else {
                e_2.b(application, android.Manifest.permission.BLUETOOTH)
            }
        return result == PackageManager.PERMISSION_GRANTED
    }

    fun hasLocalMacPermission() =
        e_2.b(application, "android.permission.LOCAL_MAC_ADDRESS") == PackageManager.PERMISSION_GRANTED
}
