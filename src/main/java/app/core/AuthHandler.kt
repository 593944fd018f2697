/*
 * Connects the app to the Iterable SDK: init configures it with this object as in-app, URL and
 * auth handler, and the SDK then calls back into the overridden methods. handleAction sets or
 * clears the Iterable user id, and onAuthTokenRequested answers with jwtProvider's name only while
 * a user id is set. Global actions, whether sent as custom actions or as globalaction links, are
 * forwarded to the shared EventListener. Text-only in-app messages are shown, while shop banners
 * are skipped and signalled through a debounced flow. Pushes, token refreshes, deep links and
 * tracking events are passed on to the SDK.
 */
package app.core

import android.content.Context
import android.net.Uri
import android.util.Log
import com.iterable.iterableapi.IterableAction
import com.iterable.iterableapi.IterableActionContext
import com.iterable.iterableapi.IterableApi
import com.iterable.iterableapi.IterableAuthHandler
import com.iterable.iterableapi.IterableConfig
import com.iterable.iterableapi.IterableCustomActionHandler
import com.iterable.iterableapi.IterableFirebaseMessagingService
import com.iterable.iterableapi.IterableHelper
import com.iterable.iterableapi.IterableInAppHandler
import com.iterable.iterableapi.IterableInAppManager
import com.iterable.iterableapi.IterableInAppMessage
import com.iterable.iterableapi.IterableUrlHandler
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONException
import org.json.JSONObject

class AuthHandler(
    private val globalActionListener: EventListener,
    private val jwtProvider: Named
) : ServiceBridge, PushHandler, IterableAuthHandler, IterableInAppHandler, IterableUrlHandler, IterableCustomActionHandler {
    /**
     * A null result or null code clears the user id, and no profile update is sent; a code of 42
     * sets the id "42" and writes mobileIntegrationVersion 1 to that profile.
     */
    override fun handleAction(result: ResultCode?) =
        with(IterableApi.getInstance()) {
            val userId = result?.code?.toString()
            setUserId(userId)
            if (userId != null) {
                updateUser(JSONObject().apply {
                    put("mobileIntegrationVersion", 1)
                })
            }
        }

    /**
     * This relies on handleAction having set a user id first; without one it throws instead of
     * returning a token.
     */
    override fun onAuthTokenRequested() =
        if (IterableApi.getInstance().userId == null) throw Exception("Requesting token for no user")
        else jwtProvider.name

    /**
     * The action type becomes the event name with no parameters; an action without a type returns
     * false, leaving it to the SDK.
     */
    override fun handleIterableCustomAction(action: IterableAction, actionContext: IterableActionContext) =
        action.type?.run {
            globalActionListener.onEvent(this, mapOf())
            true
        } ?: false

    /**
     * Iterable's own pushes are taken (and shown) by its SDK; any other message is left to the
     * caller.
     */
    override fun handleMessage(context: Context, remoteMessage: RemoteMessage) =
        IterableFirebaseMessagingService.handleMessageReceived(context, remoteMessage)

    /**
     * The token argument is ignored, so the refresh call runs the same way whatever value arrives.
     */
    override fun onNewToken(token: String?) = IterableFirebaseMessagingService.handleTokenRefresh()

    override fun onTokenRegistrationFailed(throwable: Throwable?) {
        Log.e("IterableHelper", "IterableAuthHandler onTokenRegistrationFailed", throwable)
    }

    override fun onTokenRegistrationSuccessful(token: String?) {
        Log.e("IterableHelper", "IterableAuthHandler onTokenRegistrationSuccessful")
    }

    /**
     * Gives up after 3000 ms; both a timeout and a null callback result fall back to the original
     * url.
     */
    override suspend fun fetchValue(url: String?) =
        withTimeoutOrNull(3000) {
            suspendCancellableCoroutine<String?> { cont ->
                IterableApi.getInstance().getAndTrackDeepLink(url,
                    object : IterableHelper.IterableActionHandler {
                        override fun execute(s: String?) {
                            // A callback that arrives after the timeout finds the continuation
                            // already cancelled, and its value is dropped.
                            cont.resume(s ?: url)
                        }
                    })
            }
        } ?: url

    // Shop banner messages are not displayed; each one is signalled here instead.
    private val tokenEvents = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * A signal is passed on only after 300 ms without another, so banners at 0, 100 and 200 ms
     * give one emission at about 500 ms.
     */
    val debouncedTokens = tokenEvents.asSharedFlow().debounce(300L)
    /**
     * isTextOnly needs an empty custom payload and isShopBanner needs a key in it, so no message
     * matches both; a payload with isShopBanner false is skipped.
     */
    override fun onNewInApp(message: IterableInAppMessage) =
        when {
            helper.isShopBanner(message) ->
                IterableInAppHandler.InAppResponse.SKIP.also {
                    // tryEmit always succeeds on this buffered flow; signals with no active
                    // collector are dropped.
                    tokenEvents.tryEmit(Unit)
                }
            helper.isTextOnly(message) ->
                IterableInAppHandler.InAppResponse.SHOW
            else -> IterableInAppHandler.InAppResponse.SKIP
        }

    val inAppManager: IterableInAppManager
        get() = IterableApi.getInstance().inAppManager

    /**
     * The SDK must be initialized here before the methods that call IterableApi.getInstance() are
     * used; a display interval of 0.0 puts no gap between in-app messages.
     */
    override fun init(applicationContext: Context) = IterableApi.initialize(
        applicationContext,
        "YOUR_ITERABLE_API_KEY",
        IterableConfig.Builder()
            .setLogLevel(Log.VERBOSE)
            .allowGlobalActionProtocol()
            .applyDefaults()
            .setInAppHandler(this)
            .setInAppDisplayInterval(0.0)
            .setUrlHandler(this)
            .setAuthHandler(this)
            .build()
    )

    override fun attach(event: TrackingEvent) {
        IterableApi.getInstance().track(event.name, event.json)
    }

    override fun handleIterableURL(uri: Uri, actionContext: IterableActionContext): Boolean =
        uri.host?.takeIf { uri.scheme == "globalaction" }?.let { host ->
            uri.queryParameterNames.mapNotNull {
                // getQueryParameter returns the first value, so a repeated key keeps only its
                // first occurrence.
                uri.getQueryParameter(it)?.let { v -> it to v }
            }.toMap().let {
                globalActionListener.onEvent(host, it)
                true
            }
        } ?: false

    companion object helper {
        fun IterableConfig.Builder.allowGlobalActionProtocol(): IterableConfig.Builder =
            setAllowedProtocols(arrayOf("globalaction"))

        /**
         * It returns the builder unchanged and adds no settings.
         */
        fun IterableConfig.Builder.applyDefaults() = this

        /**
         * The message must have no custom payload keys at all and must have HTML that is not null
         * or blank.
         */
        fun isTextOnly(message: IterableInAppMessage) =
            !message.customPayload.keys().hasNext() && !message.content.html.isNullOrBlank()

        /**
         * A missing key gives false; a value that getBoolean cannot read as a boolean, such as
         * "yes", is logged and also gives false.
         */
        fun isShopBanner(message: IterableInAppMessage) =
            if (!message.customPayload.has("isShopBanner")) false
            else try {
                message.customPayload.getBoolean("isShopBanner")
            } catch (t: JSONException) {
                Log.e("IterableHelper", "Unexpected value in isShopBanner field", t)
                false
            }
    }
}
