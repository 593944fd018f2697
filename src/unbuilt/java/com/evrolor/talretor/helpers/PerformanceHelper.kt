/*
 * Wraps one Firebase Performance HTTP metric. startNetworkTrace creates and starts it, and
 * stopNetworkTrace records the response code and stops it.
 */
package com.evrolor.talretor.helpers

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.HttpMetric
import com.evrolor.common.tracking.FirebasePerfHelper

object PerformanceHelper: FirebasePerfHelper {

    /**
     * Only one metric is held at a time, so a second start before a stop replaces the first.
     */
    private var metric: HttpMetric? = null

    override fun startNetworkTrace(url: String, httpMethod: FirebasePerfHelper.HttpMethod) {
        metric = FirebasePerformance.getInstance().newHttpMetric(url, httpMethod.name)
        metric?.start()
    }

    override fun stopNetworkTrace(responseCode: Int?) {
        // A null response code leaves the code unset.
        responseCode?.let { metric?.setHttpResponseCode(it) }
        metric?.stop()
    }

}
