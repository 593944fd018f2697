/*
 * Reports the build type, Build.TYPE, as an IdProvider status: getType returns the
 * Parser-normalized string, and readRawId converts it with Parser.toStatus.
 */
package app.device2

import app.device.ConnectionStatus
import app.device.ConnectionStatus.Success.Parser
import app.device.IdProvider
import atd.strings.StringDecoder

public class TypeInfo : IdProvider() {
    public companion object {
        @JvmField
        public val TAG: String = StringDecoder.decode(-906351118384228L)
    }

    override fun readRawId(): ConnectionStatus {
        return Parser.toStatus(getType())
    }

    public fun getType(): String {
        return Parser.normalize(android.os.Build.TYPE)
    }
}
