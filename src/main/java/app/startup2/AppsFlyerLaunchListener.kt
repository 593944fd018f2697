/*
 * Receives the outcome of the AppsFlyer start call made in AppsFlyerInit; neither success nor
 * error changes any state.
 */
package app.startup2

import com.appsflyer.attribution.AppsFlyerRequestListener

class AppsFlyerLaunchListener : AppsFlyerRequestListener {
    override fun onSuccess() {
        // Nothing to do...
    }

    override fun onError(errorCode: Int, errorDesc: String) {
        "Launch failed to be sent:\nError code: $errorCode\nError description: $errorDesc"
    }
}
