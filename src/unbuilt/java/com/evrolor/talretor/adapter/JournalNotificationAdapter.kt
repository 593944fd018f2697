/*
 * Adds app-specific behaviour to the shared NotificationAdapter by overriding bindMore for each
 * notification. Every notification gets the app logo. Author and trip invites get accept and
 * ignore buttons, which both report through onSyncNotification using one shared FriendRequest.
 * Keys starting with "ONBOARD_" make the whole row report its key and campaign.
 * OnJournalNotificationListener extends the base listener with a default onSingleContentClick,
 * which records the tapped entry on the notification before passing it on to onNotificationClick.
 */
package com.evrolor.talretor.adapter

import android.content.Context
import android.view.View

import com.evrolor.common.adapters.NotificationAdapter
import com.evrolor.common.bean.Notification
import com.evrolor.common.databinding.ItemNotificationBinding
import com.evrolor.talretor.R
import com.evrolor.talretor.network.model.request.friend.FriendRequest

class JournalNotificationAdapter(private val context: Context, private val listener: OnJournalNotificationListener) : NotificationAdapter(context, listener) {

    override fun bindMore(binding: ItemNotificationBinding, notification: Notification) {
        binding.tvLogo.setCFTVText(R.string.icon_talretor)
        binding.tvLogo.setBackgroundResource(R.drawable.circle_talretor_default)
        // Assigned once, in whichever invite branch runs. For any other key, this method sets
        // neither the button text nor the button listeners.
        val request: FriendRequest
        when (notification.key) {
            "AUTHOR_INVITE" -> {
                binding.btnAccept.text = context.getString(R.string.main_collaborate)

                request = FriendRequest()
                request.userId = notification.friendUserId
                request.tripId = notification.tripId
                // Only author invites set this flag, which is what separates them from trip
                // invites in the request that is sent.
                request.isAuthorInivite = true

                binding.btnAccept.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // Both buttons share this request, so isRemove reflects only the latest
                        // tap. Accept sends isRemove false with isIgnore false, and ignore sends
                        // true with true.
                        request.isRemove = false

                        listener.onSyncNotification(request, notification, false)
                    }
                })

                binding.btnIgnore.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        request.isRemove = true

                        listener.onSyncNotification(request, notification, true)
                    }
                })
            }
            "TRIP_INVITE" -> {
                // The button reads accept when the trip id is in myTripIds, and follow otherwise.
                binding.btnAccept.text = if (myTripIds.contains(notification.tripId)) context.getString(R.string.main_accept) else
                    context.getString(R.string.main_follow)

                request = FriendRequest()
                request.userId = notification.friendUserId
                request.tripId = notification.tripId

                binding.btnAccept.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        request.isRemove = false

                        listener.onSyncNotification(request, notification, false)
                    }
                })

                binding.btnIgnore.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        request.isRemove = true

                        listener.onSyncNotification(request, notification, true)
                    }
                })
            }
        }

        // This is a prefix match, so any key that begins with "ONBOARD_" makes the whole row
        // clickable.
        if (notification.key.startsWith("ONBOARD_")) {
            binding.root.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    listener.onOnBoardingNotiClick(notification.key, notification.campaign)
                }
            })
        }
    }

    interface OnJournalNotificationListener : NotificationAdapter.OnNotificationsListener {

        fun onSyncNotification(friendRequest: FriendRequest, notification: Notification, isIgnore: Boolean)

        /**
         * tripEntryId is set only when content has at least one entry, and index must then lie
         * within entries. With null or empty entries the id is left unchanged, and
         * onNotificationClick is called in either case.
         */
        override fun onSingleContentClick(notification: Notification, index: Int) {
            val entries = if (notification.content?.entries?.isNotEmpty() == true) notification.content?.entries else null
            entries?.let { notification.tripEntryId = entries[index].entryId }

            onNotificationClick(notification)
        }
    }
}
