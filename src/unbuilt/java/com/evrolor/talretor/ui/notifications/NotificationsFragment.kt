/*
 * Shows notifications in a swipe-to-refresh RecyclerView and turns taps into tracking events plus
 * settings, search, profile or timeline navigation, or friend-request updates. The host activity
 * must implement OnNotificationListener, which onAttach enforces, and it receives scroll direction
 * and load-complete signals. A presenter injected through setPresenter is asked to reload on
 * resume, on swipe, on an "action_update_notifications" broadcast, after a successful friend
 * update and in markRead. Results come back through the ParentView callbacks fetchNotifications,
 * notifyNewNotifications and requestCompleted. The receiver is registered in onResume and removed
 * in onPause, so broadcasts are handled only while the fragment is resumed.
 */
package com.evrolor.talretor.ui.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.evrolor.common.bean.Notification
import com.evrolor.common.bean.UserItem
import com.evrolor.common.network.responses.EmptyResponse
import com.evrolor.common.tracking.TrackSession
import com.evrolor.common.utils.CampaignSingleton
import com.evrolor.common.utils.IntentDataHolder
import com.evrolor.common.utils.NetworkUtil
import com.evrolor.image.utils.ImageUtil
import com.evrolor.talretor.TalretorApplication
import com.evrolor.talretor.R
import com.evrolor.talretor.activities.TalretorBaseActivity
import com.evrolor.talretor.adapter.JournalNotificationAdapter
import com.evrolor.talretor.databinding.FragmentNotificationsBinding
import com.evrolor.talretor.fragments.RefreshFragment
import com.evrolor.talretor.helpers.ReactionHelper
import com.evrolor.talretor.interfaces.OnNotificationListener
import com.evrolor.talretor.network.entities.trip.RemoteTrip
import com.evrolor.talretor.network.model.request.friend.FriendRequest
import com.evrolor.talretor.network.retrofit.RestClient
import com.evrolor.talretor.ui.main.MainActivity
import com.evrolor.talretor.ui.settings.SettingsActivity
import com.evrolor.talretor.ui.userprofile.UserProfileFragment
import com.evrolor.talretor.ui.userprofile.UserProfilePresenter
import com.evrolor.talretor.ui.usersearch.UserSearchFilterType
import com.evrolor.talretor.utils.SPManager

