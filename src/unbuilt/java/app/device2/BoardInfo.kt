/*
 * Reads Build.BOARD through Parser.normalize in getBoard, and readRawId wraps that normalized
 * string with Parser.toStatus, so both callers see the same board value.
 */
package app.device2

import app.device.ConnectionStatus
import app.device.ConnectionStatus.Success.Parser
import app.device.IdProvider
import atd.strings.StringDecoder

public class BoardInfo : IdProvider() {
    public companion object {
        @JvmField
        public val TAG: String = StringDecoder.decode(-905569434336356L)
    }

    override fun readRawId(): ConnectionStatus {
        return Parser.toStatus(getBoard())
    }

    public fun getBoard(): String {
        return Parser.normalize(android.os.Build.BOARD)
    }
}
