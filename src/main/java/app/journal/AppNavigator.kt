/*
 * Routes the app's screens, notification bundles and links to their destinations. Each method
 * either switches a tab in MainActivity, pushes a fragment into it, shows a bottom sheet, or
 * starts another activity with intent extras. openDefault reads an action key and ids from a
 * bundle and dispatches to the private helpers. Trip-related paths ask TripHelper for the trip
 * first, and openTimeline turns the three TripInfo forms into one timeline intent. Helpers that
 * cast to MainActivity or AppCompatActivity must be called with such an activity.
 */
package app.journal

import analytics.AnalyticsTracker
import analytics.EventTracker
import androidx.appcompat.app.AppCompatActivity
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.base.BaseActivity
import app.media.addentry.AddEntrySource
import app.network.api.TalretorApi
import app.picker.inject.AbstractProductMelreBexActivity
import app.profile2.UserProfileRepository
import app.resources6.StringIds
import app.share2.SupportHelper
import app.ui.DataRegistry
import app.ui.DeviceUtils
import app.ui2.MainPagerAdapter.MainTab
import app.userlist.UserListPresenter
import app.userlist.UserListType
import app.userprofile.inject.UserProfilePresenter
import app.shopping.cart.PlantTreeInfoBottomSheetFragment
import com.evrolor.auth.ui.signupoptions.SignUpOptionsFullScreenActivity
import com.evrolor.common.CommonConst
import com.evrolor.common.bean.ActionKey
import com.evrolor.common.bean.FeatureFlagsProvider
import com.evrolor.common.bean.UserItem
import com.evrolor.common.helpers.AnonymousLoginGate
import com.evrolor.common.helpers.IntentHelper
import com.evrolor.print.beans.ProductGroup
import com.evrolor.talretor.Const
import com.evrolor.talretor.beans.EntryItem
import com.evrolor.talretor.beans.TripItem
import com.evrolor.talretor.db.room.entities.LocalTripItem
import com.evrolor.talretor.network.entities.user.PublicProfileImpl
import com.evrolor.talretor.ui.addentrytriplist.AddEntryTripListActivity
import com.evrolor.talretor.ui.velrafen.VelraFenActivity
import com.evrolor.talretor.ui.main.MainActivity
import com.evrolor.talretor.ui.lormerix.LormeRixActivity
import com.evrolor.talretor.ui.premium.PremiumActivity
import com.evrolor.talretor.ui.settings.SettingsActivity
import com.evrolor.talretor.ui.timeline.TimelineActivity
import com.evrolor.talretor.ui.tripstart.TripStartActivity
import com.evrolor.talretor.ui.userlist.UserListFragment
import com.evrolor.talretor.ui.userprofile.UserProfileFragment
import com.evrolor.talretor.ui.usersearch.UserSearchActivity
import com.evrolor.print.ui.article.ProductPickerActivity
import com.evrolor.print.ui.article.digital.DigitalArticleActivity
import com.evrolor.print.ui.article.info.ArticleInfoActivity
import com.evrolor.print.ui.article.pelrorix.PelroRixPickerActivity
import com.evrolor.print.ui.order.OrderListActivity
import com.evrolor.print.ui.referral.ReferralActivity
import com.evrolor.print.ui.shopping.ShoppingActivity
import com.evrolor.print.ui.shopping.drafts.DraftsActivity
import androidx.core.app.ActivityOptionsCompat
import ui.shopping.discount.DiscountCodeFragment
import usersearch.SearchMode

/**
 * The application context is used only to read the support URL when the navigator is built. Every
 * navigation method takes the calling activity or context, so activities start and fragments show
 * from the caller.
 */
