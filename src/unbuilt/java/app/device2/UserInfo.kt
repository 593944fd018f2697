/*
 * Reports the build user, Build.USER, as an IdProvider status: getUser normalizes it with Parser,
 * and readRawId hands that result to Parser.toStatus.
 */
package app.device2

import app.device.ConnectionStatus
import app.device.ConnectionStatus.Success.Parser
import app.device.IdProvider
import atd.strings.StringDecoder

public class UserInfo : IdProvider() {
    public companion object {
        @JvmField
        public val TAG: String = StringDecoder.decode(-906394068057188L)
    }

    override fun readRawId(): ConnectionStatus {
        return Parser.toStatus(getUser())
    }

    public fun getUser(): String {
        return Parser.normalize(android.os.Build.USER)
    }
}
