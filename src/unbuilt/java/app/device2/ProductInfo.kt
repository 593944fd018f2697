/*
 * Reports the product name from Build.PRODUCT as an IdProvider status: getProduct returns the
 * Parser-normalized string, and readRawId converts that value with Parser.toStatus.
 */
package app.device2

import app.device.ConnectionStatus
import app.device.ConnectionStatus.Success.Parser
import app.device.IdProvider
import atd.strings.StringDecoder

public class ProductInfo : IdProvider() {
    public companion object {
        @JvmField
        public val TAG: String = StringDecoder.decode(-906093420346468L)
    }

    override fun readRawId(): ConnectionStatus {
        return Parser.toStatus(getProduct())
    }

    public fun getProduct(): String {
        return Parser.normalize(android.os.Build.PRODUCT)
    }
}
