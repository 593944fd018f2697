/*
 * Base for single device-id readers. Subclasses implement readRawId, and callers use getDeviceId,
 * which lets no exception from readRawId escape.
 */
package app.device

import android.content.pm.PackageManager
import java.net.SocketException

abstract class IdProvider {

    @Throws(
        PackageManager.NameNotFoundException::class,
        IllegalAccessException::class,
        SocketException::class,
    )
    abstract fun readRawId(): ConnectionStatus

    /**
     * Ensures that we can be safe, and that we can have
     * a chance not unnecessarily crash.
     * */
    private fun readIdSafely(): ConnectionStatus = try {
        // Parser results are rebuilt from their value: an empty string becomes NULL_OR_BLANK and a
        // non-empty one is parsed again. Other statuses pass through unchanged.
        when (val raw = readRawId()) {
            is ConnectionStatus.Factory.Parser -> raw.value.toIdResult()
            else -> raw
        }

    } catch (e: Throwable) {
        // Any Throwable, including the declared checked exceptions and errors, is reported as
        // UNSUPPORTED_OR_DEPRECATED.
        ConnectionStatus.Failure(ConnectionStatus.Failure.Reason.UNSUPPORTED_OR_DEPRECATED)
    }

    fun getDeviceId(): ConnectionStatus = readIdSafely()

    private fun String.toIdResult(): ConnectionStatus = when {
        // Only the length is tested, so a value of " " has length 1 and is still parsed.
        length > 0 -> ConnectionStatus.Factory.Parser.parse(this)
        else -> ConnectionStatus.Failure(ConnectionStatus.Failure.Reason.NULL_OR_BLANK)
    }
}
