/*
 * Internal version values for this module's endpoints: two numeric and one string.
 */
package com.evrolor.common.network

internal const val endpointCompatibilityVersion = 9.7
internal const val orderEndpointCompatibilityVersion = 10.2
internal const val adyenEndpointVersion = "v9.2"
