/*
 * Lists the hardware addresses of paired Bluetooth devices. When the connect permission check
 * fails, it returns MISSING_PERMISSION before touching the adapter.
 */
package app.bluetooth

import android.annotation.SuppressLint
import android.app.Application
import app.device.ConnectionStatus
import atd.strings.StringDecoder

class BondedDeviceAddressProvider(application: Application) : BluetoothProviderBase(application) {

    companion object {
        @JvmField
        val NAME: String = StringDecoder.decode(-905449175252068L)
    }

    @SuppressLint("MissingPermission")
    override fun readRawId(): ConnectionStatus {
        return when {
            !hasConnectPermission() -> {
                ConnectionStatus.Failure(ConnectionStatus.Failure.Reason.MISSING_PERMISSION)
            }

            else -> {
                val allBondedNames = mutableListOf<String>()

                // Null devices, null addresses and a missing adapter are all skipped, so each of
                // them leads to the empty case below.
                getAdapter()?.bondedDevices?.forEach {
                    it?.address?.let(allBondedNames::add)
                }
                when {
                    // An empty list is reported as NULL_OR_BLANK rather than as an empty list; for
                    // example, three paired devices with addresses give a three-item list.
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
}
