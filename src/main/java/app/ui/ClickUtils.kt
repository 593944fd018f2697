/*
 * Adds a View extension that sends each click's action through a Throttle set up with the given
 * interval.
 */
package app.ui

import android.view.View

fun View.setDebouncedClickListener(intervalMillis: Long = 1000L, action: () -> Unit) {
    this.setOnClickListener(
        object : View.OnClickListener {
            /** Throttler enforcing [intervalMillis] between consecutive click actions. */
            private val throttle = Throttle(intervalMillis)
            // The Throttle lives inside this listener object, so each view that calls the
            // extension gets its own throttle state.
            override fun onClick(v: View) = throttle.run { action() }
        },
    )
}