class AppNavigator @javax.inject.Inject constructor(
    @dagger.hilt.android.qualifiers.ApplicationContext context: Context,
    private val profileRepo: UserProfileRepository,
    private val featureFlagsProvider: FeatureFlagsProvider,
    private val trackingHelper: EventTracker,
    private val iTalretorAPI: TalretorApi,
    private val anonymousController: AnonymousLoginGate,
    private val supportHelper: SupportHelper,
    private val tripHelper: TripHelper,
    loggingHelper: AnalyticsTracker
) : IntentHelper {

    /**
     * Exposes the injected tracker under the interface's name; openUserProfile reports invalid
     * user ids through it.
     */
    override val logger: AnalyticsTracker = loggingHelper

    /**
     * Read once at construction and returned unchanged by appUrl.
     */
    private val supportUrl = context.getString(StringIds.support_url)

    /**
     * Main
     */

    override fun createMainIntent(context: Context): Intent {
        // Plain intent with no extras or flags; openExternalUrl and openNewsletterRequest build
        // their own MainActivity intents with a custom action.
        return Intent(context, MainActivity::class.java)
    }

    private fun openFollowers(activity: BaseActivity) {
        // Nothing is shown while the own profile is not loaded.
        val profile = profileRepo.ownUserProfile ?: return

        // The list is built from the own user's id and cover color, with false as the third
        // argument.
        val fragment = UserListFragment.newInstance(
            profile.userId,
            profile.coverColor,
            false
        )
        // The presenter is created here and not stored by the navigator; it exists before the
        // fragment is shown.
        UserListPresenter(
            activity,
            view = fragment,
            filterType = UserListType.USER_FOLLOWER,
            intentHelper = this,
            api = iTalretorAPI,
            anonymousController = anonymousController,
            profileRepo = profileRepo,
            tripHelper = tripHelper
        )
        (activity as MainActivity).showFragment(fragment)
    }

    /**
     * Timeline
     */
    private fun openAddMoment(activity: BaseActivity) {
        // Throws ClassCastException if the caller is any BaseActivity other than MainActivity.
        val mainActivity = activity as MainActivity
        mainActivity.selectPage(MainTab.ADD_MOMENT)
    }

    /**
     * On a comment notification the entry id comes from the bundle, so a missing EXTRA_ENTRY_ID
     * arrives here as 0.
     */
    private fun openVelraFen(baseActivity: BaseActivity, entryId: Int) {
        baseActivity.startActivity(
            Intent(
                baseActivity,
                VelraFenActivity::class.java
            ).putExtra(CommonConst.EXTRA_ENTRY_ID, entryId)
        )
    }

    /**
     * Switches the tab on the existing MainActivity rather than starting a new screen.
     */
    override fun openNotifications(activity: BaseActivity) {
        (activity as MainActivity).selectPage(MainTab.NOTIFICATION)
    }

    private fun openExplore(activity: BaseActivity) {
        (activity as MainActivity).selectPage(MainTab.ADD_MOMENT)
    }

    private fun openFeaturedTrip(activity: BaseActivity, tripId: Int) {
        (activity as MainActivity).selectPage(MainTab.ADD_MOMENT)

        // A tripId of 0 or less, as from a bundle without EXTRA_TRIP_ID, stops after the tab
        // switch; a positive id also opens that trip's timeline on top.
        if (tripId > 0) {
            openTimeline(activity, TripInfo.TripId(tripId))
        }
    }

    override fun openUserProfile(activity: BaseActivity, userId: Int, sender: UserItem?) {
        // Ids of 0 or below, such as the 0 Bundle.getInt gives for a missing key, are recorded as
        // an exception and nothing opens.
        if (userId <= 0) {
            logger.recordException(
                IllegalArgumentException("Attempt to open user profile with invalid user id: $userId")
            )
            return
        }

        // When offline the call returns with no feedback to the user.
        if (!DeviceUtils.isNetworkAvailable(activity)) {
            return
        }

        // With a sender, userId is not passed on; the fragment is built from the sender's data, so
        // both have to describe the same user.
        val userProfileFragment = if (sender == null) {
            UserProfileFragment.newInstanceForUser(userId, 0)
        } else {
            UserProfileFragment.newInstance(
                isParent = false,
                user = PublicProfileImpl(sender)
            )
        }
        val mainActivity = activity as MainActivity
        UserProfilePresenter(
            mainActivity, userProfileFragment, this,
            anonymousController, iTalretorAPI, profileRepo, tripHelper
        )
        mainActivity.showFragment(userProfileFragment)
    }

    /**
     * localTripId and filterType are used only when the user has a current trip; otherwise trip
     * creation starts and both are dropped.
     */
    fun openAddEntryTripList(activity: BaseActivity, localTripId: Int, filterType: AddEntrySource) {
        val tripItem = tripHelper.getCurrentUserTrip()
        if (tripItem == null) {
            startTripCreation(activity)
        } else {
            val intent = Intent(activity, AddEntryTripListActivity::class.java)
            // FLAG_ACTIVITY_NO_HISTORY keeps the list out of the back stack once the user leaves
            // it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            intent.putExtra(CommonConst.EXTRA_FILTER_TYPE, filterType)
            intent.putExtra(CommonConst.EXTRA_LOCAL_TRIP_ID, localTripId)
            activity.startActivity(intent)
        }
    }

    override fun openTripList(activity: BaseActivity) {
        // Starts the product picker with null as its second argument; the MY_TRIPS action reaches
        // the trip list tab through openTripList2 instead.
        activity.startActivity(ProductPickerActivity.createIntent(activity, null))
    }

    private fun openTripList2(baseActivity: BaseActivity) {
        (baseActivity as MainActivity).selectPage(MainTab.TRIP_LIST)
    }

    /**
     * Other
     */

    override fun openReferralCredit(activity: BaseActivity) {
        // The click is tracked before the referral screen starts.
        trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_BUTTON, Const.ANALYTICS_LABEL_PRINT_CREDIT)
        activity.startActivity(Intent(activity, ReferralActivity::class.java))
    }

    override fun openPrint(activity: BaseActivity) {
        // Inside MainActivity only the selected tab changes; from any other screen that screen
        // finishes and the main screen opens with the print-tab action.
        if (activity is MainActivity) {
            activity.selectPage(MainTab.FRIENDS)
        } else {
            // finish() only schedules the close, so the same activity can still serve as the
            // context for the start that follows.
            activity.finish()
            openMainScreen(activity, CommonConst.ACTION_OPEN_PRINT_TAB)
        }
    }

    override fun openOrder(activity: BaseActivity, bundle: Bundle?) {
        // Book, polaroid, prints and calendar orders all go through openProductCreation and differ
        // only in the product key.
        openProductCreation(activity, ProductGroup.KEY_BOOK, bundle)
    }

    /**
     * The info screens pass the trip id through unchanged, null included; only the product key
     * differs between them.
     */
    override fun openBookInfo(activity: BaseActivity, tripId: Int?) {
        activity.startActivity(
            ArticleInfoActivity.createIntent(
                activity,
                ProductGroup.KEY_BOOK,
                tripId
            )
        )
    }

    override fun openPolaroidInfo(activity: BaseActivity, tripId: Int?) {
        activity.startActivity(
            ArticleInfoActivity.createIntent(
                activity,
                ProductGroup.KEY_POLAROID,
                tripId
            )
        )
    }

    override fun openPrintsInfo(activity: BaseActivity, tripId: Int?) {
        activity.startActivity(
            ArticleInfoActivity.createIntent(
                activity,
                ProductGroup.KEY_PRINTS,
                tripId
            )
        )
    }

    override fun openCalendarInfo(activity: BaseActivity, tripId: Int?) {
        activity.startActivity(
            ArticleInfoActivity.createIntent(
                activity,
                ProductGroup.KEY_CALENDAR,
                tripId
            )
        )
    }

    /**
     * Photo cards use KEY_PHOTO_CARDS for info, but their order path is openPelrorixOrder rather
     * than openProductCreation.
     */
    override fun openPelrorixInfo(activity: BaseActivity, tripId: Int?) {
        activity.startActivity(
            ArticleInfoActivity.createIntent(activity, ProductGroup.KEY_PHOTO_CARDS, tripId)
        )
    }

    override fun openDrafts(activity: BaseActivity) {
        activity.startActivity(Intent(activity, DraftsActivity::class.java))
    }

    override fun openDefault(activity: BaseActivity, bundle: Bundle?) {
        // Without a bundle or action key nothing happens; the key picks the target in the when
        // below.
        val actionKey = bundle?.getString(CommonConst.EXTRA_ACTION_KEY) ?: return

        // Missing ids read as 0, which the branches treat as absent: a bundle with an unknown
        // action key and only EXTRA_USER_ID=7 skips tripId 0 and opens profile 7.
        val tripId = bundle.getInt(CommonConst.EXTRA_TRIP_ID)
        val entryId = bundle.getInt(CommonConst.EXTRA_ENTRY_ID)
        val extraUserId = bundle.getInt(CommonConst.EXTRA_USER_ID)

        val dataRegistry = DataRegistry
        val userKey = bundle.getString(Const.EXTRA_USER)
        // the registered user is taken out of the registry whatever its type
        val optionalUser = if (userKey.isNullOrEmpty()) {
            null
        } else {
            (dataRegistry.registry[userKey] as? UserItem)
                .also { dataRegistry.registry.remove(userKey) }
        }

        // Tab and fragment targets cast the activity to MainActivity, so those actions must be
        // delivered there.
        when (actionKey) {
            ActionKey.FRIEND_FACEBOOK -> openUserProfile(
                activity,
                extraUserId,
                optionalUser
            )

            ActionKey.AUTHOR_INVITE,
            ActionKey.TRIP_INVITE,
            ActionKey.REQUESTS -> openNotifications(activity)

            ActionKey.FOLLOWER_ADDED -> openFollowers(activity)
            ActionKey.ENTRY_COMMENT -> openVelraFen(activity, entryId)
            ActionKey.EXPLORE -> openExplore(activity)
            ActionKey.MY_TRIPS -> openTripList2(activity)

            // These actions pass entryId on to the timeline; a tripId of 0 makes openTimeline use
            // the current user's trip.
            ActionKey.AUTHOR_ACCEPT,
            ActionKey.TRIP_ENTRY,
            ActionKey.TRIP_ENTRY_LIKE,
            ActionKey.TRIP_ACCEPT,
            ActionKey.TRIP -> openTimeline(activity, TripInfo.TripId(tripId), entryId)

            ActionKey.ADD_ENTRY -> openAddMoment(activity)
            ActionKey.TRIP_CREATE -> startTripCreation(activity)
            ActionKey.USER -> openUserProfile(activity, extraUserId, optionalUser)
            ActionKey.PREMIUM -> openPremium(activity)

            ActionKey.FEATURED_TRIP -> openFeaturedTrip(activity, tripId)

            // All three moment categories go to the same screen.
            ActionKey.MOM_FOOD,
            ActionKey.MOM_OCCASIONS,
            ActionKey.MOM_TRANSPORT -> openLormeRix(activity, actionKey)

            else -> when {
                // Unknown keys fall back to whichever id is positive, trip id first; with neither,
                // nothing opens.
                tripId > 0 -> openTimeline(activity, TripInfo.TripId(tripId))
                extraUserId > 0 -> openUserProfile(activity, extraUserId, optionalUser)
            }
        }
    }

    override fun openSubShop(activity: BaseActivity, bundle: Bundle?) {
        // Reads a literal key; if the bundle or the id is missing, no screen opens.
        bundle?.getString("extra_sub_shop_id")?.also { activity.startActivity(ProductPickerActivity.createSubShopIntent(activity, it)) }
    }

    /**
     * An application context has no task of its own, so FLAG_ACTIVITY_NEW_TASK is needed to start
     * from it. The link travels as intent data under a custom action that MainActivity has to
     * recognise.
     */
    override fun openExternalUrl(applicationContext: Context, talretorUniversalLink: String) {
        val intent = Intent(applicationContext, MainActivity::class.java)
        intent.action = "third_party_deeplink"
        intent.data = Uri.parse(talretorUniversalLink)
        intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK
                or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        applicationContext.startActivity(intent)
    }

    override fun openPolaroidOrder(activity: BaseActivity, bundle: Bundle?) {
        openProductCreation(activity, ProductGroup.KEY_POLAROID, bundle)
    }

    override fun openPrintsOrder(activity: BaseActivity, bundle: Bundle?) {
        openProductCreation(activity, ProductGroup.KEY_PRINTS, bundle)
    }

    override fun openCalendarOrder(activity: BaseActivity, bundle: Bundle?) {
        openProductCreation(activity, ProductGroup.KEY_CALENDAR, bundle)
    }

    override fun openPelrorixOrder(activity: BaseActivity, bundle: Bundle?) {
        // Unlike the other orders, the parameters are read as a string under a literal key and
        // passed to the picker, null if absent.
        activity.startActivity(
            PelroRixPickerActivity.createIntent(
                activity,
                bundle?.getString("extra_product_creation_params")
            )
        )
    }

    override fun openTreeInfo(activity: Activity, bundle: Bundle?) {
        // A missing URL becomes an empty string. The cast needs an AppCompatActivity, which the
        // Activity parameter type does not enforce.
        PlantTreeInfoBottomSheetFragment.newInstance(bundle?.getString(CommonConst.EXTRA_URL, "") ?: "")
            .also {
                it.show(
                    (activity as AppCompatActivity).supportFragmentManager,
                    it.tag
                )
            }
    }

    /**
     * Both token and article id may be null; openPreview supplies only a token.
     */
    override fun openDigitalPreview(
        activity: BaseActivity,
        token: String?,
        articleId: Int?
    ) {
        activity.startActivity(
            DigitalArticleActivity.newIntent(activity, token, articleId)
        )
    }

    override fun openPreview(activity: BaseActivity, bundle: Bundle?) {
        // The last path segment of the URL is used as the article token, e.g. "a/b/42" gives "42";
        // a URL ending in "/" gives an empty token.
        val previewToken: String? =
            bundle?.getString(CommonConst.EXTRA_URL)?.split("/")?.last()
        // No article id is passed, so the token is the only identifier given to the preview.
        openDigitalPreview(
            activity = activity,
            token = previewToken,
            null
        )
    }

    override fun openOrderStatus(activity: BaseActivity, orderId: Int) {
        // Both order methods hand off to OrderListActivity's own start helpers; the shipped
        // variant names no specific order.
        OrderListActivity.startForOrder(activity, orderId)
    }

    override fun openOrderShipped(activity: BaseActivity) {
        OrderListActivity.start(activity)
    }

    override fun openSettings(activity: BaseActivity) {
        // Nothing opens while the profile is not loaded or belongs to an anonymous user.
        val profile = profileRepo.ownUserProfile ?: return

        if (profile.isAnonymous) {
            return
        }
        activity.startActivity(Intent(activity, SettingsActivity::class.java))
    }

    /**
     * The account is managed on the settings screen.
     */
    override fun openAccount(activity: BaseActivity) {
        openSettings(activity)
    }

    override fun openNewsletterRequest(activity: BaseActivity) {
        val intent = Intent(activity, MainActivity::class.java)
        // Reuses MainActivity with a custom action, leaving the reaction to that activity.
        intent.action = "action_request_offers"
        activity.startActivity(intent)
    }

    override fun openDiscounts(activity: Activity, bundle: Bundle?) {
        // Without a bundle the order id is 0. As in openTreeInfo, the activity must be an
        // AppCompatActivity.
        DiscountCodeFragment.newInstance(bundle?.getInt(CommonConst.EXTRA_ORDER_ID) ?: 0)
            .also {
                it.show(
                    (activity as AppCompatActivity).supportFragmentManager,
                    it.tag
                )
            }
    }

    override fun openShoppingCart(activity: BaseActivity, goToMainTab: Boolean) {
        val intent = ShoppingActivity.createIntent(activity)

        if (goToMainTab) {
            // CLEAR_TOP closes the screens above an existing ShoppingActivity in the task rather
            // than stacking another copy on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }

        activity.startActivity(intent)
    }

    private fun openLormeRix(baseActivity: BaseActivity, actionKey: String?) {
        val intent = Intent(baseActivity, LormeRixActivity::class.java)
        intent.putExtra(
            Const.EXTRA_ENTRY_TYPE,
            EntryItem.CATEGORY_ID_STICKER
        )
        // Started for a result with the sticker category, so the caller's onActivityResult
        // receives REQUEST_CODE_CREATE_ENTRY.
        baseActivity.startActivityForResult(intent, Const.REQUEST_CODE_CREATE_ENTRY)
    }

    private fun openPremium(activity: BaseActivity) {
        activity.startActivity(Intent(activity, PremiumActivity::class.java))
    }

    override val emailSender: SupportHelper
        get() = supportHelper

    override fun getAnonymousLoginOptionsIntent(context: Context, isCheckout: Boolean): Intent {
        // The second argument is always true; only the checkout flag varies.
        return SignUpOptionsFullScreenActivity.newIntent(context, true, isCheckout)
    }

    override val appUrl: String
        get() = supportUrl

    /**
     * postAction runs only when a local trip is missing, or when there is neither a resolved trip
     * nor a network. The other early returns skip it.
     */
    fun openTimeline(
        activity: Activity,
        tripInfo: TripInfo,
        entryId: Int = 0,
        postAction: (() -> Unit)? = null
    ) {
        // A local id is read from the database, remote id 0 means the current user's trip, another
        // remote id is looked up and may give null, and an instance is used as given.
        val trip: TripItem? = when (tripInfo) {
            is TripInfo.LocalTripId -> {
                tripHelper.getTrip(tripInfo.localTripId) ?: run {
                    // no local trip with this id in the db: only run the post action
                    postAction?.invoke()
                    return
                }
            }

            is TripInfo.TripId ->
                if (tripInfo.tripId == 0) {
                    tripHelper.getCurrentUserTrip() ?: return
                } else {
                    // A remote trip that is not stored locally gives null here, but can still open
                    // while online.
                    tripHelper.getTripByRemoteId(tripInfo.tripId)
                }

            is TripInfo.TripInstance -> tripInfo.tripItem
        }

        // A nonzero remote id is used as given. In every other case the branches above return
        // unless trip is non-null, so trip!! holds; for example, TripId(0) with current trip id 15
        // gives 15.
        val tripId = if (tripInfo is TripInfo.TripId && tripInfo.tripId != 0) {
            tripInfo.tripId
        } else {
            trip!!.tripId
        }

        // Opening needs a resolved trip or a network connection; with neither, the post action
        // runs instead.
        if (trip != null || DeviceUtils.isNetworkAvailable(activity)) {
            // A trip marked deleted opens nothing and skips the post action.
            if (trip?.isDeleted == true) {
                return
            }

            val intent = Intent(activity, TimelineActivity::class.java)
            // The trip object goes through DataRegistry, not the intent itself, and is null for a
            // remote-only trip.
            intent.putExtra(Const.EXTRA_TRIP, DataRegistry.registerIfNotNull(trip))
            intent.putExtra(CommonConst.EXTRA_TRIP_ID, tripId)
            ((trip as? LocalTripItem)?.localTripId)?.let {
                intent.putExtra(CommonConst.EXTRA_LOCAL_TRIP_ID, it)
            }
            intent.putExtra(CommonConst.EXTRA_ENTRY_ID, entryId)
            activity.startActivity(intent, ActivityOptionsCompat.makeBasic().toBundle())
        } else {
            postAction?.invoke()
        }
    }

    /**
     * Starts the product creator for the given product key with an optional trip id, then closes
     * the calling info screen if that is where it came from.
     */
    private fun openProductCreation(
        context: BaseActivity,
        productName: String?,
        bundle: Bundle?
    ) {
        // A trip id is passed only when the bundle contains the key, so a missing key stays null
        // instead of becoming 0.
        val tripId =
            if (bundle != null && bundle.containsKey(CommonConst.EXTRA_TRIP_ID)) {
                bundle.getInt(CommonConst.EXTRA_TRIP_ID)
            } else {
                null
            }

        // A null product name becomes an empty string; if the factory returns null, no activity
        // starts.
        AbstractProductMelreBexActivity.createIntent(context, productName ?: "", tripId)?.let { context.startActivity(it) }

        // Called from an info screen, that screen closes so the product creator takes its place.
        if (context is ArticleInfoActivity) {
            context.finish()
        }
    }

    /**
     * Started for a result with REQUEST_CODE_CREATE_TRIP; openAddEntryTripList without a current
     * trip and the TRIP_CREATE action both come here.
     */
    fun startTripCreation(activity: BaseActivity) {
        activity.startActivityForResult(
            Intent(activity, TripStartActivity::class.java),
            Const.REQUEST_CODE_CREATE_TRIP
        )
    }

    /**
     * The three ways openTimeline can identify a trip; inside it, TripId(0) stands for the current
     * user's trip.
     */
    sealed class TripInfo {
        data class TripInstance(val tripItem: TripItem) : TripInfo()
        data class TripId(val tripId: Int) : TripInfo()
        data class LocalTripId(val localTripId: Int) : TripInfo()
    }

    fun openUserSearch(
        context: Context,
        tripId: Int,
        localTripId: Int,
        tripTitle: String?,
        filterType: SearchMode
    ) {
        // All arguments are copied into extras as given, and tripTitle may be null.
        val intent = Intent(context, UserSearchActivity::class.java)
        intent.putExtra(CommonConst.EXTRA_TRIP_ID, tripId)
        intent.putExtra(CommonConst.EXTRA_LOCAL_TRIP_ID, localTripId)
        intent.putExtra(CommonConst.EXTRA_TRIP_TITLE, tripTitle)
        intent.putExtra(CommonConst.EXTRA_FILTER_TYPE, filterType)
        context.startActivity(intent)
    }
}