import java8.util.function.Consumer
import java8.util.stream.StreamSupport

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NotificationsFragment : RefreshFragment(), NotificationsContract.ParentView,
    JournalNotificationAdapter.OnJournalNotificationListener {

    /**
     * The getter always yields null, so this fragment supplies no identifier to RefreshFragment.
     */
    override val identifier: String?
        get() = null

    /**
     * Null until onCreateView builds it, which is why every later use goes through a safe call or
     * a null check.
     */
    private var adapter: JournalNotificationAdapter? = null
    /**
     * Null until setPresenter runs; every use is a safe call or checked first, so reload requests
     * made before injection are silently dropped.
     */
    private var presenter: NotificationsContract.Presenter? = null

    private lateinit var binding: FragmentNotificationsBinding
    private lateinit var listener: OnNotificationListener

    /**
     * Each matching broadcast reloads the list; a key starting with "MOM_" also refreshes the user
     * profile. For example, key "MOM_X" triggers both calls, while key "REQUESTS" or no key
     * triggers only the reload.
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "action_update_notifications" && presenter != null) {
                presenter!!.loadNotifications()
                if (intent.hasExtra("extra_action_key")) {
                    val actionKey = intent.getStringExtra("extra_action_key")
                    if (actionKey!!.startsWith("MOM_")) {
                        presenter!!.updateUserProfile()
                    }
                }
            }
        }
    }

    /**
     * Throws before any other callback runs, because listener is lateinit and the scroll, resume
     * and load callbacks all call it without a check.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context is OnNotificationListener) {
            listener = context
        } else {
            throw RuntimeException(context!!.toString() + " must implement OnNotificationListener")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Handing the fragment to the binding lets the layout's data-binding expressions reach it.
        binding = FragmentNotificationsBinding.inflate(inflater, container, false)
        binding.fragment = this

        binding.swipeLayout.setColorSchemeColors(ContextCompat.getColor(getMActivity()!!, R.color.primary))
        binding.swipeLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                presenter?.loadNotifications()
            }
        })
        adapter = JournalNotificationAdapter(getMActivity(), this)
        binding.notificationsList.layoutManager = LinearLayoutManager(getMActivity())
        binding.notificationsList.adapter = adapter
        // Positive dy calls onScrollUp; zero or negative dy calls onScrollDown, so a zero-delta
        // scroll event is reported as down.
        binding.notificationsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0) {
                    listener.onScrollUp()
                } else {
                    listener.onScrollDown()
                }
            }
        })
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Registration here is paired with unregisterReceiver in onPause, so each resume adds
        // exactly one registration.
        getMActivity()!!.registerReceiver(
            broadcastReceiver,
            IntentFilter("action_update_notifications")
        )
        presenter?.loadNotifications()
        // Sends null immediately, before any result arrives; notifyNewNotifications later reports
        // true or false for the finished load.
        listener.onNotificationLoadComplete(null)
    }

    override fun onPause() {
        super.onPause()
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; catching it lets onPause finish instead of crashing.
        try {
            getMActivity()!!.unregisterReceiver(broadcastReceiver)
        } catch (ex: IllegalArgumentException) {
            ex.printStackTrace()
        }
    }


    /**
     * RefreshFragment's refresh hook runs the same reload as the swipe listener.
     */
    override fun onRefresh() {
        presenter?.loadNotifications()
    }

    override fun setPresenter(presenter: NotificationsContract.Presenter) {
        this.presenter = presenter
    }

    override fun notifyNewNotifications(hasNewNotifications: Boolean) {
        listener.onNotificationLoadComplete(hasNewNotifications)
    }

    /**
     * The offline banner needs both no connection and an empty list, while the empty view needs
     * only an empty list. Offline with 0 items shows both, online with 0 shows only the empty
     * view, and offline with 3 shows neither. Trip ids are set before the notifications, then the
     * whole list is rebound.
     */
    override fun fetchNotifications(
        notifications: ArrayList<Notification>,
        myTripIds: ArrayList<Int>
    ) {
        binding.rlNotificationsOffline.visibility =
            if (!NetworkUtil.isOnline(getMActivity()) && notifications.isEmpty())
                View.VISIBLE
            else
                View.GONE

        binding.emptyNotifications.visibility =
            if (notifications.size == 0)
                View.VISIBLE
            else
                View.GONE

        adapter?.setMyTripIds(myTripIds)
        adapter?.setNotifications(notifications)
        adapter?.notifyDataSetChanged()
    }

    override fun requestCompleted() {
        // The spinner is cleared only if it is showing, so this callback is harmless after a load
        // that was not started by a swipe.
        if (binding.swipeLayout.isRefreshing) {
            binding.swipeLayout.isRefreshing = false
        }
    }

    override fun onSyncNotification(
        friendRequest: FriendRequest,
        notification: Notification,
        isIgnore: Boolean
    ) {
        // Tracking depends on isIgnore: true sends category "button" with
        // "ignore_notification_request", and false sends "retention" with "user_interaction".
        trackingHelper().trackEvent(
            if (isIgnore) "button" else "retention",
            if (isIgnore) "ignore_notification_request" else "user_interaction"
        )
        val restClient = RestClient.getInstance(getMActivity()!!)
        restClient.talretorAPI.updateFriend(friendRequest).enqueue(object : Callback<EmptyResponse> {
            override fun onResponse(
                call: Call<EmptyResponse>,
                response: Response<EmptyResponse>
            ) {
                // The response can arrive after the fragment has left its activity, so a null
                // activity ends the callback before anything touches it.
                if (getMActivity() == null) return
                if (response.isSuccessful) {
                    // On success the "action_update_trip" service runs with an empty Bundle, then
                    // the list is reloaded to reflect the changed request.
                    getMActivity()!!.provideApp().runService(arrayOf("action_update_trip"), Bundle(), false)
                    presenter?.loadNotifications()
                } else if (isAdded) {
                    // HTTP errors show the server's message, with main_offline as the fallback
                    // text, and only while the fragment is still added.
                    Toast.makeText(
                        getMActivity()!!, NetworkUtil.getErrorMessage(
                            RestClient.retrofit(),
                            response, getString(R.string.main_offline)
                        ), Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<EmptyResponse>, throwable: Throwable) {
                // Transport failures show only the generic offline text, and only while the
                // fragment is attached.
                if (!isAdded || getMActivity() == null) return
                Toast.makeText(getMActivity()!!, getString(R.string.main_offline), Toast.LENGTH_SHORT)
                    .show()
            }
        })

    }

    override fun onSingleContentClick(notification: Notification, id: Int) {
        super.onSingleContentClick(notification, id)
    }

    override fun onUserItemClick(key: String, campaign: String?, userItem: UserItem?) {
        // The campaign is stored globally before tracking, so later screens opened from here can
        // read it.
        CampaignSingleton.getInstance().setCampaign(campaign)
        trackingHelper().trackTalretorEvent(
            "notification_open",
            key,
            TrackSession(provideApp(), null, campaign, null)
        )
        // Offline taps are tracked but open nothing. A UserProfilePresenter is built for the new
        // fragment before it is opened, and this fragment keeps no reference to it.
        if (NetworkUtil.isOnline(getMActivity()!!)) {
            val userProfileFragment =
                UserProfileFragment.newInstance(false, userItem)
            UserProfilePresenter(getMActivity()!! as MainActivity, userProfileFragment)
            (getMActivity() as MainActivity).openNewContentFragment(userProfileFragment)
        }
    }

    override fun onOnBoardingNotiClick(key: String, campaign: String?) {
        CampaignSingleton.getInstance().setCampaign(campaign)
        trackingHelper().trackTalretorEvent(
            "notification_open",
            key,
            TrackSession(provideApp(), null, campaign, null)
        )
        // The key is marked read locally before routing, so any key, including one no branch below
        // matches, is tracked and marked read.
        SPManager.getInstance(getMActivity()).setLocalNotificationRead(key)
        // The three settings keys differ only in the "FOCUS" extra: none for the picture,
        // "change_email" and "about_me".
        when (key) {
            "ONBOARD_ADD_PROFILE_PICTURE" -> {
                val settingsIntent = Intent(getMActivity(), SettingsActivity::class.java)
                getMActivity()!!.startActivity(settingsIntent)
            }
            "ONBOARD_CHANGE_EMAIL" -> {
                val settingsIntent = Intent(getMActivity(), SettingsActivity::class.java)
                settingsIntent.putExtra("FOCUS", "change_email")
                getMActivity()!!.startActivity(settingsIntent)
            }
            "ONBOARD_ADD_PROFILE_DESC" -> {
                val settingsIntent = Intent(getMActivity(), SettingsActivity::class.java)
                settingsIntent.putExtra("FOCUS", "about_me")
                getMActivity()!!.startActivity(settingsIntent)
            }
            "ONBOARD_FOLLOW_FRIENDS" -> (getMActivity() as TalretorBaseActivity).intentHelper.searchUsers(
                getMActivity(),
                0,
                0,
                null,
                UserSearchFilterType.DEFAULT
            )
            "ONBOARD_LIKE_COMMENT" -> {
                // This branch requires a connection, a loaded own profile and a presenter; if any
                // is missing the tap is only tracked and marked read.
                if (NetworkUtil.isOnline(getMActivity())
                    && TalretorApplication.ownUserProfile != null && presenter != null
                ) {
                    val restClient = RestClient.getInstance(
                        getMActivity()!!
                    )
                    // The consumer opens the first returned trip at index 0; an empty list leaves
                    // the screen unchanged.
                    presenter!!.fetchFollowingTrips(restClient.talretorAPI,
                        TalretorApplication.ownUserProfile?.userId ?: 0, object : Consumer<List<RemoteTrip>> {
                            override fun accept(trips: List<RemoteTrip>) {
                                if (!trips.isEmpty()) {
                                    presenter?.openTimeline(trips[0], 0)
                                }
                            }
                        }
                    )
                }
            }
        }
    }

    override fun onNotificationClick(notification: Notification) {
        CampaignSingleton.getInstance().setCampaign(notification.campaign)
        trackingHelper().trackTalretorEvent(
            "notification_open", notification.key,
            TrackSession(provideApp(), null, notification.campaign, null)
        )
        // The extras use the same "extra_action_key" name the broadcast receiver reads; friendUser
        // is stored through IntentDataHolder.putData and passed as the string it returns.
        val extras = Bundle()
        extras.putString("extra_action_key", notification.key)
        extras.putString("extra_campaign", notification.campaign)
        extras.putInt("extra_trip_id", notification.tripId)
        extras.putInt("extra_entry_id", notification.tripEntryId)
        extras.putInt("extra_user_id", notification.userId)
        extras.putString("extra_user", IntentDataHolder.putData(notification.friendUser))
        extras.putString("extra_url", notification.url)
        (getMActivity() as TalretorBaseActivity).intentHelper.handleActionKey(getMActivity(), extras)

        // For these three keys a timeline for the notification's trip and entry is opened with
        // true, in addition to the handleActionKey routing above.
        if (notification.key == "REQUESTS" || notification.key == "TRIP_INVITE" ||
            notification.key == "AUTHOR_INVITE"
        ) {
            (getMActivity() as TalretorBaseActivity).intentHelper.openTimeline(
                getMActivity(), notification.tripId, notification.tripEntryId, true, null,
                null
            )
        }
    }

    override fun onLoadImage(guid: String?, imageView: ImageView, isCircle: Boolean) {
        // isCircle picks a circular crop; otherwise the image is drawn with rounded corners.
        if (isCircle) {
            ImageUtil.getInstance(getMActivity()).loadPictureIntoViewCircle(guid, imageView)
        } else {
            ImageUtil.getInstance(getMActivity()).loadPictureIntoViewRounded(guid, imageView)
        }
    }

    override fun onReaction(likeIconId: Int, imageView: ImageView) {
        // ReactionHelper maps the reaction id to a drawable resource.
        imageView.setImageResource(ReactionHelper.getReactionIcon(likeIconId))

    }

    /**
     * Only the five onboarding keys are marked read; other notifications are untouched here. With
     * a null adapter nothing is marked, but the list is still reloaded.
     */
    fun markRead() {
        if (adapter != null) {
            // Onboarding notifications are only marked as read locally
            StreamSupport.stream(adapter?.notifications)
                .filter { notification -> notification.key == "ONBOARD_ADD_PROFILE_DESC" ||
                        notification.key == "ONBOARD_ADD_PROFILE_PICTURE" ||
                        notification.key == "ONBOARD_FOLLOW_FRIENDS" ||
                        notification.key == "ONBOARD_LIKE_COMMENT" ||
                        notification.key == "ONBOARD_CHANGE_EMAIL" }
                .forEach { notification ->
                    SPManager.getInstance(getMActivity()).setLocalNotificationRead(notification.key)
                }
        }
        presenter?.loadNotifications()
    }
    override fun onDismiss() {}

    override fun requestInProgress() {
    }

    companion object {
        /**
         * Takes no arguments, so the fragment is created with no Bundle.
         */
        fun newInstance(): NotificationsFragment {
            return NotificationsFragment()
        }
    }
}
