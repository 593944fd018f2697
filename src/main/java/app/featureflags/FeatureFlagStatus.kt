package app.featureflags

/**
 * The tester's setting of a feature flag: forced off, left to the server (auto), or forced on.
 */
enum class FeatureFlagStatus {
    OFF,
    AUTO,
    ON,
}
