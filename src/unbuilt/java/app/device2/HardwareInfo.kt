/*
 * Reports the hardware name from Build.HARDWARE as an IdProvider status: getHardware returns it
 * after Parser.normalize, and readRawId passes that normalized value to Parser.toStatus.
 */
package app.device2

import app.device.ConnectionStatus
import app.device.ConnectionStatus.Success.Parser
import app.device.IdProvider
import atd.strings.StringDecoder

public class HardwareInfo : IdProvider() {
    public companion object {
        @JvmField
        public val TAG: String = StringDecoder.decode(-905925916621924L)
    }

    override fun readRawId(): ConnectionStatus {
        return Parser.toStatus(getHardware())
    }

    public fun getHardware(): String {
        return Parser.normalize(android.os.Build.HARDWARE)
    }
}
