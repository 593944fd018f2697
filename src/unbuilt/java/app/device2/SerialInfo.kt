/*
 * Reports the hardware serial number as an IdProvider status, mapping each case where it cannot be
 * read to a distinct Failure reason instead of throwing.
 */
package app.device2

import android.annotation.SuppressLint
import android.os.Build
import app.device.ConnectionStatus
import app.device.ConnectionStatus.Failure
import app.device.ConnectionStatus.Success.Parser
import app.device.IdProvider
import atd.strings.StringDecoder

public class SerialInfo : IdProvider() {

    public companion object {
        @JvmField
        public val TAG: String = StringDecoder.decode(-906200794528868L)
    }

    @SuppressLint("MissingPermission")
    override fun readRawId(): ConnectionStatus {

        // Build.getSerial only exists from API 26, so older releases get UNSUPPORTED_OR_DEPRECATED
        // without calling it.
        if (Build.VERSION.SDK_INT < 26) {
            return Failure(Failure.Reason.UNSUPPORTED_OR_DEPRECATED)
        }

        return try {
            val serial = Build.getSerial()
            when (serial) {
                // A serial equal to this decoded constant is treated as unreadable and reported as
                // MISSING_PERMISSION rather than returned as a value.
                StringDecoder.decode(-906136370019428L) -> Failure(Failure.Reason.MISSING_PERMISSION)
                else -> Parser.toStatus(Parser.normalize(serial))
            }
        } catch (e: SecurityException) {
            // A SecurityException from getSerial is not rethrown; it becomes a MISSING_PERMISSION
            // failure.
            Failure(Failure.Reason.MISSING_PERMISSION)
        }
    }
}
