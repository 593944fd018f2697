package app.share2

import android.content.Context
import android.os.Handler
import app.ui.DeviceUtils

/**
 * Fires one delayed onTimeout per start/cancel cycle. The Handler takes the Looper of the thread
 * that creates this object, so create it on a thread that has one; callbacks run there.
 */
class Debouncer(
  /**
   * The [DebounceListener] for various timed actions
   */
  private val mListener: DebounceListener
) {

  /**
   * The static ms to wait before triggering [DebounceListener.onTimeout]
   */
  private val delayMillis = 500

  /**
   * Whether the [callback] is scheduled; it only calls the listener while this is set
   */
  private var scheduled = false

  /**
   * Default [android.os.Handler] for delayed execution
   */
  private val handler = Handler()

  /**
   * The [Runnable] that is submitted to the [handler].
   * When it runs, it decides if we should trigger a listener-call or not.
   * @see scheduled
   * @see DebounceListener.onTimeout
   */
  private val callback = Runnable {
    // The flag is not cleared after firing, so start() stays a no-op until cancel() runs.
    if (scheduled) {
      mListener.onTimeout()
    }
  }

  /**
   * Cancel any pending action and clear [scheduled].
   * Always calls [DebounceListener.onCancel].
   */
  fun cancel() {
    handler.removeCallbacks(callback)
    // Called while scheduled is still set, so a start() made from inside onCancel returns early.
    mListener.onCancel()
    scheduled = false
  }

  /**
   * Schedule the [callback], thus calling [DebounceListener.onTimeout] in [delayMillis]ms (currently 500ms).
   * If something is already scheduled, nothing changes.
   * If [checkAvailable] is set and this device is not supported, nothing is scheduled.
   */
  fun start(context: Context?, checkAvailable: Boolean = true) {
    // Repeat calls don't restart the 500 ms wait; the first call's deadline stands.
    if (scheduled) {
      return
    }

    // cancel previous runs
    handler.removeCallbacks(callback)

    // check if we should even do anything
    if (context != null && checkAvailable) {
      // A null context skips the support check and schedules anyway.
      if (!DeviceUtils.isSupportedDevice(context)) {
        // don't do anything on this device
        return
      }
    }
    // mark as scheduled
    scheduled = true
    // run after delay
    handler.postDelayed(callback, delayMillis.toLong())
  }

  /**
   * Listener for timed callback actions
   */
  interface DebounceListener {

    /**
     * A previous scheduled action has timed out
     */
    fun onTimeout()

    /**
     * All actions are cancelled
     */
    fun onCancel()
  }

}
