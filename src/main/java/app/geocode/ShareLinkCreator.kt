/*
 * Asks the backend to create an invite share link for a channel and an optional trip. It then logs
 * a share analytics event and returns the link URL, all on the IO dispatcher.
 */
package app.geocode

import analytics.EventTracker
import com.evrolor.common.CommonConst
import com.evrolor.common.network.ICommonAPI
import com.evrolor.common.network.requests.CreateLinkRequest
import com.evrolor.common.network.responses.CreateLinkResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import extensions.unwrap
import javax.inject.Inject

class ShareLinkCreator @Inject constructor(
	private val iCommonAPI: ICommonAPI,
	private val trackingHelper: EventTracker
) {

	/**
	 * id is the string sent as the request's source.
	 */
	enum class ShareChannel(val id: String) {
		MESSENGER("fbmessenger"),
		WHATSAPP("whatsapp"),
		SMS("sms"),
		EMAIL("email"),
		UNKNOWN("unknown")
	}

	suspend fun createInviteLink(
		channel: ShareChannel,
		tripId: Int? = null,
		isAuthorInvite: Boolean = false
	) = withContext(Dispatchers.IO) {
		val body = CreateLinkRequest()
		body.setSource(channel.id)
		// A missing trip is sent as 0.
		body.setTripId(tripId ?: 0)
		body.setIsAuthorInvite(isAuthorInvite)
		// If this call throws, the exception propagates, so the event below is tracked only once a
		// URL has been obtained.
		val url = unwrap<CreateLinkResponse>(iCommonAPI.postUserCreateLink(body)).url
		trackingHelper.trackNonInteractionEvent(
			CommonConst.ANALYTICS_ACTION_SHARE_BUTTON,
			CommonConst.ANALYTICS_LABEL_INVITE_SENT
		)
		// The last expression is the value that withContext, and so this function, returns.
		url
	}

}
