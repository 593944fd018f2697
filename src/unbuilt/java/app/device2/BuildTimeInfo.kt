/*
 * Reports the build timestamp, Build.TIME, in milliseconds since the Unix epoch, as an IdProvider
 * status: getTime applies LongFactory.normalize, and readRawId wraps the result with
 * LongFactory.toStatus.
 */
package app.device2

import app.device.ConnectionStatus
import app.device.ConnectionStatus.Success.LongFactory
import app.device.IdProvider
import atd.strings.StringDecoder

public class BuildTimeInfo : IdProvider() {
    public companion object {
        @JvmField
        public val TAG: String = StringDecoder.decode(-906308168711268L)
    }

    override fun readRawId(): ConnectionStatus {
        return LongFactory.toStatus(getTime())
    }

    public fun getTime(): Long {
        return LongFactory.normalize(android.os.Build.TIME)
    }
}
