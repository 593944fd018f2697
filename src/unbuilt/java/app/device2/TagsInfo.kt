/*
 * Reports the build tags, Build.TAGS, as an IdProvider status: getTags normalizes them with
 * Parser, and readRawId wraps that same string with Parser.toStatus.
 */
package app.device2

import app.device.ConnectionStatus
import app.device.ConnectionStatus.Success.Parser
import app.device.IdProvider
import atd.strings.StringDecoder

public class TagsInfo : IdProvider() {
    public companion object {
        @JvmField
        public val TAG: String = StringDecoder.decode(-906286693874788L)
    }

    override fun readRawId(): ConnectionStatus {
        return Parser.toStatus(getTags())
    }

    public fun getTags(): String {
        return Parser.normalize(android.os.Build.TAGS)
    }
}
