/*
 * Reads the local Bluetooth adapter's own address. Either the connect permission or the
 * LOCAL_MAC_ADDRESS permission allows the read, tried in that order. With neither,
 * MISSING_PERMISSION is returned without touching the adapter.
 */
package app.bluetooth

import android.annotation.SuppressLint
import android.app.Application
import app.device.ConnectionStatus
import atd.strings.StringDecoder

class MacAddressProvider(application: Application) : BluetoothProviderBase(application) {

    companion object {
        @JvmField
        val NAME: String = StringDecoder.decode(-905255901723748L)
    }

    @SuppressLint("MissingPermission", "HardwareIds")
    override fun readRawId(): ConnectionStatus {
        val hasConnectPermission = hasConnectPermission()
        return when {
            hasConnectPermission -> {
                // The address goes through Parser.encode and then Parser.parse. IdProvider later
                // re-parses Parser values and turns an empty value into NULL_OR_BLANK.
                getAdapter()?.address?.let { address ->
                    ConnectionStatus.Factory.Parser.parse(
                        ConnectionStatus.Factory.Parser.encode(address)
                    )

                } ?: ConnectionStatus.Failure(ConnectionStatus.Failure.Reason.NULL_OR_BLANK)

            }

            else -> {

                // Same read as above, reached only when the connect check has failed.
                if (hasLocalMacPermission()) {
                    getAdapter()?.address?.let { address ->
                        ConnectionStatus.Factory.Parser.parse(
                            ConnectionStatus.Factory.Parser.encode(address)
                        )

                    } ?: ConnectionStatus.Failure(ConnectionStatus.Failure.Reason.NULL_OR_BLANK)

                } else {
                    ConnectionStatus.Failure(ConnectionStatus.Failure.Reason.MISSING_PERMISSION)
                }
            }
        }
    }
}
