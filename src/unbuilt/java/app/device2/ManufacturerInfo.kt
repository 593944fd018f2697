/*
 * Reports the manufacturer name from Build.MANUFACTURER as an IdProvider status: getManufacturer
 * normalizes it with Parser, and readRawId wraps that same string with Parser.toStatus.
 */
package app.device2

import app.device.ConnectionStatus
import app.device.ConnectionStatus.Success.Parser
import app.device.IdProvider
import atd.strings.StringDecoder

public class ManufacturerInfo : IdProvider() {
    public companion object {
        @JvmField
        public val TAG: String = StringDecoder.decode(-906037585771620L)
    }

    override fun readRawId(): ConnectionStatus {
        return Parser.toStatus(getManufacturer())
    }

    public fun getManufacturer(): String {
        return Parser.normalize(android.os.Build.MANUFACTURER)
    }
}
