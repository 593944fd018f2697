/*
 * Renders a profile's trips in Compose through ProfileTripsViewModel. It is built by one of two
 * factories: one for another profile, which carries a registry key and a dominant color, and one
 * for the user's own profile, which carries a local trip id. The host must implement
 * SignalListener. While the fragment is resumed, a not-exported broadcast receiver refreshes the
 * view model on trip updates. onResume also resets the listener, asks for a sync when online and
 * counts a premium-prompt dismissal. onPause unregisters the receiver.
 */
package com.evrolor.talretor.ui.triplist

import android.os.Bundle
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.callbacks.SignalListener
import app.gallery.UserProfileRepository
import app.journal.AppNavigator
import app.journal.PremiumPromptManager
import app.journal.PremiumPromptManager.PromptPlacement
import app.reminder.SyncService
import app.theme2.AppTheme as TalretorTheme
import app.ui.DataRegistry
import app.ui.DeviceUtils
import com.evrolor.common.CommonConst
import com.evrolor.common.helpers.AnonymousLoginGate
import com.evrolor.talretor.Const
import com.evrolor.talretor.network.entities.user.PublicProfileImpl
import javax.inject.Inject
import ui.triplist.ProfileTripsViewModel
import ui.triplist.TripListHiltFragment
import ui.triplist.TripListScreen

class TripListFragment : TripListHiltFragment() {

    companion object {
        /**
         * Only a DataRegistry key goes into the arguments, and the profile object itself stays in
         * the registry until a reader removes it.
         */
        fun newInstance(isMyProfile: Boolean, userProfile: PublicProfileImpl, dominantColor: Int): TripListFragment {
            return TripListFragment().apply {
                this.arguments = Bundle().apply {
                    putBoolean(Const.EXTRA_IS_MY_PROFILE, isMyProfile)
                    putString(Const.EXTRA_USER_PROFILE, DataRegistry.registerIfNotNull(userProfile))
                    putInt(Const.EXTRA_DOMINANT_COLOR, dominantColor)
                }
            }
        }

        /**
         * These arguments set neither a profile key nor a dominant color, only the flag and the
         * local trip id.
         */
        fun newInstanceForMyProfile(localTripId: Int): TripListFragment {
            return TripListFragment().apply {
                this.arguments = Bundle().apply {
                    putBoolean(Const.EXTRA_IS_MY_PROFILE, true)
                    putInt(CommonConst.EXTRA_LOCAL_TRIP_ID, localTripId)
                }
            }
        }
    }

    @Inject
    lateinit var anonymousController: AnonymousLoginGate

    @Inject
    lateinit var tripRepository: UserProfileRepository

    @Inject
    lateinit var sellingPointsHelper: PremiumPromptManager

    @Inject
    lateinit var intentHelper: AppNavigator

    @Inject
    lateinit var talretorTripsSync: SyncService

    override val screenName: String?
        get() = null

    private val viewModel: ProfileTripsViewModel by viewModels()

    var listener: SignalListener? = null

    /**
     * Only ACTION_UPDATE_TRIP triggers a refresh. ACTION_INITIALIZED_TRIP_LIST is registered in
     * onResume but matches no branch, so it is ignored.
     */
    private val tripUpdateReceiver = object : android.content.BroadcastReceiver() {
        override fun onReceive(context: android.content.Context, intent: android.content.Intent) {
            // A broadcast without an action is dropped.
            val action = intent.action ?: return
            when (action) {
                CommonConst.ACTION_UPDATE_TRIP -> {
                    viewModel.refresh()
                }
            }
        }
    }

    /**
     * The sync is requested only while the device is online, and offline nothing happens until a
     * later resume.
     */
    private fun refreshTrips() {
        if (DeviceUtils.isOnline(requireActivity())) {
            val filters = arrayOf(
                CommonConst.ACTION_UPDATE_TRIP,
            )
            talretorTripsSync.requestSync(actions = filters)
        }
    }

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        // Any host that does not implement SignalListener makes attaching fail with a
        // RuntimeException.
        if (context is SignalListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnTripListListener")
        }
    }

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: android.os.Bundle?,
    ): android.view.View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed with the view's lifecycle rather than the fragment's, so
            // it is rebuilt when the view is recreated.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                TalretorTheme {
                    TripListScreen(
                        intentHelper = intentHelper,
                        viewModel = viewModel,
                    )
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Unregistering a receiver that is not registered throws IllegalArgumentException, and
        // that case is caught and printed.
        try {
            requireActivity().unregisterReceiver(tripUpdateReceiver)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        val filter = android.content.IntentFilter().apply {
            addAction(CommonConst.ACTION_UPDATE_TRIP)
            addAction(Const.ACTION_INITIALIZED_TRIP_LIST)
        }
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app. Registration happens
        // on each resume, paired with the unregister in onPause.
        ContextCompat.registerReceiver(requireActivity(), tripUpdateReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        // The safe call skips this when no listener was attached.
        listener?.onReset()
        refreshTrips()
        // This counter goes up on every resume, not only on first display.
        sellingPointsHelper.incrementDismissCount(PromptPlacement.MY_JOURNIES)
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        anonymousController.register(this)
    }
}
