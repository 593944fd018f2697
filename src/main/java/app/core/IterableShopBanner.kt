/*
 * Holds the display fields of a shop banner along with the in-app message it came from; messageId
 * reads through to that message.
 */
package app.core

import com.iterable.iterableapi.IterableInAppMessage

data class IterableShopBanner(
    val inAppMessage: IterableInAppMessage,
    val title: String?,
    val subtitle: String?,
    val titleColor: Int?,
    val subtitleColor: Int?,
    val iconEmoji: String?,
    val rightImage: String?,
    val backgroundColor: Int?,
    val priority: Int,
    val globalActionUrl: String?
) {
    val messageId: String
        get() = inAppMessage.messageId
}
