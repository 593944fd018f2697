/*
 * Reads Build.BRAND through Parser.normalize in getBrand, and readRawId wraps that normalized
 * string with Parser.toStatus, so both callers see the same brand value.
 */
package app.device2

import app.device.ConnectionStatus
import app.device.ConnectionStatus.Success.Parser
import app.device.IdProvider
import atd.strings.StringDecoder

public class BrandInfo : IdProvider() {
    public companion object {
        @JvmField
        public val TAG: String = StringDecoder.decode(-905685398453348L)
    }

    override fun readRawId(): ConnectionStatus {
        return Parser.toStatus(getBrand())
    }

    public fun getBrand(): String {
        return Parser.normalize(android.os.Build.BRAND)
    }
}
