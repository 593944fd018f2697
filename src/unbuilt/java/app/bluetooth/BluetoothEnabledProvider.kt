/*
 * Reports whether the Bluetooth adapter is switched on, as a boolean status, or gives a
 * NULL_OR_BLANK failure when there is no adapter.
 */
package app.bluetooth

import android.app.Application
import app.device.ConnectionStatus
import atd.strings.StringDecoder

class BluetoothEnabledProvider(application: Application) : BluetoothProviderBase(application) {
    companion object {
        @JvmField
        val NAME: String = StringDecoder.decode(-905522189696100L)
    }

    /**
     * No permission check is made here, and a false isEnabled is still a result rather than a
     * failure.
     */
    override fun readRawId(): ConnectionStatus =
        getAdapter()?.let {
            ConnectionStatus.Factory.BooleanResult.create(
                ConnectionStatus.Factory.BooleanResult.wrap(it.isEnabled)
            )
        } ?: ConnectionStatus.Failure(ConnectionStatus.Failure.Reason.NULL_OR_BLANK)

}
