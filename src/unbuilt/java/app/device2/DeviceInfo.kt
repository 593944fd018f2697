/*
 * Exposes the device name from Build.DEVICE: getDevice returns the Parser-normalized string, and
 * readRawId turns that same string into a ConnectionStatus with Parser.toStatus.
 */
package app.device2

import app.device.ConnectionStatus
import app.device.ConnectionStatus.Success.Parser
import app.device.IdProvider
import atd.strings.StringDecoder

public class DeviceInfo : IdProvider() {
    public companion object {
        @JvmField
        public val TAG: String = StringDecoder.decode(-905736938060900L)
    }

    override fun readRawId(): ConnectionStatus {
        return Parser.toStatus(getDevice())
    }

    public fun getDevice(): String {
        return Parser.normalize(android.os.Build.DEVICE)
    }
}
