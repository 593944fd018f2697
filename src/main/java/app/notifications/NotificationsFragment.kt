/*
 * Shows the user's notification list and turns taps on its rows into tracking, preference resets
 * and navigation. A presenter is handed in through setPresenter and calls back showNotifications,
 * which updates the empty and offline views and fills the adapter. The adapter calls this fragment
 * back through the notification and selling-point listener methods. Every presenter call goes
 * through a nullable reference, so nothing syncs until setPresenter has run. The host activity
 * must implement BooleanListener, and a broadcast receiver is registered in onResume and
 * unregistered in onPause to trigger resyncs.
 */
package app.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui2.NotificationAdapter
import app.image.glide.ImageUtil
import app.network.api.TalretorApi
import app.callbacks.BooleanListener
import com.evrolor.common.CommonConst
import com.evrolor.common.bean.ActionKey
import com.evrolor.talretor.Const
import com.evrolor.talretor.interfaces.OnScrollDetectedListener
import app.databinding.FragmentNotificationsBinding
import app.adapter.delegates.NotificationDelegate
import app.adapter.delegates.SellingPointAdapterDelegate as SellingPointDelegate
import app.journal.AppNavigator
import app.journal.PremiumPromptManager
import app.journal.ReactionResources
import app.journal.TripHelper
import app.reminders.AppPrefs
import app.profile2.UserProfileRepository
import app.resources6.ColorResources
import usersearch.SearchMode
import app.reminder.SyncService
import app.userprofile.inject.UserProfilePresenter
import app.ui.DataRegistry
import app.ui.DeviceUtils
import app.ui.SessionState

import com.evrolor.common.TypedResult
import com.evrolor.common.bean.Notification
import com.evrolor.common.base.BaseApplication
import com.evrolor.common.tracking.TrackSession
import com.evrolor.common.bean.UserItem
import com.evrolor.common.helpers.AnonymousLoginGate
import com.evrolor.talretor.network.entities.trip.RemoteTrip
import com.evrolor.talretor.network.entities.user.PublicProfileImpl
import com.evrolor.talretor.network.model.request.friend.FriendTripUpdateRequest
import com.evrolor.talretor.ui.main.MainActivity
import com.evrolor.talretor.ui.settings.SettingsActivity
import com.evrolor.talretor.ui.userprofile.UserProfileFragment

import java8.util.function.Consumer

import javax.inject.Inject

import kotlinx.coroutines.launch

/**
 * The fragment acts as the presenter's view and as the listener for both row types, which is why
 * onCreateView passes this to the adapter twice.
 */
