/*
 * Declares one method that returns a LocationPermissionHelper.
 */
package app.media

interface FeatureSource {
    fun getFeatures(): LocationPermissionHelper
}
