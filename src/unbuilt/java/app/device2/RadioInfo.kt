/*
 * Reports the baseband radio version as an IdProvider status, with the version normalized and
 * wrapped by Parser.
 */
package app.device2

import app.device.ConnectionStatus
import app.device.ConnectionStatus.Failure
import app.device.ConnectionStatus.Success.Parser
import app.device.IdProvider
import atd.strings.StringDecoder

public class RadioInfo : IdProvider() {
    public companion object {
        @JvmField
        public val TAG: String = StringDecoder.decode(-906114895182948L)
    }

    override fun readRawId(): ConnectionStatus {
        // getRadioVersion can return null, and a null version goes straight to a NULL_OR_BLANK
        // failure before Parser sees it.
        val version = android.os.Build.getRadioVersion() ?: return Failure(Failure.Reason.NULL_OR_BLANK)
        return Parser.toStatus(Parser.normalize(version))
    }
}
