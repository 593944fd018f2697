package ui.customviews

import android.os.SystemClock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

/**
 * A generic utility function that can wrap any clickable behavior to throttle its click events.
 * It ensures that the time passed between clicks is no less than a specified interval.
 *
 * @param onClick The original onClick function that you want to throttle.
 * @param interval The minimum time interval between two clicks, specified in milliseconds. Default is 1000L (1 second).
 * @param content A composable lambda function that accepts a throttled onClick event.
 */
@Composable
fun Throttled(
    onClick: () -> Unit,
    interval: Long = 1000L, // 1 second by default
    content: @Composable (() -> Unit) -> Unit
) {
    // Starting at 0 lets the first click through once uptime exceeds interval.
    var lastClickTime by remember { mutableStateOf(0L) }

    // lastClickTime lives outside this remember, so a new onClick or interval keeps the throttle
    // window.
    val throttledOnClick: () -> Unit = remember(key1 = interval, key2 = onClick) {
        {
            val currentTime = SystemClock.elapsedRealtime()
            // With interval 1000, clicks at 5000, 5400 and 6000 ms fire only at 5000 and 6000.
            if (currentTime - lastClickTime >= interval) {
                lastClickTime = currentTime
                onClick()
            }
        }
    }

    content(throttledOnClick)
}
