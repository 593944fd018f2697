/*
 * Opens a debug screen when the device is shaken, for each AppCompatActivity this is registered
 * with. Registering adds this object as a lifecycle observer. The z callback starts the shake
 * detector and the D callback stops it, so sensing happens only between those callbacks. A shake
 * calls launchDebugActivity, which is gated by the subclass's canLaunch and by a pending flag that
 * z clears after 400 ms.
 */
package com.evrolor.inappdebugtools

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.hardware.SensorManager
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.evrolor.inappdebugtools.ui.InAppDebugToolsActivity
import shake.ShakeDetector

abstract class InAppDebugTools(private val appContext: Context) : DefaultLifecycleObserver {
    private val sensorManager: SensorManager = appContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    /**
     * Set when a launch starts, so repeated shake events don't open the screen several times. It
     * is reset only by the delayed post in z.
     */
    private var launchPending = false


    /**
     * Each detected shake goes through launchDebugActivity, so it gets the same guards as a direct
     * call.
     */
    private val shakeDetector: ShakeDetector = ShakeDetector {
        launchDebugActivity()
    }.apply { setSensitivity(12) }

    abstract fun canLaunch(): Boolean

    override fun D(owner: LifecycleOwner) {
        super.D(owner)
        // Stops sensor updates, so no shakes are detected until z starts the detector again.
        shakeDetector.stop()
    }

    fun registerWith(activity: Activity) {
        // Any activity that is not an AppCompatActivity is skipped without error, so no shake
        // detection runs for it.
        val appCompatActivity = activity as? AppCompatActivity ?: return
        appCompatActivity.lifecycle.addObserver(this)
    }

    fun launchDebugActivity() {
        if (launchPending || !canLaunch()) return
        launchPending = true
        appContext.startActivity(createIntent(appContext))
    }

    override fun z(owner: LifecycleOwner) {
        super.z(owner)
        shakeDetector.start(sensorManager, SensorManager.SENSOR_DELAY_GAME)
        // Allow launching again shortly after the screen is back.
        Handler(Looper.getMainLooper()).postDelayed({ launchPending = false }, 400)
    }

    companion object {
        /**
         * FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
         * context rather than from an activity.
         */
        private fun createIntent(context: Context): Intent =
            Intent(context, InAppDebugToolsActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
