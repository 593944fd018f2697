/*
 * Lists the aliases of paired Bluetooth devices. The checks run in order: a release below R first,
 * then a missing connect permission. Each ends with its own failure before the adapter is read.
 */
package app.bluetooth

import android.annotation.SuppressLint
import android.app.Application
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import app.device.ConnectionStatus
import atd.strings.StringDecoder

class BondedDeviceNameProvider(application: Application) : BluetoothProviderBase(application) {

    @SuppressLint("MissingPermission")
    override fun readRawId(): ConnectionStatus {
        return when {
            // BluetoothDevice.alias needs API 30 (R), so older devices report
            // UNSUPPORTED_OR_DEPRECATED even when the permission is granted.
            SDK_INT < Build.VERSION_CODES.R -> {
                ConnectionStatus.Failure(ConnectionStatus.Failure.Reason.UNSUPPORTED_OR_DEPRECATED)
            }

            !hasConnectPermission() -> {
                ConnectionStatus.Failure(ConnectionStatus.Failure.Reason.MISSING_PERMISSION)
            }

            else -> {
                val allBondedNames = mutableListOf<String>()

                getAdapter()?.bondedDevices?.forEach {
                    // Devices without an alias are skipped; if none remain, or there is no
                    // adapter, the result is NULL_OR_BLANK.
                    it?.alias?.let(allBondedNames::add)
                }
                when {
                    allBondedNames.isNotEmpty() -> ConnectionStatus.Factory.ListFactory.create(
                        ConnectionStatus.Factory.ListFactory.wrap(
                            allBondedNames
                        )
                    )

                    else -> ConnectionStatus.Failure(ConnectionStatus.Failure.Reason.NULL_OR_BLANK)
                }
            }
        }
    }

    companion object {
        @JvmField
        val NAME: String = StringDecoder.decode(-905341801069668L)
    }

}
