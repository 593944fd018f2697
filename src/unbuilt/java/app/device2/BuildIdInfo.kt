/*
 * Reports the build ID string, Build.ID, as an IdProvider status: getId normalizes it with Parser,
 * and readRawId hands that result to Parser.toStatus.
 */
package app.device2

import app.device.ConnectionStatus
import app.device.ConnectionStatus.Success.Parser
import app.device.IdProvider
import atd.strings.StringDecoder

public class BuildIdInfo : IdProvider() {
    public companion object {
        @JvmField
        public val TAG: String = StringDecoder.decode(-905960276360292L)
    }

    override fun readRawId(): ConnectionStatus {
        return Parser.toStatus(getId())
    }

    public fun getId(): String {
        return Parser.normalize(android.os.Build.ID)
    }
}