class NotificationsFragment : BaseNotificationsFragment(), NotificationsView,
    NotificationDelegate.NotificationListener,
    SellingPointDelegate.SellingPointListener {

    @Inject
    lateinit var sellingPointsHelper: PremiumPromptManager
    @Inject
    lateinit var anonymousController: AnonymousLoginGate
    @Inject
    lateinit var intentHelper: AppNavigator
    @Inject
    lateinit var talretorTripsSync: SyncService
    @Inject
    lateinit var iTalretorAPI: TalretorApi
    @Inject
    lateinit var spManager: AppPrefs
    @Inject
    lateinit var userProfileRepo: UserProfileRepository
    @Inject
    lateinit var tripHelper: TripHelper
    @Inject
    lateinit var imageLoader: ImageUtil
    private lateinit var adapter: NotificationAdapter
    private lateinit var binding: FragmentNotificationsBinding
    private lateinit var listener: BooleanListener
    /**
     * Stays null until setPresenter is called, and each use goes through a null check, so syncs
     * requested before then do nothing.
     */
    private var presenter: NotificationsPresenter? = null
    /**
     * Runs while the fragment is being constructed, before onAttach. The handle is passed on to
     * showPremiumPrompt when a selling point is tapped.
     */
    private val lifecycleHandle = PremiumPromptManager.registerLauncher(this)

//region ----------------------------Loading Data -------------------------------//

    override fun refreshContent() {
        // Does nothing while no presenter is set.
        presenter?.syncNotifications()
    }

    override fun showNotifications(notifications: List<Notification>, myTripIds: List<Int>) {
        //No Internet Connection Layout
        binding.offlineView.visibility = if (DeviceUtils.isOnline(mActivity) || notifications.isNotEmpty()) View.GONE else View.VISIBLE
        // The empty view depends only on the list, so an offline device with no notifications
        // shows both views. Offline with three cached notifications hides the offline view.
        binding.emptyView.visibility = if (notifications.isEmpty()) View.VISIBLE else View.GONE
        // The caller's trip ids go to the adapter along with the rows.
        adapter.updateItems(notifications, myTripIds)
    }

//endregion Loading Data

//region -------------------------Presentation -------------------------------//

    override fun setLikeIcon(likeIconId: Int, imageView: ImageView) {
        // Turns the reaction id into a drawable through ReactionResources.
        imageView.setImageResource(ReactionResources.INSTANCE.getReactionIcon(likeIconId))
    }

    override fun showLoading() {
        binding.swipeRefresh.isRefreshing = true
    }

    override fun hideLoading() {
        // Clears the spinner only if it is showing.
        if (binding.swipeRefresh.isRefreshing) {
            binding.swipeRefresh.isRefreshing = false
        }
    }

    /**
     * Forwards to the host activity set in onAttach. A call before attach throws, because the
     * lateinit is still unset.
     */
    override fun updateIndicator(hasNewNotifications: Boolean) = listener.onToggle(hasNewNotifications)

//endregion Presentation

//region -------------------------Navigation-------------------------------//

    override fun onNotificationClicked(key: String, campaign: String?) {
        // The token, tracking and preference reset run for every key, including keys the when
        // below does not handle.
        SessionState.getInstance().setToken(campaign)
        trackingHelper.trackEventWithSession("notification", "open", TrackSession(BaseApplication.instance, key, campaign, null))
        // Reset boolean preference (onboarding)
        spManager.resetBooleanPreference(key)
        // There is no else branch, so other keys only get the tracking and reset above.
        when (key) {
            Notification.KEY_ADD_PROFILE_PICTURE -> {
                val settingsActivity = Intent(mActivity, SettingsActivity::class.java)
                mActivity.startActivity(settingsActivity)
            }
            Notification.KEY_FOLLOW_FRIENDS -> {
                intentHelper.openUserSearch(mActivity, 0, 0, null, SearchMode.DEFAULT)
            }
            Notification.KEY_CHANGE_EMAIL -> {
                val emailActivity = Intent(mActivity, SettingsActivity::class.java)
                // The same settings screen is opened for three keys, and only this FOCUS extra
                // tells them apart.
                emailActivity.putExtra("FOCUS", "change_email")
                mActivity.startActivity(emailActivity)
            }
            Notification.KEY_ADD_PROFILE_DESC -> {
                val descActivity = Intent(mActivity, SettingsActivity::class.java)
                descActivity.putExtra("FOCUS", "about_me")
                mActivity.startActivity(descActivity)
            }
            Notification.KEY_LIKE_COMMENT -> {
                // Stops early when offline or when there is no own profile, so the 0 fallback
                // below is used only if the profile disappears between the two reads.
                if (!DeviceUtils.isOnline(mActivity) || userProfileRepo.ownUserProfile == null) return
                val userId = userProfileRepo.ownUserProfile?.userId ?: 0
                // The result arrives untyped and is cast to a trip list. Only the first trip is
                // submitted, with 0, and an empty list does nothing.
                presenter?.loadFollowingTrips(iTalretorAPI, userId, Consumer<Any?> { result ->
                    @Suppress("UNCHECKED_CAST")
                    val trips = result as List<RemoteTrip>
                    if (trips.isNotEmpty()) {
                        presenter?.submitRemoteTrip(trips[0], 0)
                    }
                })
            }
        }
    }

//endregion Navigation

//region -------------------------Notification Listener-------------------------------//

    override fun openUserProfile(key: String, campaign: String?, userId: Int, userItem: UserItem?) {
        SessionState.getInstance().setToken(campaign)
        trackingHelper.trackEventWithSession("notification", "open", TrackSession(BaseApplication.instance, key, campaign, null))
        // Tracking has already happened, so an offline tap is still counted but opens nothing.
        if (!DeviceUtils.isOnline(mActivity)) return
        // A known UserItem builds the profile from that object. Otherwise the fragment is created
        // from the bare userId.
        val fragment = userItem?.let { profile ->
            UserProfileFragment.newInstance(false, PublicProfileImpl(profile))
        }
            ?: UserProfileFragment.newInstanceForUser(userId, 0)
        // The host must be a MainActivity, or this cast throws.
        val activity = mActivity as MainActivity

        // The presenter gets the new fragment before it is shown, and this code keeps no reference
        // to it.
        UserProfilePresenter(activity, fragment, intentHelper, anonymousController, iTalretorAPI, userProfileRepo, tripHelper)

        activity.showFragment(fragment)
    }

    override fun respondToInvite(friendRequest: FriendTripUpdateRequest, notification: Notification, isIgnore: Boolean) {
        // Ignoring logs the button action with the ignore label. Accepting logs the retention
        // action with the user-interaction label.
        trackingHelper.trackEventWithLabel(if (isIgnore) CommonConst.ANALYTICS_ACTION_BUTTON else Const.ANALYTICS_ACTION_RETENTION, if (isIgnore) Const.ANALYTICS_LABEL_IGNORE_NOTIFICATION_REQUEST else Const.ANALYTICS_LABEL_USER_INTERACTION)
        // Tied to the view lifecycle, so the request is cancelled if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            val result = iTalretorAPI.updateFriend(friendRequest)
            when (result) {
                is TypedResult.Success -> {
                    // On success, a trip update sync is requested and notifications are resynced.
                    // A failure is shown as an alert instead.
                    talretorTripsSync.requestSync(arrayOf(CommonConst.ACTION_UPDATE_TRIP), Bundle(), false)
                    presenter?.syncNotifications()
                }
                is TypedResult.Failure -> result.error.showAsAlert(mActivity, null)
            }
        }
    }

    override fun openNotification(notification: Notification) {
        SessionState.getInstance().setToken(notification.campaign)
        trackingHelper.trackEventWithSession("notification", "open", TrackSession(BaseApplication.instance, notification.key, notification.campaign, null))

        val extras = Bundle().apply {
            putString(CommonConst.EXTRA_ACTION_KEY, notification.key)
            putString(CommonConst.EXTRA_CAMPAIGN, notification.campaign)
            putInt(CommonConst.EXTRA_TRIP_ID, notification.tripId)
            putInt(CommonConst.EXTRA_ENTRY_ID, notification.tripEntryId)
            putInt(CommonConst.EXTRA_USER_ID, notification.userId)
            // The friend user goes through DataRegistry.registerIfNotNull, and the returned string
            // is stored instead of the object.
            putString(Const.EXTRA_USER, DataRegistry.registerIfNotNull(notification.friendUser))
            putString(CommonConst.EXTRA_URL, notification.url)
            putString("message", notification.message)
        }
        // Always opens the default target. For requests, trip invites and author invites,
        // openTimeline then runs as well, with the notification's trip and entry ids.
        intentHelper.openDefault(mActivity, extras)

        if (notification.key == ActionKey.REQUESTS || notification.key == ActionKey.TRIP_INVITE || notification.key == ActionKey.AUTHOR_INVITE) {
            intentHelper.openTimeline(mActivity, AppNavigator.TripInfo.TripId(notification.tripId), notification.tripEntryId)
        }
    }

    override fun loadAvatar(guid: String?, imageView: ImageView, isCircle: Boolean) {
        // The flag picks between the profile loader and the placeholder loader for the same guid.
        if (isCircle) {
            imageLoader.loadProfile(guid, imageView)
        } else {
            imageLoader.loadProfilePlaceholder(guid, imageView)
        }
    }

    //endregion Notification Listener


    override val screenName: String? = null

    /**
     * Left empty, so this screen does no extra setup here.
     */
    override fun setupContent() {
    }

    fun onListEmpty() { //no-op
    }

    override fun onSellingPointAction(position: Int) {
        // The premium prompt resyncs notifications through its callback.
        sellingPointsHelper.showPremiumPrompt(lifecycleHandle, anonymousController, PremiumPromptManager.PromptPlacement.NOTIFICATIONS) { presenter?.syncNotifications() }
    }

    override fun onSellingPointDismissed(position: Int) {
        // Records the dismissal for this placement, then resyncs.
        sellingPointsHelper.onAdDismissed(PremiumPromptManager.PromptPlacement.NOTIFICATIONS)
        presenter?.syncNotifications()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws on attach unless the host implements BooleanListener.
        if (context is BooleanListener) listener = context
        else throw RuntimeException("$context must implement OnNotificationListener")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentNotificationsBinding.inflate(inflater, container, false)
        // Binds the fragment itself as the layout's view model.
        binding.setViewModel(this)

        binding.collapsingToolbar.setCollapsedTitleTypeface(Typeface.DEFAULT_BOLD)
        binding.collapsingToolbar.setExpandedTitleTypeface(Typeface.DEFAULT_BOLD)

        binding.swipeRefresh.setColorSchemeColors(ContextCompat.getColor(mActivity, ColorResources.primary))
        binding.swipeRefresh.setOnRefreshListener { presenter?.syncNotifications() }

        // The adapter survives view recreation, so a rebuilt RecyclerView gets the same adapter
        // and its items.
        if (!this::adapter.isInitialized) {
            adapter = NotificationAdapter(this, sellingPointsHelper, this)
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(mActivity)
        binding.recyclerView.adapter = adapter

        // listener for scroll direction
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only positive dy counts as scrolling down, so dy of 0 reports onScrollUp. Hosts
                // that do not implement OnScrollDetectedListener get no calls.
                if (dy > 0) { // Scrolling down
                    (listener as? OnScrollDetectedListener)?.onScrollDown()
                } else { // Scrolling up
                    (listener as? OnScrollDetectedListener)?.onScrollUp()
                }
            }
        })

        // Runs on every view creation, passing this fragment to the gate.
        anonymousController.register(this)

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        try {
            // Pairs with the registration in onResume. The IllegalArgumentException raised when
            // the receiver was never registered is caught and printed.
            mActivity.unregisterReceiver(updateReceiver)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }

    }

    override fun onResume() {
        super.onResume()
        val filter = IntentFilter(Const.ACTION_UPDATE_NOTIFICATIONS)
        // Listens only for ACTION_UPDATE_NOTIFICATIONS, registered with the exported flag.
        ContextCompat.registerReceiver(requireActivity(), updateReceiver, filter, ContextCompat.RECEIVER_EXPORTED)

        // Every resume resyncs, so the list catches up on changes made while paused.
        presenter?.syncNotifications()

        // Reset notification icon
        listener.onToggle(null)

        // Counted once per resume for the notifications placement.
        sellingPointsHelper.incrementDismissCount(PremiumPromptManager.PromptPlacement.NOTIFICATIONS)
    }

    private val updateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Both the action and a presenter are needed, so broadcasts that arrive before
            // setPresenter are dropped.
            if (Const.ACTION_UPDATE_NOTIFICATIONS == intent.action && presenter != null) {
                presenter!!.syncNotifications()
                // An action key such as MOM_X triggers both the sync and a profile refresh, while
                // other keys trigger only the sync.
                if (intent.hasExtra(CommonConst.EXTRA_ACTION_KEY) && intent.getStringExtra(CommonConst.EXTRA_ACTION_KEY)!!.startsWith("MOM_")) {
                    presenter!!.refreshProfile()
                }
            }
        }
    }

    override fun setPresenter(presenter: NotificationsPresenter) {
        this.presenter = presenter
    }

    fun filterAndDismissOnboarding() {
        // The key is the third destructured component of each Notification. Each of the five
        // onboarding keys in the current rows has its preference reset, a duplicate key is simply
        // reset again, and one sync follows.
        adapter.getNotifications()
            .filter { (_, _, key) ->
                key == Notification.KEY_ADD_PROFILE_DESC || key == Notification.KEY_ADD_PROFILE_PICTURE ||
                    key == Notification.KEY_FOLLOW_FRIENDS || key == Notification.KEY_LIKE_COMMENT ||
                    key == Notification.KEY_CHANGE_EMAIL
            }
            .forEach { (_, _, key) -> spManager.resetBooleanPreference(key) }
        presenter?.syncNotifications()
    }

    companion object {
        /**
         * Takes no arguments, so the presenter and injected fields must be supplied separately.
         */
        fun newInstance(): NotificationsFragment = NotificationsFragment()
    }
}
