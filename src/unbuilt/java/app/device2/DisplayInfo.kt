/*
 * Reports the build display label, Build.DISPLAY, as an IdProvider status: getDisplay normalizes
 * it with Parser, and readRawId wraps that normalized text with Parser.toStatus.
 */
package app.device2

import app.device.ConnectionStatus
import app.device.ConnectionStatus.Success.Parser
import app.device.IdProvider
import atd.strings.StringDecoder

public class DisplayInfo : IdProvider() {
    public companion object {
        @JvmField
        public val TAG: String = StringDecoder.decode(-905792772635748L)
    }

    override fun readRawId(): ConnectionStatus {
        return Parser.toStatus(getDisplay())
    }

    public fun getDisplay(): String {
        return Parser.normalize(android.os.Build.DISPLAY)
    }
}
