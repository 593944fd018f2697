/*
 * Turns analytics events into JSON objects that also carry device, build, environment and user
 * fields, then posts them to a Logstash API in the background. sendLog posts one object and
 * sendBatch posts one JSON array. Both pass the string to postWithRetry, which launches on
 * externalScope with defaultDispatcher and returns at once, so callers never see a failed post.
 */
package analytics

import android.content.Context
import android.os.Build
import app.di2.AppInfo
import app.gallery.UserProfileRepository
import com.evrolor.common.network.ILogstashAPI
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.pow
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

class LogstashHelper constructor(
    private val context: Context,
    private val api: ILogstashAPI,
    private val userRepo: UserProfileRepository,
    private val appUserAgentPrefix:String,
    private val environment:String,
    private val externalScope: CoroutineScope,
    private val defaultDispatcher: CoroutineDispatcher,
    private val buildConfig: AppInfo
)  {

    private fun toJson(log: AnalyticsEventBase): JSONObject =
        JSONObject()
            .apply {
                put("userAgent", userAgent())
                put("environment", environment)
                put("timeStamp", currentTimestamp())
                put("userId", userId)
                put("brand", Build.BRAND)
                put("model", Build.MODEL)
                put("build", Build.VERSION.SDK_INT)
                put("versionName", buildConfig.versionName)
                put("versionCode", buildConfig.versionCode)
                // Event fields are written last, so an event key with the same name replaces the
                // common field.
                log.addToJson(this)
            }

    /**
     * A new formatter is built on each call, so no SimpleDateFormat instance is shared between
     * threads; the Z pattern gives a numeric offset such as +0100.
     */
    private fun currentTimestamp() =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
                    .format(Date(System.currentTimeMillis()))

    private fun userAgent() =
        "$appUserAgentPrefix/${buildConfig.versionName} (${Build.MODEL}; Android ${Build.VERSION.RELEASE})"

    /**
     * This is read on every serialisation and is null when no profile is loaded; JSONObject.put
     * removes the key for a null value, so userId is then left out.
     */
    private val userId: Int?
        get() = userRepo.ownUserProfile?.userId


    // Up to 4 attempts, waiting 4s, 16s and 64s between them
    private fun postWithRetry(payload: String) {
        val maxRetries = 4
        externalScope.launch(defaultDispatcher) {
            for (i in 1..maxRetries)
            {
                if(i > 1) {
                    // For i = 2, 4.0.pow(1) gives 4, so the wait is 4000 ms; if the fourth attempt
                    // also fails, the loop ends and the payload is dropped.
                    val waiting:Double = 4.0.pow(i -1 )
                    delay(1000L * waiting.toLong())
                }
                try
                {
                    api.postAlertLog(payload)
                    return@launch
                }
                catch (e:Exception)
                {
                    // failed attempt, try again
                }
            }
        }
    }

    fun sendBatch(elasticLogs: List<AnalyticsEventBase>) {
        // Returning early on an empty list means no empty array is ever posted.
        if (elasticLogs.isEmpty()) return
        val payload = elasticLogs.map {
            toJson(it)
        }.fold(JSONArray()) { acc, elastic ->
            acc.put(elastic)
            acc
        }
        postWithRetry(payload.toString())
    }

    fun sendLog(elasticLog: AnalyticsEventBase) {
        val payload = toJson(elasticLog)
        postWithRetry(payload.toString())
    }

    companion object
}
