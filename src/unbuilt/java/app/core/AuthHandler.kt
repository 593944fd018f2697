package app.core

import android.content.Context
import android.net.Uri
import android.util.Log
import app.support.c0_2
import app.support.c_2
import app.support.d_2
import app.support.e0_2
import app.support.e1_2
import app.support.g0_2
import app.support.h_2
import app.support.m_2
import app.support.o_2
import app.support.p_2
import app.support.u_2
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.json.JSONException
import org.json.JSONObject

class AuthHandler(
    private val globalActionListener: EventListener,
    private val jwtProvider: Named
) : ServiceBridge, m_2, c0_2, e1_2, p_2 {
    override fun handleAction(result: ResultCode?) =
        with(h_2.v()) {
            // A null result clears the user; the integration version is only sent when a user id
            // exists.
            val userId = result?.code?.toString()
            V(userId)
            if (userId != null) {
                k0(JSONObject().apply {
                    put("mobileIntegrationVersion", 1)
                })
            }
        }

    /**
     * A token is only handed out while a user is set, and asking with none throws.
     */
    override fun i() =
        if (h_2.v().B() == null) throw Exception("Requesting token for no user")
        else jwtProvider.name

    override fun b(action: c_2, actionContext: d_2) =
        action.e()?.run {
            globalActionListener.onEvent(this, mapOf())
            true
        } ?: false

    override fun c(throwable: Throwable?) {
        Log.e("IterableHelper", "IterableAuthHandler onTokenRegistrationFailed", throwable)
    }

    override fun j(token: String?) {
        Log.e("IterableHelper", "IterableAuthHandler onTokenRegistrationSuccessful")
    }

    /**
     * Gives up after 3000 ms; both a timeout and a null callback result fall back to the original
     * label.
     */
    override suspend fun fetchValue(label: String?) =
        withTimeoutOrNull(3000) {
            suspendCoroutine<String?> { cont ->
                h_2.v().o(label,
                    object : u_2 {
                        override fun a(s: String?) {
                            cont.resume(s ?: label)
                        }
                    })
            }
        } ?: label

    // Shop banner messages are not displayed; each one is signalled here instead.
    private val tokenEvents = MutableSharedFlow<Unit>()
    /**
     * Bursts of shop-banner signals within 300 ms collapse into one emission.
     */
    val debouncedTokens = tokenEvents.asSharedFlow().debounce(300L)
    override fun e(message: g0_2) =
        when {
            helper.isShopBanner(message) ->
                c0_2.a_2.SKIP.also {
                    // tryEmit on a flow without a buffer succeeds only while a collector is
                    // suspended waiting, so signals with no active collector are dropped.
                    tokenEvents.tryEmit(Unit)
                }
            // Only messages with no custom payload keys and non-blank text are shown; everything
            // else is skipped.
            helper.isTextOnly(message) ->
                c0_2.a_2.SHOW
            else -> c0_2.a_2.SKIP
        }

    val inAppManager: e0_2
        get() = h_2.v().t()

    override fun init(applicationContext: Context) = h_2.F(
        applicationContext,
        "YOUR_ITERABLE_API_KEY",
        o_2.b_2()
            .s(2)
            .allowGlobalActionProtocol()
            .applyDefaults()
            .r(this)
            .q(0.0)
            .t(this)
            .p(this)
            .n()
    )

    override fun attach(event: TrackingEvent) {
        h_2.v().Z(event.name, event.json)
    }

    /**
     * Only globalaction URIs that have a host are handled; the host names the action, and each
     * query parameter becomes an entry in the map. For a repeated parameter, getQueryParameter
     * returns its first value.
     */
    override fun h(uri: Uri, actionContext: d_2): Boolean =
        uri.host?.takeIf { uri.scheme == "globalaction" }?.let { host ->
            uri.queryParameterNames.mapNotNull {
                uri.getQueryParameter(it)?.let { v -> it to v }
            }.toMap().let {
                globalActionListener.onEvent(host, it)
                true
            }
        } ?: false

    companion object helper {
        fun o_2.b_2.allowGlobalActionProtocol(): o_2.b_2 =
            o(arrayOf("globalaction"))

        fun o_2.b_2.applyDefaults() = this

        fun isTextOnly(message: g0_2) =
            !message.g().keys().hasNext() && !message.e().a.isNullOrBlank()

        /**
         * A missing flag or a value that is not a boolean counts as not a shop banner, so a bad
         * payload never throws.
         */
        fun isShopBanner(message: g0_2) =
            if (!message.g().has("isShopBanner")) false
            else try {
                message.g().getBoolean("isShopBanner")
            } catch (t: JSONException) {
                Log.e("IterableHelper", "Unexpected value in isShopBanner field", t)
                false
            }
    }
}
