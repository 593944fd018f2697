/*
 * Reports the build fingerprint, Build.FINGERPRINT, as an IdProvider status: getFingerprint gives
 * the Parser-normalized string, and readRawId converts that same string with Parser.toStatus.
 */
package app.device2

import app.device.ConnectionStatus
import app.device.ConnectionStatus.Success.Parser
import app.device.IdProvider
import atd.strings.StringDecoder

public class FingerprintInfo : IdProvider() {
    public companion object {
        @JvmField
        public val TAG: String = StringDecoder.decode(-905865787079780L)
    }

    override fun readRawId(): ConnectionStatus {
        return Parser.toStatus(getFingerprint())
    }

    public fun getFingerprint(): String {
        return Parser.normalize(android.os.Build.FINGERPRINT)
    }
}
