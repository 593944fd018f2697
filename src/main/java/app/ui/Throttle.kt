/*
 * Runs an action at most once per interval, measured on the elapsed-realtime clock, and silently
 * drops calls that arrive sooner.
 */
package app.ui

import android.os.SystemClock

class Throttle(private val intervalMillis: Long = 1000) {
    private var lastRunTime = 0L

    fun run(action: () -> Unit) {
        val now = SystemClock.elapsedRealtime()
        when {
            now - lastRunTime < intervalMillis -> return

            else -> lastRunTime = SystemClock.elapsedRealtime()
        }
        action()
    }
}
