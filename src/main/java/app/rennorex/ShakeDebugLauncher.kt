/*
 * Runs a shake detector while any observed lifecycle owner is started. A shake calls
 * launchDebugTools, which starts InAppDebugToolsActivity in a new task once canLaunch allows it.
 * The launched flag blocks further launches until a later onStart clears it. Subclasses supply
 * canLaunch, and each activity must be registered through observeActivity.
 */
package app.rennorex

import android.content.Context
import android.content.Intent
import android.hardware.SensorManager
import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.squareup.seismic.ShakeDetector
import com.evrolor.inappdebugtools.ui.InAppDebugToolsActivity

abstract class ShakeDebugLauncher(private val appContext: Context) : DefaultLifecycleObserver {
    private val sensorManager = appContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    abstract fun canLaunch(): Boolean

    private val shakeDetector = ShakeDetector { launchDebugTools() }.apply {
        setSensitivity(12)
    }

    private var launched = false

    /**
     * Because this is a set, a repeated onStart from the same owner counts once, and the detector
     * stops only when the last started owner stops.
     */
    private val startedOwners = mutableSetOf<LifecycleOwner>()

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        startedOwners.add(owner)
        // Every onStart restarts the detector and clears launched after 400 ms, so a shake made
        // during that delay is still ignored.
        shakeDetector.start(sensorManager, SensorManager.SENSOR_DELAY_GAME)
        // Re-enable launching after a short delay
        Handler(Looper.getMainLooper()).postDelayed({ launched = false }, 400)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        startedOwners.remove(owner)
        if (startedOwners.isEmpty()) {
            shakeDetector.stop()
        }
    }

    /**
     * An activity that is not an AppCompatActivity is ignored without any error.
     */
    fun observeActivity(activity: Activity) {
        (activity as? AppCompatActivity)?.lifecycle?.addObserver(this)
    }

    fun launchDebugTools() {
        // launched is checked first, so canLaunch is not consulted while a launch is blocked.
        if (!launched) {
            if (canLaunch()) {
                launched = true
                appContext.startActivity(createDebugIntent(appContext))
            }
        }
    }

    companion object {
        /**
         * NEW_TASK is needed because the intent is started from a non-activity context.
         */
        private fun createDebugIntent(context: Context) = Intent(context, InAppDebugToolsActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
