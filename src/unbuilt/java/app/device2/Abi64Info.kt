/*
 * Reports the device's supported 64-bit ABIs as an IdProvider status, with the list normalized and
 * wrapped by ListFactory.
 */
package app.device2

import app.device.ConnectionStatus
import app.device.ConnectionStatus.Failure
import app.device.ConnectionStatus.Success.ListFactory
import app.device.IdProvider
import atd.strings.StringDecoder

public class Abi64Info : IdProvider() {
    public companion object {
        @JvmField
        public val TAG: String = StringDecoder.decode(-906243744201828L)
    }

    override fun readRawId(): ConnectionStatus {
        val abi64Supported = android.os.Build.SUPPORTED_64_BIT_ABIS?.toList()
        // A null array and an array with zero entries both become NULL_OR_BLANK, so the !! below
        // only ever receives a non-empty list.
        return when (abi64Supported.isNullOrEmpty()) {
            true -> Failure(Failure.Reason.NULL_OR_BLANK)
            else -> ListFactory.toStatus(ListFactory.normalize(abi64Supported!!))
        }
    }
}
