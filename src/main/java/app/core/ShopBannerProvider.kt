/*
 * Turns the in-app manager's messages into a sorted list of shop banners and publishes a fresh
 * list whenever something may have changed. getState merges three triggers into one flow: a
 * one-off start signal, the helper's debouncedTokens flow and the in-app manager's listener
 * callbacks. BannerFlow wraps that flow, and its collector ignores each trigger value and
 * re-parses every current message. In the companion object, parseBanners keeps messages that
 * AuthHandler.isShopBanner accepts, parseBanner checks each payload and reports bad fields through
 * a callback, and two comparators set the order. dismiss and setListener act on single banners.
 */
package app.core

import android.graphics.Color
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.iterable.iterableapi.IterableApi
import com.iterable.iterableapi.IterableInAppManager
import com.iterable.iterableapi.IterableInAppMessage
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.*
import java.net.MalformedURLException
import java.net.URL

/**
 * ShopBannerProvider extracts banner data from Iterable in-app messages
 */
class ShopBannerProvider(private val realIterableHelper: AuthHandler) : SessionController {


    @OptIn(ExperimentalCoroutinesApi::class)
    override fun getState(): Flow<List<IterableShopBanner>>
        {
            // merge collects all three sources at once and passes on whichever emits. The leading
            // flow { emit(Unit) } means a collector gets a first list even if the other two
            // sources never emit. Every trigger causes a full re-read, so a burst of triggers
            // yields repeated lists, not incremental changes.
            return merge(
                flow { emit(Unit) }, // initial-state emission
                realIterableHelper.debouncedTokens, // re-emit whenever the helper's flow emits
                callbackFlow {
                    // re-emit on in-app listener state change
                    val listener = IterableInAppManager.Listener {
                        // trySend does not suspend. If the callbackFlow buffer is full, the signal
                        // is dropped, and a trigger already queued will still cause a full
                        // re-read.
                        trySend(Unit)
                    }
                    realIterableHelper.inAppManager.addListener(listener)
                    // awaitClose keeps the callbackFlow open until collection is cancelled.
                    // Removing the listener here ties its registration to the collection, so each
                    // collector of getState adds and later removes its own listener.
                    awaitClose {
                        realIterableHelper.inAppManager
                            .removeListener(listener)
                    }

                }
            )
                .let {
                    // The merged flow carries Unit and token values alike. BannerFlow treats them
                    // only as signals to rebuild the list.
                    BannerFlow(
                        upstream = it,
                        provider = this
                    )
                }

        }

    private class BannerFlow(
        val upstream: Flow<Any>,
        val provider: ShopBannerProvider
    ) : Flow<List<IterableShopBanner>> {

        /**
         * Each call to collect starts a new, independent collection of upstream in the caller's
         * coroutine.
         */
        override suspend fun collect(collector: FlowCollector<List<IterableShopBanner>>) {
            upstream
                .collect(BannerFlowCollector(collector, provider))
        }
    }

    private class BannerFlowCollector(
        val collector: FlowCollector<List<IterableShopBanner>>,
        val provider: ShopBannerProvider
    ) : FlowCollector<Any> {

        /**
         * value is ignored, and the list is always rebuilt from the manager's current messages. A
         * bad payload is sent to Crashlytics instead of being thrown, so it drops that banner
         * without ending the flow.
         */
        override suspend fun emit(value: Any) {
            val liveBanners = ShopBannerProvider.parseBanners(
                provider.realIterableHelper.inAppManager
            ) { exception: Exception ->
                FirebaseCrashlytics.getInstance().recordException(exception)
            }
            // emit suspends until the downstream collector takes the list, so a slow consumer also
            // holds back upstream collection.
            collector.emit(liveBanners)
        }

    }

    override fun start() {
    }

    /**
     * Removes the banner's in-app message from the in-app manager; the manager's listeners are
     * told, so the state flow re-reads the messages without it.
     */
    override fun dismiss(banner: IterableShopBanner) {
        realIterableHelper.inAppManager.removeMessage(banner.inAppMessage)
    }

