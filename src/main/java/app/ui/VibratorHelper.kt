/*
 * Gives a lazily resolved system Vibrator and plays a short fixed waveform on it. The default
 * pattern is 0 ms off, 100 ms on, 50 ms off and 100 ms on, so it lasts 250 ms in total.
 */
package app.ui

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Utility class responsible for vibration feedback.
 */
class VibratorHelper @Inject constructor(@ApplicationContext val context: Context) {

    /**
     * The lazy block resolves the vibrator on first access. On API 31 (S) and above it takes the
     * default vibrator from VibratorManager; older versions use VIBRATOR_SERVICE.
     */
    val vibrator: Vibrator by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager = context
                .getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator
        } else {
            context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
    }

    open fun vibrateWaveform() {
        when {
            // On API 26 and above the effect plays once (repeat index -1), and no hasVibrator
            // check is made first.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                val effect = VibrationEffect.createWaveform(
                    getWaveformPattern(),
                    -1,
                )
                vibrator.vibrate(effect)
            }

            // Below API 26 the device vibrates only if the hardware reports that it has a
            // vibrator.
            vibrator.hasVibrator() -> {
                when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                        val effect = VibrationEffect.createWaveform(
                            getWaveformPattern(),
                            0,
                        )
                        vibrator.vibrate(effect)
                    }

                    else -> {
                        // The legacy pattern overload takes the same timing array, and -1 means
                        // the pattern does not repeat.
                        @Suppress("DEPRECATION")
                        vibrator.vibrate(getWaveformPattern(), -1)
                    }
                }
            }
        }
    }

    /**
     * Waveform pattern used for vibration.
     *
     * Pattern format:
     * 0ms delay → 100ms vibration → 50ms pause → 100ms vibration
     */
    open fun getWaveformPattern(): LongArray = longArrayOf(0, 100, 50, 100)
}
