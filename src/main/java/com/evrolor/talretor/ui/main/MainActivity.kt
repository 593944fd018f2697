/*
 * Hosts the main screen: a view pager of tabs driven by a custom bottom navigation bar, with
 * routing of incoming intents, notification actions and activity results to those tabs. onCreate
 * inflates the binding, sets up insets and flow and LiveData observers, builds the pager, then
 * passes the launch intent to handleIntent. onNewIntent repeats that, and onResumeFragments picks
 * up any action that handleIntent left on the intent. Tab changes go through selectPage, which
 * switches or refreshes the page, tracks the screen and recolors the bar through updateTabIcons. A
 * created trip or entry result is parked in pendingRequestCode and pendingResultData, and is
 * opened later when onDismiss, onReset or onToggle(null) finds it pending.
 */
package com.evrolor.talretor.ui.main

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.media.addentry.AddEntrySource
import app.network.api.TalretorApi
import app.analytics2.AmplitudeTracker
import app.print.utils.OrderBookNavigator
import app.callbacks.ActionListener
import app.callbacks.BooleanListener
import app.callbacks.SignalListener
import velsavan.CaptureViewModel
import com.evrolor.common.CommonConst
import com.evrolor.common.tracking.TrackSession
import com.evrolor.common.helpers.AnonymousLoginGate
import com.evrolor.common.utils.PushNotification
import com.evrolor.talretor.Const
import com.evrolor.talretor.ui.onboarding.OnboardingActivity
import com.evrolor.talretor.ui.triplist.TripListFragment
import com.evrolor.print.beans.OrderArticle
import app.databinding.MainActivityBinding
import app.res.ViewEvent
import app.base.BaseFragment
import app.gallery.Callbacks
import app.journal.AppNavigator
import app.journal.RatingNotificationHelper
import app.journal.TripHelper
import app.image.glide.ImageUtil
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.media.MediaPermissions
import app.ui2.MainPagerAdapter
import app.ui2.MainPagerAdapter.MainTab
import app.share2.PlayServicesChecker
import app.print.postpurchase.PostPurchaseBottomSheetFragment
import app.reminders.AppPrefs
import app.profile2.TripRepository
import app.profile2.UserProfileRepository
import app.resources6.ColorResources
import app.resources6.DrawableIds
import app.resources6.StringIds
import app.resources6.ViewIds
import app.utils.ReviewHelper
import app.main.injection.SessionViewModel
import app.shop.ShopViewModel
import app.ui.DimensionUtils
import app.ui.FragmentUtils
import app.ui.Logger
import app.ui.SessionState

/**
 * Most members assume onCreate has finished. binding is lateinit and pagerAdapter is dereferenced
 * with !!, so calling them before setupPager or after onDestroy throws.
 */
class MainActivity : BaseMainActivity(), SignalListener, Callbacks, ActionListener, BooleanListener {

    @Inject
    lateinit var profileRepo: UserProfileRepository

    @Inject
    lateinit var intentHelper: AppNavigator

    @Inject
    lateinit var anonymousController: AnonymousLoginGate

    @Inject
    lateinit var iTalretorAPI: TalretorApi

    @Inject
    lateinit var spManager: AppPrefs

    @Inject
    lateinit var bookUtils: OrderBookNavigator

    @Inject
    lateinit var ratingNotificationHelper: RatingNotificationHelper

    @Inject
    lateinit var imageUtil: ImageUtil

    @Inject
    lateinit var googlePlayServicesHelper: PlayServicesChecker

    @Inject
    lateinit var appReviewHelper: AmplitudeTracker

    @Inject
    lateinit var photoPermissionHelper: MediaPermissions

    @Inject
    lateinit var tripRepository: TripRepository

    @Inject
    lateinit var tripHelper: TripHelper

    /**
     * Used only for its host, which handleIntent compares with the host of incoming VIEW and
     * deeplink URIs.
     */
    @Inject
    lateinit var baseInternalApiUrl: String