    /**
     * Handles a banner click: uses the banner's global action link if present,
     * otherwise passes the banner's in-app message to the in-app manager
     * @param shopBanner Banner that was clicked
     */
    override fun setListener(shopBanner: IterableShopBanner) {
        val actionUrl = shopBanner.globalActionUrl
        if (actionUrl != null) {
            IterableApi.getInstance().handleAppLink(actionUrl)
        } else {
            // This path uses the IterableApi singleton's in-app manager, not
            // realIterableHelper.inAppManager as used elsewhere. It passes false and no click
            // callback.
            IterableApi.getInstance().inAppManager
                .showMessage(shopBanner.inAppMessage, false, null)
        }
    }

    companion object {
        private class PriorityComparator : java.util.Comparator<IterableShopBanner> {

            override fun compare(o1: IterableShopBanner, o2: IterableShopBanner): Int {
                // The arguments are swapped to sort in descending order. For example, priority 5
                // sorts before priority 1.
                return o2.priority.compareTo(o1.priority)
            }

        }

        private class FallbackComparator(private val comparator: java.util.Comparator<IterableShopBanner>) :
            java.util.Comparator<IterableShopBanner> {
            override fun compare(o1: IterableShopBanner, o2: IterableShopBanner): Int {
                var result = comparator.compare(o1, o2)
                if (result != 0) return result

                // Ties on priority are broken by createdAt, newest first. For example, two
                // priority-0 banners created at t1 < t2 sort as the t2 banner, then the t1 banner.
                result =
                    o2.inAppMessage.createdAt.compareTo(o1.inAppMessage.createdAt)
                return result
            }

        }

        fun parseBanners(
            inAppManager: IterableInAppManager,
            recordException: (Exception) -> Unit
        ): List<IterableShopBanner> {
            val messages = inAppManager.messages
            val shopBannerMessages = ArrayList<IterableInAppMessage>()
            for (message in messages) {
                // parseBanner repeats this check, so that check only matters for callers that use
                // parseBanner directly.
                if (AuthHandler.isShopBanner(message)) {
                    shopBannerMessages.add(message)
                }
            }
            val result = ArrayList<IterableShopBanner?>()
            for (message in shopBannerMessages) {
                result.add(parseBanner(message, recordException))
            }
            // parseBanner returns null for rejected messages, and filterNotNull drops them.
            // sortedWith is stable, so banners equal in both priority and createdAt keep the
            // manager's order.
            return result.filterNotNull().sortedWith(
                FallbackComparator(PriorityComparator())
            ) // Sort in descending priority-order with in-app message fallback order
        }

        fun parseBanner(
            inAppMessage: IterableInAppMessage,
            recordException: (e: Exception) -> Unit
        ): IterableShopBanner? {
            val customPayload = inAppMessage.customPayload

            if (!AuthHandler.isShopBanner(inAppMessage)) {
                IllegalArgumentException("Iterable:Banner:IsNotShopBanner")
                    .let { recordException(it) }
                return null
            }

            // optString falls back to "" when the key is missing, so a missing title and an empty
            // title are handled the same way.
            val title = customPayload.optString("title", "").stripHtml()
            val subtitle = customPayload.optString("subtitle", "").stripHtml()

            // Only one of the two must have text. For example, title "" with subtitle "Sale" is
            // accepted.
            if (title.isBlank() && subtitle.isBlank()) {
                IllegalArgumentException("Iterable:Banner:TitleAndSubtitleEmptyOrNil")
                    .let { recordException(it) }
                return null
            }

            var globalActionUrl :String? = null
            // An absent key is allowed. A key that is present but blank after trimming rejects the
            // whole banner.
            if ( customPayload.has("globalActionLink") ) {
                val globalActionLink = customPayload.optString("globalActionLink", "")
                val trimmed = globalActionLink.trim()
                if (trimmed.isNotEmpty()) {
                    globalActionUrl = trimmed
                    if (!trimmed.startsWith("globalaction://")) {
                        // Validate URL
                        try {
                            URL(trimmed)
                        } catch (e: MalformedURLException) {
                            // Invalid URL
                            IllegalArgumentException(
                                "Iterable:Banner:globalActionLink:UnexpectedValue",
                                e
                            ).let { ex -> recordException(ex) }
                            Log.e(
                                "IterableHelper",
                                "Unexpected value for globalActionLink: $globalActionLink",
                                e
                            )
                            // A bad link rejects the whole banner. A bad color or image only
                            // clears that one field.
                            return null
                        }
                    }
                } else { // empty globalAction link supplied
                    IllegalArgumentException("Iterable:Banner:globalActionLink:EmptyString")
                        .let { ex -> recordException(ex) }
                    return null
                }
            } // else `globalAction` link is allowed to be omitted

            // ifBlank turns a missing or blank value into null, so the field is left unset instead
            // of being reported.
            val titleColorString = customPayload.optString("titleColor", "").ifBlank { null }
            val titleColor = titleColorString?.let { colorString ->
                try {
                    // Color.parseColor accepts forms such as #RRGGBB, #AARRGGBB and named colors.
                    // Any other value throws IllegalArgumentException, which is reported, and the
                    // color becomes null while the banner is kept.
                    Color.parseColor(colorString)
                } catch (e: IllegalArgumentException) {
                    // Invalid color
                    IllegalArgumentException(
                        "Iterable:Banner:titleColor:UnexpectedValue",
                        e
                    ).let { ex -> recordException(ex) }
                    Log.e(
                        "IterableHelper",
                        "Unexpected value for titleColor: $colorString",
                        e
                    )
                    null
                }
            }

            val subtitleColorString = customPayload.optString("subtitleColor", "").ifBlank { null }
            val subtitleColor = subtitleColorString?.let { colorString ->
                try {
                    // Same handling as titleColor: an unparsable value is reported and logged, and
                    // the subtitle color becomes null.
                    Color.parseColor(colorString)
                } catch (e: IllegalArgumentException) {
                    // Invalid color
                    IllegalArgumentException(
                        "Iterable:Banner:subtitleColor:UnexpectedValue",
                        e
                    ).let { ex -> recordException(ex) }
                    Log.e(
                        "IterableHelper",
                        "Unexpected value for subtitleColor: $colorString",
                        e
                    )
                    null
                }
            }

            val backgroundColorString = customPayload.optString("backgroundColor", "").ifBlank { null }
            val backgroundColor = backgroundColorString?.let { colorString ->
                try {
                    // Same handling as the other colors: an unparsable value is reported and
                    // logged, and the background color becomes null.
                    Color.parseColor(colorString)
                } catch (e: IllegalArgumentException) {
                    // Invalid color
                    IllegalArgumentException(
                        "Iterable:Banner:backgroundColor:UnexpectedValue",
                        e
                    ).let { ex -> recordException(ex) }
                    Log.e(
                        "IterableHelper",
                        "Unexpected value for backgroundColor: $colorString",
                        e
                    )
                    null
                }
            }

            // The emoji is not checked beyond blankness.
            val iconEmoji = customPayload.optString("iconEmoji", "").ifBlank { null }

            // Unlike globalActionLink, a blank or malformed rightImage is reported and becomes
            // null, but the banner is still built. Unlike the colors, a blank value that is
            // present is reported.
            var rightImage = if (customPayload.has("rightImage")) {
                val rightImageValue = customPayload.optString("rightImage", "")
                val trimmed = rightImageValue.trim()
                if (trimmed.isNotEmpty()) {
                    // Validate URL
                    try {
                        URL(trimmed)
                        // The trimmed string is stored. The log below shows the untrimmed
                        // original.
                        trimmed
                    } catch (e: MalformedURLException) {
                        // Invalid URL
                        IllegalArgumentException(
                            "Iterable:Banner:rightImage:UnexpectedValue",
                            e
                        ).let { ex -> recordException(ex) }
                        Log.e(
                            "IterableHelper",
                            "Unexpected value for rightImage: $rightImageValue",
                            e
                        )
                        null
                    }
                } else { // empty rightImage supplied
                    IllegalArgumentException("Iterable:Banner:rightImage:EmptyString")
                        .let { ex -> recordException(ex) }
                    null
                }
            } else {null}

            // optInt returns 0 when priority is missing or not numeric, which sorts the banner
            // among the lowest priorities.
            val priority = customPayload.optInt("priority", 0)

            // Every field that is still null here was either absent from the payload or failed its
            // check, and each failure was already reported through recordException.
            val banner = IterableShopBanner(
                inAppMessage = inAppMessage,
                title = title,
                subtitle = subtitle,
                titleColor = titleColor,
                subtitleColor = subtitleColor,
                iconEmoji = iconEmoji,
                rightImage = rightImage,
                backgroundColor = backgroundColor,
                priority = priority,
                globalActionUrl = globalActionUrl
            )

            return banner
        }
    }
}
