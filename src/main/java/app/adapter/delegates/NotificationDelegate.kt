/*
 * Binds notification rows for the base notification delegate. Every row gets the same icon, and
 * the notification key decides what else happens. Trip and author invites make the two buttons
 * send a FriendTripUpdateRequest to the listener, one to respond and one to ignore. A key starting
 * with ONBOARD_ makes the whole row report its key and campaign. Any other key gets only the icon.
 */
package app.adapter.delegates

import app.res.DrawableResources
import app.res.StringResources
import app.ui.binding.NotificationBinding
import app.ui.notification.BaseNotificationDelegate
import com.evrolor.common.bean.ActionKey
import com.evrolor.common.bean.Notification
import com.evrolor.talretor.network.model.request.friend.FriendTripUpdateRequest

class NotificationDelegate constructor(private val listener: NotificationListener, private val myTripIds: List<Int>): BaseNotificationDelegate(listener)
{

	override fun bind(binding: NotificationBinding, notification: Notification)
	{
		val context = binding.root.context

		binding.icon.setImageResource(DrawableResources.icon_talretor)
		binding.icon.setBackgroundResource(DrawableResources.circle_talretor_default)

		when
		{
			notification.key == ActionKey.TRIP_INVITE ->
			{
				// The label depends on myTripIds, which is fixed at construction: a trip already
				// in that list shows accept, and any other trip shows follow.
				val isTripFollowed = myTripIds.contains(notification.tripId)
				binding.primaryButton.text = context.getString(if (isTripFollowed) StringResources.main_accept else StringResources.main_follow)
				// Both buttons share one request object. Each click sets isRemove just before the
				// call, so the value the request holds is whatever the last tap set.
				val invite = FriendTripUpdateRequest()
				invite.userId = notification.friendUserId
				invite.tripId = notification.tripId

				binding.primaryButton.setOnClickListener {
					invite.isRemove = false
					listener.respondToInvite(invite, notification, false)
				}

				binding.secondaryButton.setOnClickListener {
					invite.isRemove = true
					listener.respondToInvite(invite, notification, true)
				}
			}

			notification.key == ActionKey.AUTHOR_INVITE ->
			{
				binding.primaryButton.text = context.getString(StringResources.main_collaborate)
				val invite = FriendTripUpdateRequest()
				invite.userId = notification.friendUserId
				invite.tripId = notification.tripId
				// Works like a trip invite, except that the request is flagged as an author invite
				// and the label is always collaborate.
				invite.setIsAuthorInivite(true)

				binding.primaryButton.setOnClickListener {
					invite.isRemove = false
					listener.respondToInvite(invite, notification, false)
				}

				binding.secondaryButton.setOnClickListener {
					invite.isRemove = true
					listener.respondToInvite(invite, notification, true)
				}
			}

			notification.key.startsWith("ONBOARD_") ->
			{
				binding.root.setOnClickListener { listener.onNotificationClicked(notification.key, notification.campaign) }
			}
		}
	}

	interface NotificationListener: BaseNotificationDelegate.Listener
	{
		fun respondToInvite(friendTripUpdateRequest: FriendTripUpdateRequest, notification: Notification, isIgnore: Boolean)

		abstract class EntrySelector
		{
			companion object {

				/**
				 * Stores the chosen entry's id on the notification and then always opens it. Null
				 * content, null entries or an empty list skip the id step. Otherwise index must be
				 * within entries, or the lookup throws.
				 */
				@JvmStatic
				fun selectEntryAndNotify(listener: NotificationListener, notification: Notification, index: Int)
				{
					if (notification.content?.entries?.isEmpty() == false)
					{
						notification.tripEntryId = notification.content.entries!![index].entryId
					}

					listener.openNotification(notification);
				}
			}
		}
	}
}
