/*
 * Sends app telemetry to three places: Crashlytics gets log lines, exceptions and custom keys,
 * Firebase Analytics gets named events, and the injected LogstashHelper gets structured logs. The
 * Firebase Analytics instance is created only when logEvent first needs it.
 */
package analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

class AnalyticsTracker constructor(
    private val context: Context,
    private val logStashHelper: LogstashHelper
) {

    private fun getFirebaseAnalytics(): FirebaseAnalytics = firebaseLazy.value

    /**
     * The lazy delegate is synchronized by default, so concurrent first calls share one instance.
     */
    private val firebaseLazy = lazy { FirebaseAnalytics.getInstance(context) }

    fun logMessage(message: String) {
        FirebaseCrashlytics.getInstance().log(message)
    }

    fun logText(log: String) {
        // Wrapping the raw text in LogMessageEvent adds the common device and user fields.
        logStashHelper.sendLog(AnalyticsEventBase.LogMessageEvent(log))
    }

    fun logElasticBatch(elasticLogs: List<AnalyticsEventBase>) {
        logStashHelper.sendBatch(elasticLogs)
    }

    fun logElastic(elasticLog: AnalyticsEventBase) {
        logStashHelper.sendLog(elasticLog)
    }

    fun logEvent(eventName: String, bundle: Bundle? = null) {
        getFirebaseAnalytics().logEvent(eventName, bundle)
    }

    fun recordException(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    fun setCustomKeyInt(key: String, value: Int) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value)
    }

    fun setCustomKeyLong(key: String, value: Long) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value)
    }

    fun setCustomKeyString(key: String, value: String) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value)
    }
}
