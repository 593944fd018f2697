package app.ui

/**
 * Lets screens obtain a shared VibratorHelper without building one from a Context.
 */
interface VibratorProvider {

    /**
     * Returns the [VibratorHelper] instance used for vibration feedback.
     */
    fun getVibratorHelper(): VibratorHelper
}
