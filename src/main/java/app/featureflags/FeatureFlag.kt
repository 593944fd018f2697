/*
 * A single flag row as shown: key, test name, override status and effective on/off state.
 */
package app.featureflags

data class FeatureFlag(
    val title: String,
    val description: String,
    val status: FeatureFlagStatus,
    val isActive: Boolean
)
