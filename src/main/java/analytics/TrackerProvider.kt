/*
 * Hands out the EventTracker that callers use for tracking calls.
 */
package analytics

interface TrackerProvider {
    fun getTracker(): EventTracker
}
