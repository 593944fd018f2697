/*
 * Status source that never reads any connection state and always reports failure with the
 * unsupported-or-deprecated reason.
 */
package atd.wifi

import atd.provider.ConnectionStatus
import atd.provider.IdProvider
import atd.strings.StringDecoder

class UnsupportedWifiStatus : IdProvider() {

    override fun currentStatus(): ConnectionStatus.Failure {
        return ConnectionStatus.Failure(ConnectionStatus.Failure.Reason.UNSUPPORTED_OR_DEPRECATED)
    }

    companion object {
        @JvmField
        val TAG = StringDecoder.decode(-925553917164644)}}
