/*
 * Holds the list of Feature entries returned as a feature flag response.
 */
package com.evrolor.common.bean

import java.util.ArrayList

data class FeatureFlagResponse(
    val features: ArrayList<Feature>
)
