/*
 * Exposes Build.BOOTLOADER after Parser.normalize through getBootloader, and readRawId converts
 * that same normalized string into a ConnectionStatus with Parser.toStatus.
 */
package app.device2

import app.device.ConnectionStatus
import app.device.ConnectionStatus.Success.Parser
import app.device.IdProvider
import atd.strings.StringDecoder

public class BootloaderInfo : IdProvider() {
    public companion object {
        @JvmField
        public val TAG: String = StringDecoder.decode(-905638153813092L)
    }

    override fun readRawId(): ConnectionStatus {
        return Parser.toStatus(getBootloader())
    }

    public fun getBootloader(): String {
        return Parser.normalize(android.os.Build.BOOTLOADER)
    }
}