    /**
     * Created once in setupPager and released in onDestroy; every !! use of it relies on that
     * window.
     */
    private var pagerAdapter: MainPagerAdapter? = null
    /**
     * Read from the saved state in restoreState and handed to the adapter as the trip list index
     * before the pages are built.
     */
    private var pendingLocalTripId = 0
    /**
     * Set together with pendingResultData by setPendingResult. A value of 0 means nothing is
     * pending, because hasPendingResult needs it above 0.
     */
    private var pendingRequestCode = 0
    private var pendingResultData: Intent? = null

    /**
     * Registered at construction, since the Activity Result API requires registration before the
     * activity starts. The granted flag goes to onPermissionResult.
     */
    private val permissionRequestLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted -> onPermissionResult(granted) }

    /**
     * Records whether dismiss has slid the bottom navigation off screen, so repeated dismiss or
     * reset calls start no extra animation.
     */
    private var isBottomBarHidden = false

    /**
     * The safe cast makes this null when the adapter is gone or when the visible page is not a
     * NestedFragmentHost.
     */
    val currentMainFragment: NestedFragmentHost?
        get() = pagerAdapter?.getItem(binding.vpMainContents.currentItem) as? NestedFragmentHost

    /**
     * Forwards the runtime permission answer to the session view model as the tracking flag, after
     * logging it.
     */
    private fun onPermissionResult(granted: Boolean) {
        Logger.logDebugTagged("MainActivity", "RequestPermission isGranted=$granted")
        mainViewModel.setTrackingEnabled(granted)
    }

    /**
     * Insets are applied only to the navigation container. The window no longer fits system
     * windows (see onCreate), so this padding keeps the bar above the system navigation bar.
     */
    private fun setupInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.rlNavigation) { view: View, windowInsets: WindowInsetsCompat ->
            applyWindowInsets(view, windowInsets)
        }
    }

    private fun applyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
        // Only the bottom padding changes, and it is set to the navigation bar height. For
        // example, a 48 px inset gives 48 px of bottom padding, while left, top and right keep
        // their values.
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, insets.bottom)
        // Returning CONSUMED stops the insets from reaching the container's children, so they add
        // no second padding.
        return WindowInsetsCompat.CONSUMED
    }

    /**
     * Handles one intent through the first matching branch, in this order: action bundle,
     * notification flag, print tab action, order placed, offers request, then view or deeplink
     * links. Handled branches fall through to clearing the current intent's action, so
     * onResumeFragments does not act on it again. The final else and the foreign-host return leave
     * the action in place, so onResumeFragments can pick up the custom actions it knows.
     */
    private fun handleIntent(intent: Intent?) {
        intent ?: return
        if (intent.hasExtra("extra_action_bundle")) {
            val bundle = intent.getBundleExtra("extra_action_bundle")!!
            baseIntentHelper.dispatchAction(this, bundle)
            // Replaces the stored intent with a bare MAIN intent so the dispatched bundle is not
            // seen again. The action of that new intent is then cleared at the end.
            setIntent(Intent(Intent.ACTION_MAIN))
        } else if (intent.getBooleanExtra(CommonConst.EXTRA_FROM_NOTIFICATION, false)) {
            // The flag is removed first, so a later pass over the same intent neither tracks nor
            // switches tabs again.
            intent.removeExtra(CommonConst.EXTRA_FROM_NOTIFICATION)
            trackNotificationOpen(intent)
            // Book-order updates open the FRIENDS tab; any other or missing notification action
            // opens NOTIFICATION.
            if (intent.hasExtra(CommonConst.EXTRA_NOTIFICATION_ACTION) && intent.getStringExtra(CommonConst.EXTRA_NOTIFICATION_ACTION) == CommonConst.ACTION_BOOK_ORDER_TRIP_UPDATE) {
                selectPage(MainTab.FRIENDS)
            } else selectPage(MainTab.NOTIFICATION)
        } else if (intent.action != null && intent.action == CommonConst.ACTION_OPEN_PRINT_TAB) {
            intent.action = null
            selectPage(MainTab.FRIENDS)
        } else if (intent.action == "action_order_placed") {
            val isPaymentPending = intent.getBooleanExtra("isPaymentPending", false)
            intent.removeExtra("isPaymentPending")
            // The order article extra is required, because a missing one fails the !! below. Both
            // extras are removed so the order is handled once.
            val orderArticle = intent.getParcelableExtra<OrderArticle>("extra_order_article")
            intent.removeExtra("extra_order_article")
            handleOrderArticle(isPaymentPending, orderArticle!!)
        } else if (intent.action == "action_request_offers") {
            intent.action = null
            refreshAccount()
        } else if (listOf("third_party_deeplink", Intent.ACTION_VIEW).contains(intent.action)) {
            val host = intent.data?.host
            // Only links to the app's own hosts are handled; the intent action is kept otherwise
            if (host != Uri.parse(baseInternalApiUrl).host && host != applicationContext.getString(StringIds.talretor_host_iterable)) {
                return
            }
            val link = intent.data?.toString() ?: return
            handleLink(link)
        } else {
            // Any other intent, including a plain launcher MAIN, counts as a launch for the rating
            // prompt. The early return keeps its action for onResumeFragments.
            ratingNotificationHelper.recordLaunchAndPrompt(this)
            return
        }
        this.intent.action = null
    }

    /**
     * Acts only while resumed, and clears the nested stack of the visible page. The default path
     * calls clearChildFragments, while isImmediate=true calls forceClearChildFragments. The cast
     * is unchecked, so the visible page must be a NestedFragmentHost.
     */
    fun refreshCurrentFragment(isImmediate: Boolean = false) {
        if (!isResumed) return

        val currentFragment = pagerAdapter!!.getItem(binding.vpMainContents.currentItem) as NestedFragmentHost
        if (!isImmediate) {
            currentFragment.clearChildFragments()
        } else {
            currentFragment.forceClearChildFragments()
        }
    }

    /**
     * Switches to the add-moment tab. It then either loads the capture view model's UI state when
     * the profile flag is on, or logs the suggestions screen with entry_point=tab.
     */
    fun openAddMoment() {
        selectPage(MainTab.ADD_MOMENT)
        FragmentUtils.configureActivity(this, true, true, false)
        if (profileRepo.isVelsaVanEnabled) {
            velsaVanViewModel.loadUiState()
        } else {
            trackingHelper.trackScreenWithProperties("EntrySuggestions", mapOf("entry_point" to "tab"))
        }
    }

    fun showLocalTrip(localTripId: Int) {
        if (currentMainFragment != null) {
            currentMainFragment!!.findFirstAddedFragment()
        }
    }

    /**
     * onDismiss and onReset both serve as points to open a parked trip or entry result, and do so
     * only when hasPendingResult is true.
     */
    override fun onDismiss() {
        if (hasPendingResult()) {
            openPendingTrip()
        }
    }

    override fun onReset() {
        if (hasPendingResult()) {
            openPendingTrip()
        }
    }

    /**
     * Opens the timeline for the local trip id in the given intent, which is the activity's own
     * intent by default. An id of 0 or below, including an absent extra, does nothing. The id
     * extra is removed before opening, so the same intent opens the timeline only once; a missing
     * entry id is passed as 0.
     */
    private fun handleLocalTripIntent(data: Intent = intent) {
        val localTripId: Int = data.getIntExtra(CommonConst.EXTRA_LOCAL_TRIP_ID, 0)
        if (localTripId > 0) {
            val localEntryId: Int = data.getIntExtra(Const.EXTRA_LOCAL_ENTRY_ID, 0)
            data.removeExtra(CommonConst.EXTRA_LOCAL_TRIP_ID)
            intentHelper.openTimeline(this, AppNavigator.TripInfo.LocalTripId(localTripId), localEntryId, null)
        }
    }

    /**
     * Runs before super.onCreate so that setupPager sees the saved trip list index. clear()
     * empties the same Bundle object that super.onCreate then receives.
     */
    private fun restoreState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            pendingLocalTripId = savedInstanceState.getInt(CommonConst.EXTRA_LOCAL_TRIP_ID)
            savedInstanceState.clear()
        }
    }

    /**
     * Builds the adapter only when none exists. With offscreenPageLimit 4, pages up to four
     * positions from the current one stay alive. The tab icons are then painted for whatever page
     * the pager currently shows.
     */
    private fun setupPager() {
        pagerAdapter = pagerAdapter ?: MainPagerAdapter(this, supportFragmentManager).also {
            it.setTripListIndex(pendingLocalTripId)
            it.initPages()
            binding.vpMainContents.offscreenPageLimit = 4
            binding.vpMainContents.adapter = it
        }
        updateTabIcons(pagerAdapter!!.getTabAt(binding.vpMainContents.currentItem))
    }

    /**
     * Collected through launchIn on lifecycleScope, so unlike the STARTED-scoped observers it runs
     * until destroy. Only loaded states with a value count: three recent items show the badge with
     * text 3, and an empty list hides it, though its text still becomes 0.
     */
    private fun observeNewTaskCount() {
        velsaVanViewModel.getStateFlow().filter { it.isLoaded() }.mapNotNull { it.value }.onEach {
            binding.tvNewTasksIndicator.visibility = if (it.recent.isNotEmpty()) View.VISIBLE else View.GONE
            binding.tvNewTasksIndicator.text = it.recent.size.toString()
        }.launchIn(lifecycleScope)
    }

    /**
     * repeatOnLifecycle restarts collection on each start and cancels it on stop, and
     * collectLatest drops work for a profile that a newer one replaces. Each emission reloads the
     * avatar, asks the view model to sync, and runs selectPageFragment again for the profile tab.
     */
    private fun observeProfileState() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Observe profile
                    mainViewModel.observeProfile()
                        .collectLatest { profileBean ->
                            imageUtil.loadProfilePlaceholder(profileBean.pictureGuid, binding.ivProfileIcon)

                            mainViewModel.ensureSynced()

                            // Update selected state
                            selectPageFragment(MainTab.PROFILE)
                        }
                }
            }
        }
    }

    /**
     * Preview events are collected while the activity is started, and each acts only when
     * consume() returns a value. The FRIENDS tab is then selected before the digital preview opens
     * for its token and article id. The offers LiveData is observed with the activity as owner.
     */
    private fun observeNotifications() {
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    journalViewModel.previewEvents.collectLatest { event ->
                        event.consume()?.let {
                            selectPage(MainTab.FRIENDS)
                            baseIntentHelper.openDigitalPreview(this@MainActivity, it.token, it.articleId)
                        }
                    }
                }
            }
        }
        journalViewModel.getEventLiveData().observe(this, Observer { onRequestOffersEvent(it) })
    }

    /**
     * A consumed offers event triggers refreshAccount, the same path as the action_request_offers
     * intent.
     */
    private fun onRequestOffersEvent(event: ViewEvent<Unit>) {
        event.consume()?.let { refreshAccount() }
    }

    /**
     * Puts the fragment into the visible page's nested host, passing addToBackStack through.
     * isStateLoss picks replaceFragmentAndCommit instead of replaceFragment. The visible page must
     * be a NestedFragmentHost.
     */
    fun showFragment(fragment: Fragment, isStateLoss: Boolean = false, addToBackStack: Boolean = true) {
        val nestedFragmentHost = pagerAdapter!!.getItem(binding.vpMainContents.currentItem) as NestedFragmentHost
        if (!isStateLoss) {
            nestedFragmentHost.replaceFragment(fragment, addToBackStack)
        } else {
            nestedFragmentHost.replaceFragmentAndCommit(fragment, addToBackStack)
        }
    }

    private fun openNotifications() {
        trackingHelper.trackScreen(CommonConst.ANALYTICS_VALUE_SCREEN_NOTIFICATIONS)
        selectPage(MainTab.NOTIFICATION)
        FragmentUtils.configureActivity(this, true, true, false)
    }

    /**
     * Slides the navigation container down by its own height over 200 ms; for a bar 56 px tall,
     * translationY becomes 56. isBottomBarHidden makes repeated calls do nothing until reset runs.
     */
    override fun dismiss() {
        if (!isBottomBarHidden) {
            isBottomBarHidden = true
            binding.rlNavigation.clearAnimation()
            binding.rlNavigation.animate().translationY(binding.rlNavigation.height.toFloat()).setDuration(200L).start()
        }
    }

    /**
     * The profile tab opens only through the anonymous login gate's runIfLoggedIn.
     */
    private fun openProfile() {
        anonymousController.runIfLoggedIn { openProfilePage() }
    }

    /**
     * Unlike the other tabs, the profile tab passes false as the first configureActivity flag.
     * selectPageFragment then notifies the adapter only when the profile page has no nested
     * entries.
     */
    private fun openProfilePage() {
        trackingHelper.trackScreen(Const.ANALYTICS_VALUE_SCREEN_PROFILE)
        val page = MainTab.PROFILE
        selectPage(page)
        selectPageFragment(page)
        FragmentUtils.configureActivity(this, false, true, true)
    }

    /**
     * Plays three roles, chosen by the argument and the intent. A non-null value shows the
     * notifications dot (true) or makes it INVISIBLE (false). A null value with an action key in
     * the intent rebuilds the push data into a bundle for dispatchAction; otherwise a null value
     * opens any parked trip result.
     */
    override fun onToggle(value: Boolean?) {
        if (value != null) {
            binding.vNotificationsIndicator.visibility = if (!value) View.INVISIBLE else View.VISIBLE
        } else if (intent.hasExtra(CommonConst.EXTRA_ACTION_KEY)) {
            val key: String? = intent.getStringExtra(CommonConst.EXTRA_ACTION_KEY)
            // The key is removed so the same intent dispatches at most once.
            intent.removeExtra(CommonConst.EXTRA_ACTION_KEY)
            val notification: PushNotification? = intent.getParcelableExtra<PushNotification>(CommonConst.EXTRA_NOTIFICATION)
            // Missing notification fields become 0 or null in the bundle; for example, a
            // notification without a trip id sends EXTRA_TRIP_ID=0.
            val tripId: Int = notification?.tripId ?: 0
            val entryId: Int = notification?.tripEntryId ?: 0
            val userId: Int = notification?.friendUserId ?: 0
            var campaign: String? = null
            if (notification != null) {
                campaign = notification.campaign
                if (campaign != null) {
                    // A non-null campaign is stored as the session token before dispatch.
                    SessionState.getInstance().setToken(campaign)
                }
            }
            val url: String? = notification?.url
            val message: String? = notification?.message
            val bundle = Bundle()
            bundle.putString(CommonConst.EXTRA_ACTION_KEY, key)
            bundle.putInt(CommonConst.EXTRA_TRIP_ID, tripId)
            bundle.putInt(CommonConst.EXTRA_ENTRY_ID, entryId)
            bundle.putInt(CommonConst.EXTRA_USER_ID, userId)
            bundle.putString(CommonConst.EXTRA_CAMPAIGN, campaign)
            bundle.putString(CommonConst.EXTRA_URL, url)
            bundle.putString("message", message)
            baseIntentHelper.dispatchAction(this, bundle)
        } else if (hasPendingResult()) {
            openPendingTrip()
        }
    }

    /**
     * Acts only for the create-trip and create-entry codes. Every caller checks hasPendingResult
     * first, so pendingResultData is non-null here. It switches to the trip list and opens the
     * timeline from the result's trip id.
     */
    private fun openPendingTrip() {
        if (pendingRequestCode == Const.REQUEST_CODE_CREATE_TRIP || pendingRequestCode == Const.REQUEST_CODE_CREATE_ENTRY) {
            val localTripId = pendingResultData!!.getIntExtra(CommonConst.EXTRA_LOCAL_TRIP_ID, 0)
            selectPage(MainTab.TRIP_LIST)
            showLocalTrip(localTripId)
            val data = pendingResultData ?: intent
            handleLocalTripIntent(data)
            // Resetting to 0 and null makes hasPendingResult false, so the result opens only once.
            setPendingResult(0, null)
        }
    }

    /**
     * Users outside the onboarding experiment get OnboardingActivity; users in it get the
     * inherited sign-up sheet.
     */
    override fun showSignUpOptionsSheet() {
        if (!commonSPManager.inOnboardingExperiment) {
            startActivity(Intent(this, OnboardingActivity::class.java))
        } else {
            super.showSignUpOptionsSheet()
        }
    }

    /**
     * The adapter is told the tab was selected only when the page reports ready and has no nested
     * back stack entries. The page must be a BaseFragment, or the cast throws.
     */
    fun selectPageFragment(page: MainTab) {
        val fragment = pagerAdapter!!.getFragment(page) as BaseFragment
        if (fragment.isReady() && fragment.childFragmentManager.backStackEntryCount == 0) {
            pagerAdapter!!.onTabSelected(page)
        }
    }

    /**
     * Only successful create-trip or create-entry results are kept here; openPendingTrip opens
     * them later.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && (requestCode == Const.REQUEST_CODE_CREATE_TRIP || requestCode == Const.REQUEST_CODE_CREATE_ENTRY)) {
            setPendingResult(requestCode, data)
        }
    }

    /**
     * Default back handling runs only when the visible page is a BackPressHandler that returns
     * false. A page without that interface gets no default back handling.
     */
    override fun onBackPressed() {
        val fragment = pagerAdapter!!.getItem(binding.vpMainContents.currentItem)
        if (fragment is BackPressHandler && !fragment.handleBackPress()) {
            super.onBackPressed()
        }
    }

    /**
     * When the activity is not the task root and was started from the launcher with ACTION_MAIN,
     * it finishes at once and skips all setup below.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        restoreState(savedInstanceState)
        // Drawing behind the system bars is why setupInsets pads the navigation container.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)
        if (!isTaskRoot && intent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
            if (intent.action != null && intent.action == Intent.ACTION_MAIN) {
                finish()
                return
            }
        }

        anonymousController.register(this)

        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupInsets()
        ratingNotificationHelper.checkVersionUpgrade()
        googlePlayServicesHelper.checkPlayServices(this)
        registerPreviewListener()
        observeProfileState()
        observeNotifications()
        observeNewTaskCount()
        // setupPager must run before handleIntent, because selectPage dereferences pagerAdapter
        // with !!.
        setupPager()
        FragmentUtils.configureActivity(this, true, true, false)
        handleIntent(intent)
        photoPermissionHelper.requestMediaLocationPermission(this)
    }

    /**
     * The adapter's pages are cleared and the adapter is released, so members that use
     * pagerAdapter!! must not run afterwards.
     */
    override fun onDestroy() {
        super.onDestroy()
        pagerAdapter?.clearPages()
        pagerAdapter = null
    }

    /**
     * Dispatches taps on the bottom bar items by view id; ids not listed do nothing.
     */
    fun onNavigationItemSelected(view: View) {
        when (view.id) {
            ViewIds.ll_my_trips -> {
                selectPage(MainTab.TRIP_LIST)

                val currentFragment = pagerAdapter!!.getItem(binding.vpMainContents.currentItem) as NestedFragmentHost
                val doInformTripList = currentFragment.findFirstAddedFragment() is TripListFragment
                FragmentUtils.configureActivity(this, true, true, false)
            }

            ViewIds.ll_friends -> {
                selectPage(MainTab.FRIENDS)
                FragmentUtils.configureActivity(this, true, true, false)
            }

            ViewIds.ll_add_moment -> openAddMoment()
            ViewIds.ll_notifications -> openNotifications()
            ViewIds.ll_profile -> openProfile()
        }
    }

    /**
     * The new intent becomes the activity's intent first, so handleIntent's final clearing of
     * this.intent.action and the later onResumeFragments both act on it.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent)
    }

    /**
     * Runs after onCreate or onNewIntent have passed the intent to handleIntent. It handles the
     * custom actions that handleIntent left in place, then clears the action so a later resume
     * does not repeat them. The journal view model refreshes on every resume.
     */
    override fun onResumeFragments() {
        // Handle pending intent
        super.onResumeFragments()
        if (intent.action != null) {
            when (intent.action) {
                "com.evrolor.talretor.ACTION_CREATE_TALRETOR" -> intentHelper.startTripCreation(this)
                "com.evrolor.talretor.ACTION_OPEN_TIMELINE" -> {
                    selectPage(MainTab.TRIP_LIST)
                    handleLocalTripIntent()
                }

                "com.evrolor.talretor.ACTION_ADD_MOMENT" -> intentHelper.openAddEntryTripList(
                    this,
                    intent.getIntExtra(CommonConst.EXTRA_LOCAL_TRIP_ID, 0),
                    AddEntrySource.FROM_OUTSIDE
                )

                "com.evrolor.talretor.ACTION_ADD_ENTRY_SUGGESTIONS" -> selectPage(MainTab.ADD_MOMENT)
                // The tracking label is logged once and removed, then the timeline opens from the
                // intent's trip id.
                Const.ACTION_SHARE_FROM_OUTSIDE -> {
                    val trackingLabel = intent.getStringExtra(Const.EXTRA_OPEN_REMINDER_POST_TRACKING)
                    if (trackingLabel != null) {
                        trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_BUTTON, trackingLabel)
                        intent.removeExtra(Const.EXTRA_OPEN_REMINDER_POST_TRACKING)
                    }
                    handleLocalTripIntent()
                }
            }
            intent.action = null
        }

        journalViewModel.refresh(this)
    }

    /**
     * Session initialization runs on every start, not only the first.
     */
    override fun onStart() {
        super.onStart()
        mainViewModel.initializeSession()
    }

    /**
     * When a notification is attached, logs a push open with its key and campaign, then runs the
     * notification action. Deny actions pass true and accept actions pass false to the view model,
     * and accepts also log a retention event. Book-order updates navigate to the order article
     * with the intent's local trip id.
     */
    private fun trackNotificationOpen(intent: Intent) {
        if (intent.hasExtra(CommonConst.EXTRA_NOTIFICATION)) {
            intent.getParcelableExtra<PushNotification>(CommonConst.EXTRA_NOTIFICATION)?.let { notification ->
                trackingHelper.trackEventWithSession("push", "open", TrackSession(notification.key, notification.campaign))
            }
        }
        if (intent.hasExtra(CommonConst.EXTRA_NOTIFICATION_ACTION)) {
            when (intent.getStringExtra(CommonConst.EXTRA_NOTIFICATION_ACTION)) {
                "DENY_AUTHOR_INVITE" -> mainViewModel.handleFriendInvite(intent, true)
                "DENY_TRIP_INVITE" -> mainViewModel.handleFriendRemove(intent, true)
                "ACCEPT_TRIP_INVITE" -> {
                    trackingHelper.trackEventWithLabel(Const.ANALYTICS_ACTION_RETENTION, Const.ANALYTICS_LABEL_USER_INTERACTION)
                    mainViewModel.handleFriendRemove(intent, false)
                }

                "ACCEPT_AUTHOR_INVITE" -> {
                    trackingHelper.trackEventWithLabel(Const.ANALYTICS_ACTION_RETENTION, Const.ANALYTICS_LABEL_USER_INTERACTION)
                    mainViewModel.handleFriendInvite(intent, false)
                }

                CommonConst.ACTION_BOOK_ORDER_TRIP_UPDATE -> bookUtils.navigateToOrderArticle(this, 0, intent.getIntExtra(CommonConst.EXTRA_LOCAL_TRIP_ID, 0))
            }
        }
    }

    /**
     * Listens for the open_preview fragment result, with the activity as lifecycle owner.
     */
    private fun registerPreviewListener() {
        supportFragmentManager.setFragmentResultListener("open_preview", this) { s: String, bundle: Bundle ->
            onPreviewResult(
                s,
                bundle
            )
        }
    }

    /**
     * An in-app review is requested only when the result bundle says no preview was opened. The
     * flag is read through an extension in PostPurchaseBottomSheetFragment's scope.
     */
    private fun onPreviewResult(s: String, bundle: Bundle) {
        if (!with(PostPurchaseBottomSheetFragment) { bundle.openedPreview }) {
            ReviewHelper.requestReview(this, loggingHelper)
        }
    }

    /**
     * Mirrors dismiss: slides the bar back to translationY 0 over 200 ms, and only if it was
     * hidden.
     */
    override fun reset() {
        if (isBottomBarHidden) {
            isBottomBarHidden = false
            binding.rlNavigation.clearAnimation()
            binding.rlNavigation.animate()
                .translationY(0.0f)
                .setDuration(200L)
                .start()
        }
    }

    /**
     * Needs both a positive request code and result data; after setPendingResult(0, null) this
     * returns false.
     */
    fun hasPendingResult(): Boolean {
        return pendingRequestCode > 0 && pendingResultData != null
    }

    fun setPendingResult(pendingResultCode: Int, pendingResultData: Intent?) {
        this.pendingRequestCode = pendingResultCode
        this.pendingResultData = pendingResultData
    }

    /**
     * Selecting the tab already shown refreshes it, clearing its nested stack, instead of
     * switching; otherwise the pager jumps without smooth scrolling. Only the trip list and
     * friends tabs log a screen here, and the icons are repainted in every case.
     */
    fun selectPage(page: MainTab) {
        if (binding.vpMainContents.currentItem == pagerAdapter!!.getTabPosition(page)) {
            refreshCurrentFragment()
        } else {
            binding.vpMainContents.setCurrentItem(pagerAdapter!!.getTabPosition(page), false)
        }
        when (page) {
            MainTab.TRIP_LIST -> trackingHelper.trackScreen(Const.ANALYTICS_VALUE_SCREEN_MY_TRIPS)
            MainTab.FRIENDS -> trackingHelper.trackScreen(Const.ANALYTICS_VALUE_SCREEN_FOLLOWING_TRIPS)
            else -> {}
        }
        updateTabIcons(page)
    }

    /**
     * Colors the selected tab's icon and grays the rest, with add-moment using sea green instead
     * of the shared selected color. Trip list and notifications also swap to their filled icons,
     * and only the selected tab's label shows. The profile border shows only on the profile tab,
     * and its background must be a GradientDrawable or the cast throws.
     */
    private fun updateTabIcons(page: MainTab) {
        val selectedColor = ContextCompat.getColor(this, ColorResources.reaction_text_color)
        val disabledColor = ContextCompat.getColor(this, ColorResources.disabled_color)

        binding.ivMyTripsIcon.setColorFilter(if (page == MainTab.TRIP_LIST) selectedColor else disabledColor)
        binding.ivFriendsIcon.setColorFilter(if (page == MainTab.FRIENDS) selectedColor else disabledColor)
        binding.ivAddMomentIcon.setColorFilter(
            if (page == MainTab.ADD_MOMENT) ContextCompat.getColor(
                this,
                ColorResources.sea_green
            ) else disabledColor
        )
        binding.ivNotificationsIcon.setColorFilter(if (page == MainTab.NOTIFICATION) selectedColor else disabledColor)

        binding.ivMyTripsIcon.setImageResource(if (page == MainTab.TRIP_LIST) DrawableIds.icon_journis else DrawableIds.icon_journis_streamline)
        binding.ivNotificationsIcon.setImageResource(if (page == MainTab.NOTIFICATION) DrawableIds.icon_notification else DrawableIds.icon_notification_streamline)

        binding.rlProfileBorder.visibility = if (page == MainTab.PROFILE) View.VISIBLE else View.GONE
        val bannerBg = binding.rlProfileBorder.background as GradientDrawable
        bannerBg.setStroke(
            DimensionUtils.dpToPx(this, 2),
            if (page != MainTab.PROFILE) android.graphics.Color.TRANSPARENT else selectedColor
        )

        binding.tvMyTripsLabel.visibility = if (page == MainTab.TRIP_LIST) View.VISIBLE else View.GONE
        binding.tvFriendsLabel.visibility = if (page == MainTab.FRIENDS) View.VISIBLE else View.GONE
        binding.tvNotificationsLabel.visibility = if (page == MainTab.NOTIFICATION) View.VISIBLE else View.GONE

        binding.tvProfileLabel.visibility = if (page == MainTab.PROFILE) View.VISIBLE else View.GONE
    }

    /**
     * Pages implement this to take back presses. Returning true means the press is handled; false
     * lets onBackPressed fall back to default handling.
     */
    interface BackPressHandler {
        fun handleBackPress(): Boolean
    }

    /**
     * Created lazily by viewModels on first access, which happens in the observers set up during
     * onCreate.
     */
    private val mainViewModel: SessionViewModel by viewModels()
    private val journalViewModel: ShopViewModel by viewModels()
    private val velsaVanViewModel: CaptureViewModel by viewModels()

    private lateinit var binding: MainActivityBinding

    companion object {
        const val HIDDEN_VISIBILITY = 8
    }
}
