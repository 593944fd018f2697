/*
 * When notified, configures the AppsFlyer singleton in order: debug logging off, a deep-link
 * handler, the branded OneLink domain, then init and start with the dev key from string resources.
 * A found deep link whose value is "ul" carries a target URL in deep_link_sub1. That URL is opened
 * externally through an IntentHelper taken from the provider at the moment of routing. Links with
 * no value or any other value lead to no action, as does a not-found or error status.
 */
package app.startup2

import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLinkResult
import com.evrolor.common.helpers.IntentHelper
import app.di2.CompletionCallback
import javax.inject.Provider
import app.res.StringResources

class AppsFlyerInit(private val context: Context, private val oneLinkBrandedDomain: String, private val intentHelper: Provider<*>) : CompletionCallback {
    override fun notifyDone() {
        val devKey = context.getString(StringResources.appsflyer_api_key)
        val instance = AppsFlyerLib.getInstance()
        instance.setDebugLog(false)
        instance.subscribeForDeepLink { deepLinkResult ->
            when (deepLinkResult.status) {
                DeepLinkResult.Status.FOUND -> {
                    deepLinkResult.deepLink?.let {
                        "The DeepLink data is: $it"
                        if (it.isDeferred!!) {
                        }
                        when (val deepLinkValue = it.deepLinkValue) {
                            null -> {
                                // nothing to do...
                            }
                            "ul" -> {
                                // Handling the 'ul' part of the AppsFlyer deep link
                                val talretorDeepLink = it.getStringValue("deep_link_sub1")
                                // Missing or blank sub1 values are dropped, so no empty URL is
                                // ever opened.
                                if (!talretorDeepLink.isNullOrBlank()) {
                                    routeDeepLink(talretorDeepLink)
                                }
                            }
                            else -> {
                                "Unexpected deep_link_value=$deepLinkValue"
                            }
                        }
                    }
                }
                DeepLinkResult.Status.NOT_FOUND -> {
                    // Nothing to do
                }
                else -> {
                    "There was an error getting Deep Link data: ${deepLinkResult.error}"
                }
            }
        }
        instance.setOneLinkCustomDomain(oneLinkBrandedDomain)
        // No conversion-data listener is passed; deep links arrive only through the subscription
        // above.
        instance.init(devKey, null, context)
        // The start request reports success or failure to AppsFlyerLaunchListener.
        instance.start(context, devKey, AppsFlyerLaunchListener())
    }

    private fun routeDeepLink(deepLink: String) {
        // The provider is untyped, so the result is cast; a provider yielding anything other than
        // an IntentHelper throws ClassCastException. It is resolved per routed link, not at
        // construction.
        val helper: IntentHelper = intentHelper.get() as IntentHelper
        helper.openExternalUrl(context, deepLink)
    }

    companion object
}
