/*
 * Routes navigation requests to screens: action keys read from a bundle, direct calls from other
 * screens and the IntentHelper entry points each end by starting an activity or by swapping a
 * content fragment inside MainActivity. Trip and entry ids are first looked up in the local DBFlow
 * tables, so a stored Trip can be shown instead of a remote one. Several paths check connectivity
 * before opening anything that needs the server. Trips, entry lists and users are parked in
 * IntentDataHolder, and only the returned key goes into the intent extras. Several methods cast
 * the activity to MainActivity, so those may only be called from it.
 */
package com.evrolor.talretor.helpers

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.core.app.ActivityOptionsCompat

import com.evrolor.common.base.BaseActivity
import com.evrolor.common.bean.UserItem
import com.evrolor.common.helpers.IntentHelper
import com.evrolor.common.tracking.TrackingHelper
import com.evrolor.common.utils.IntentDataHolder
import com.evrolor.common.utils.NetworkUtil
import com.evrolor.talretor.TalretorApplication
import com.evrolor.talretor.R
import com.evrolor.talretor.beans.TripItem
import com.evrolor.talretor.db.entities.Entry
import com.evrolor.talretor.db.entities.Entry_Table
import com.evrolor.talretor.db.entities.Trip
import com.evrolor.talretor.db.entities.Trip_Table
import com.evrolor.talretor.network.entities.trip.RemoteTrip
import com.evrolor.talretor.network.retrofit.RestClient
import com.evrolor.talretor.ui.addentrytriplist.AddEntryTripListActivity
import com.evrolor.talretor.ui.addentrytriplist.AddEntryTripListFilterType
import com.evrolor.talretor.ui.velrafen.VelraFenActivity
import com.evrolor.talretor.ui.main.MainActivity
import com.evrolor.talretor.ui.lormerix.LormeRixActivity
import com.evrolor.talretor.ui.premium.PremiumActivity
import com.evrolor.talretor.ui.timeline.TimelineActivity
import com.evrolor.talretor.ui.timeline.TimelineFilterType
import com.evrolor.talretor.ui.tripstart.TripStartActivity
import com.evrolor.talretor.ui.userlist.UserListFilterType
import com.evrolor.talretor.ui.userlist.UserListFragment
import com.evrolor.talretor.ui.userlist.UserListPresenter
import com.evrolor.talretor.ui.userprofile.UserProfileFragment
import com.evrolor.talretor.ui.userprofile.UserProfilePresenter
import com.evrolor.talretor.ui.usersearch.UserSearchActivity
import com.evrolor.talretor.ui.usersearch.UserSearchFilterType
import com.evrolor.print.ui.article.calendar.CalendarAlbumActivity
import com.evrolor.print.ui.article.info.ArticleInfoActivity
import com.evrolor.print.ui.article.info.ArticleInfoFilterType
import com.evrolor.print.ui.dynamiccontent.DynamicContentActivity
import com.evrolor.print.ui.referral.ReferralActivity
import com.evrolor.print.ui.shopping.ShoppingActivity
import com.evrolor.print.ui.voucher.VoucherActivity
import com.evrolor.print.utils.BookUtils
import com.raizlabs.android.dbflow.sql.language.OperatorGroup
import com.raizlabs.android.dbflow.sql.language.SQLite

/**
 * Holds no fields. Methods work from their arguments, the local database, IntentDataHolder and the
 * application's stored user data, so one instance can serve any caller.
 */
class JournalIntentHelper : IntentHelper {

    /**
     * Dispatches on the string under extra_action_key, and nothing happens when it is absent.
     * Missing id extras read as 0 from Bundle.getInt. So a TRIP action with no extra_trip_id
     * reaches openTimeline with tripId 0, skips the database lookup and opens a remote timeline
     * with a null trip only if the device is online.
     */
    override fun handleNarrowActionKey(activity: BaseActivity, bundle: Bundle) {
        val extraType = bundle.getString("extra_action_key")
        if (extraType != null) {
            val tripId = bundle.getInt("extra_trip_id")
            val entryId = bundle.getInt("extra_entry_id")
            val userId = bundle.getInt("extra_user_id")
            val extraUser = bundle.getString("extra_user")
            var userItem: UserItem? = null
            // The user object is taken out of IntentDataHolder by key, and the entry is removed
            // whether or not it was a UserItem. A second call with the same bundle therefore gets
            // null, and openUserProfile falls back to loading by userId.
            if (!extraUser.isNullOrEmpty()) {
                val data = IntentDataHolder.dataHolder[extraUser]
                if (data is UserItem) {
                    userItem = data
                }
                IntentDataHolder.dataHolder.remove(extraUser)
            }
            when (extraType) {
                "MOM_TRANSPORT",
                "MOM_FOOD",
                "MOM_OCCASIONS"
                 -> unlockStickers(activity, extraType)
                "REQUESTS",
                "AUTHOR_INVITE",
                "TRIP_INVITE"
                 -> openNotificationRequest(activity)
                "TRIP_ACCEPT",
                "AUTHOR_ACCEPT",
                "TRIP_ENTRY",
                "TRIP"
                 -> openTimeline(activity, tripId, entryId, true)

                "TRIP_ENTRY_LIKE"
                 -> openLikeUserList(activity, tripId, entryId)

                "FEATURED_TRIP" -> openFeaturedTrip(activity, tripId)
                "MY_TRIPS" -> openTripList(activity)
                "TRIP_CREATE" -> openStartTrip(activity)
                "TRIP_ORDER" -> openTripOder(activity, tripId)
                "EXPLORE" -> openExplore(activity)
                "PREMIUM" -> openPremium(activity)
                "FOLLOWER_ADDED" -> openUserFollowerList(activity)
                "ENTRY_COMMENT" -> openEntryComment(activity, entryId)
                "FRIEND_FACEBOOK" -> openUserProfile(activity, userId, userItem)

                else -> if (tripId > 0) {
                    // Unknown action types fall back on whichever id is positive, trip before
                    // user. With neither id positive, the action is dropped.
                    openTimeline(activity, tripId, 0, true)
                } else if (userId > 0) {
                    openUserProfile(activity, userId, userItem)
                }
            }
        }
    }

    /**
     * Resolves the trip to show, preferring a locally stored Trip. isFromRemote decides whether
     * tripId and entryId are matched as server ids or as local ids. A found entry always replaces
     * entryId with its localEntryId. failure runs only when the trip stays null or remote and the
     * device is offline.
     */
    fun openTimeline(
        activity: BaseActivity,
        tripId: Int,
        entryId: Int,
        isFromRemote: Boolean,
        tripItemSrc: TripItem? = null,
        failure: (() -> Unit)? = null
    ) {
        var trip = tripItemSrc
        var entryItemId = entryId

        // An explicit tripItemSrc overrides tripId for the lookup, and a matching database row
        // then replaces the passed item.
        val finalTripId = tripItemSrc?.tripId ?: tripId
        if (finalTripId > 0) {
            val where = if (isFromRemote) Trip_Table.tripId.`is`(finalTripId) else Trip_Table.localTripId.`is`(finalTripId)
            val resultTrip = SQLite.select().from(Trip::class.java).where(where).querySingle()

            val whereEntry = if (isFromRemote) Entry_Table.entryId.`is`(entryId) else Entry_Table.localEntryId.`is`(entryId)
            // The entry is only searched when the trip id is positive. For example, tripId 42 and
            // entryId 7 from a push query tripId = 42 and entryId = 7. If entry 7 is stored with
            // localEntryId 15, the timeline receives 15.
            val entryItem = SQLite.select().from(Entry::class.java).where(whereEntry).querySingle()

            if (resultTrip != null) {
                trip = resultTrip
            }
            if (entryItem != null) {
                entryItemId = entryItem.localEntryId
            }
        }
        // A missing or RemoteTrip source needs the server, so it opens only when online. The early
        // return keeps the cast below from ever seeing a RemoteTrip.
        if (trip == null || trip is RemoteTrip) {
            if (NetworkUtil.isOnline(activity)) {
                internalOpenTimeline(activity, trip, tripId, entryItemId)
            } else if (failure != null) {
                failure()
            }
            return
        }
        // A locally deleted trip is not opened, and the failure callback is not run for it either.
        if (!(trip as Trip).isDeleted) {
            internalOpenTimeline(activity, trip, tripId, entryItemId)
        }
    }

    /**
     * Opens the timeline for a local trip with an explicit list of entries, passing both through
     * IntentDataHolder. With cleanStack, the timeline becomes the root of a fresh task and the
     * existing back stack is cleared.
     */
    fun openBulkTimeline(activity: BaseActivity, trip: Trip, entries: ArrayList<Entry>, cleanStack: Boolean) {
        // Records the number of entries as a Crashlytics log value.
        TrackingHelper.trackCrashlyticsLog("draft size", entries.size.toString())
        val intent = Intent(activity, TimelineActivity::class.java)
        intent.putExtra("extra_type_timeline", TimelineFilterType.LOCAL_TRIP_ENTRIES)
        intent.putExtra("extra_trip", IntentDataHolder.putData(trip))
        intent.putExtra("extra_trip_id", trip.localTripId)
        intent.putExtra("extra_entries", IntentDataHolder.putData(entries))
        if (cleanStack) intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(intent)
    }

    fun shareEmail(context: Context, subject: String, text: String) {
        // ACTION_SENDTO with a bare mailto: URI limits the chooser to apps that handle email.
        // Subject and body go in the standard extras.
        val emailIntent = Intent(Intent.ACTION_SENDTO)
        emailIntent.data = Uri.parse("mailto:")
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        emailIntent.putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(emailIntent, context.getString(R.string.button_invite_friends)))
    }

    /**
     * Opens user search for a trip, passing the server id, the local id, the title and the filter
     * type together.
     */
    fun searchUsers(context: Context, tripId: Int, localTripId: Int, tripTitle: String?, filterType: UserSearchFilterType) {
        val intentMutual = Intent(context, UserSearchActivity::class.java)
        intentMutual.putExtra("extra_trip_id", tripId)
        intentMutual.putExtra("extra_local_trip_id", localTripId)
        intentMutual.putExtra("extra_trip_title", tripTitle)
        intentMutual.putExtra("extra_filter_type", filterType)
        context.startActivity(intentMutual)
    }

    /**
     * Opens the sticker screen with the sticker array resource that matches the action type, and
     * an unmatched type sends no array id. The result comes back to the activity under request
     * code 1002.
     */
    private fun unlockStickers(activity: BaseActivity, extraType: String) {
        val intent = Intent(activity, LormeRixActivity::class.java)
        intent.putExtra("extra_entry_type", 101)

        when (extraType) {
            "MOM_OCCASIONS" -> intent.putExtra("extra_stickers_array_id", R.array.stickers_occasions)
            "MOM_FOOD" -> intent.putExtra("extra_stickers_array_id", R.array.stickers_food)
            "MOM_TRANSPORT" -> intent.putExtra("extra_stickers_array_id", R.array.stickers_transport)
        }
        activity.startActivityForResult(intent, 1002)
    }

    /**
     * Selects tab index 0 of MainActivity. The cast throws if this is called from another
     * activity.
     */
    private fun openTripList(activity: BaseActivity) {
        (activity as MainActivity).setNavigationItem(0)
    }

    private fun openExplore(activity: BaseActivity) {
        (activity as MainActivity).setNavigationItem(2)
    }

    /**
     * Switches MainActivity to tab 2 first, then opens the featured trip's timeline on top when a
     * positive id was given.
     */
    private fun openFeaturedTrip(activity: BaseActivity, tripId: Int) {
        (activity as MainActivity).setNavigationItem(2)
        if (tripId > 0) {
            openTimeline(activity, tripId, 0, true)
        }
    }

    private fun openPremium(activity: BaseActivity) {
        activity.startActivity(Intent(activity, PremiumActivity::class.java))
    }

    /**
     * Started for a result with request code 1000, so the calling activity receives the outcome in
     * onActivityResult.
     */
    fun openStartTrip(activity: BaseActivity) {
        activity.startActivityForResult(Intent(activity, TripStartActivity::class.java), 1000)
    }

    /**
     * Without a trip id, the user first picks a trip from the order-article list. Otherwise the
     * photo book opens directly for the given id.
     */
    fun openTripOder(activity: BaseActivity, tripId: Int) {
        if (tripId == 0) {
            openAddTripList(activity, tripId, AddEntryTripListFilterType.ORDER_ARTICLE)
        } else {
            BookUtils.openPhotoBook(activity, JournalArticleHelper, tripId)
        }
    }

    private fun openLikeUserList(activity: BaseActivity, tripId: Int, entryId: Int) {
        internalOpenTripUserList(activity, tripId, entryId, UserListFilterType.LIKEUSER)
    }

    /**
     * Shows the signed-in user's follower list inside MainActivity. If no own profile is stored,
     * the call does nothing.
     */
    private fun openUserFollowerList(activity: BaseActivity) {
        TalretorApplication.getOwnUserProfile()?.let {
            val fragment = UserListFragment.newInstance(it.userId, it.coverColor, false)
            UserListPresenter(activity, fragment).setUserListFilterType(UserListFilterType.USER_FOLLOWER)
            (activity as MainActivity).openNewContentFragment(fragment)
        }
    }

    /**
     * Builds the timeline intent. A local Trip selects LOCAL_TRIP_ENTRIES, while a RemoteTrip or
     * null selects REMOTE_TRIP_ENTRIES.
     */
    private fun internalOpenTimeline(activity: BaseActivity, tripSrc: TripItem?, tripId: Int, entryId: Int) {
        val intent = Intent(activity, TimelineActivity::class.java)
        intent.putExtra("extra_type_timeline", if (tripSrc is Trip) TimelineFilterType.LOCAL_TRIP_ENTRIES else TimelineFilterType.REMOTE_TRIP_ENTRIES)
        intent.putExtra("extra_trip", IntentDataHolder.putData(tripSrc))
        intent.putExtra("extra_trip_id", tripId)
        intent.putExtra("extra_entry_id", entryId)
        activity.startActivity(intent, ActivityOptionsCompat.makeBasic().toBundle())
    }

    /**
     * Counts non-deleted trips, and with none to choose from the user is sent to create a trip
     * instead. FLAG_ACTIVITY_NO_HISTORY keeps the picker out of the back stack once the user
     * leaves it. tripId is forwarded as the local trip id.
     */
    fun openAddTripList(activity: BaseActivity, tripId: Int, filterType: AddEntryTripListFilterType) {
        val count = SQLite.selectCountOf().from(Trip::class.java).where(Trip_Table.isDeleted.`is`(false)).longValue()
        if (count > 0) {
            val intent = Intent(activity, AddEntryTripListActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            intent.putExtra("extra_filter_type", filterType)
            intent.putExtra("extra_local_trip_id", tripId)
            activity.startActivity(intent)
        } else {
            openStartTrip(activity)
        }
    }

    /**
     * Looks the trip up by server id. When it is not stored locally, the user gets the timeline
     * instead, which may load the trip from the server.
     */
    private fun internalOpenTripUserList(activity: BaseActivity, tripId: Int, entryId: Int, filterType: UserListFilterType) {
        val trip = SQLite.select().from(Trip::class.java).where(Trip_Table.tripId.`is`(tripId)).querySingle()
        if (trip == null) {
            openTimeline(activity, tripId, entryId, true)
        } else {
            val fragment = UserListFragment.newInstance(true, entryId, trip, false)
            UserListPresenter(activity, fragment).setUserListFilterType(filterType)
            (activity as MainActivity).openNewContentFragment(fragment)
        }
    }

    /**
     * Opens the comment screen, forwarding the entry id exactly as received.
     */
    private fun openEntryComment(activity: BaseActivity, entryId: Int) {
        val intent = Intent(activity, VelraFenActivity::class.java)
        intent.putExtra("extra_entry_id", entryId)
        activity.startActivity(intent)
    }

    /**
     * Reuses the activity's own intent, retargeted to MainActivity, so its existing extras and
     * data reach the main screen. The session cookie is set on RestClient first.
     */
    override fun openMainScreen(activity: BaseActivity, action: String?, isNewUser: Boolean) {
        RestClient.setCookie(TalretorApplication.getUserInformation().sessionCookie)
        val intent = activity.intent
        intent.component = ComponentName(activity, MainActivity::class.java)
        activity.intent.putExtra("extra_token", activity.intent.getStringExtra("extra_token"))
        // A new user gets a fresh task with extra_is_new_user set, and the same intent is also
        // returned as RESULT_OK to whoever started this activity. An existing user keeps the task,
        // with CLEAR_TOP bringing an existing MainActivity forward.
        if (isNewUser) {
            activity.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.intent.putExtra("extra_is_new_user", true)
            activity.setResult(Activity.RESULT_OK, activity.intent)
        } else {
            // The given action replaces the intent's action, and a null action clears it.
            intent.action = action
            activity.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        activity.startActivity(activity.intent)
    }

    /**
     * Does nothing offline. Without a UserItem the profile is built from the id alone; with one,
     * the item is passed directly and userId is not used.
     */
    override fun openUserProfile(activity: BaseActivity, userId: Int, userItem: UserItem?) {
        if (NetworkUtil.isOnline(activity)) {
            val newInstance = if (userItem == null) {
                UserProfileFragment.newInstance(userId, 0)
            } else {
                UserProfileFragment.newInstance(false, userItem)
            }
            UserProfilePresenter(activity as MainActivity, newInstance)
            activity.openNewContentFragment(newInstance)
        }
    }

    /**
     * Switches MainActivity to tab 3, and the cast throws for any other activity.
     */
    override fun openNotificationRequest(activity: BaseActivity) {
        val mainActivity = activity as MainActivity
        mainActivity.setNavigationItem(3)
        val currentContentFragment = mainActivity.currentFragment
        currentContentFragment?.currentFragment
    }

    /**
     * The campaign string is forwarded unchanged, null included, and the result returns under
     * request code 1025.
     */
    override fun openDynamicContent(activity: BaseActivity, campaign: String?) {
        val intent = Intent(activity, DynamicContentActivity::class.java)
        intent.putExtra("extra_campaign", campaign)
        activity.startActivityForResult(intent, 1025)
    }

    override fun openPrint(activity: BaseActivity) {
        (activity as MainActivity).setNavigationItem(1)
    }

    /**
     * Picks a trip for the photo book and falls back to creating a trip when none qualifies.
     * Deleted trips are always excluded.
     */
    override fun openOrder(activity: BaseActivity, tripId: Int) {
        var whereTrip = OperatorGroup.clause().and(Trip_Table.isDeleted.`is`(false))

        val trip: Trip? = if (tripId == 0) {
            // Most recent synced trip that still has entries
            whereTrip = whereTrip.and(Trip_Table.tripId.greaterThan(0))
            // orderBy with false sorts endDate descending. Each candidate costs one count query on
            // its non-deleted entries until the first trip with a count above 0 is found. For
            // example, with trips A, B and C by latest end date, where A has no entries, the
            // result is B.
            SQLite.select()
                .from(Trip::class.java)
                .where(whereTrip)
                .orderBy(Trip_Table.endDate, false)
                .queryList()
                .firstOrNull { it: Trip ->
                    SQLite.selectCountOf().from(Entry::class.java)
                        .where(Entry_Table.tripId.`is`(it.tripId))
                        .and(Entry_Table.isDeleted.`is`(false))
                        .longValue() > 0
                }
        } else {
            // An explicit id is matched against the server id, so a trip that exists only locally
            // is not found here and leads to trip creation.
            whereTrip = whereTrip.and(Trip_Table.tripId.`is`(tripId))
            SQLite.select().from(Trip::class.java)
                .where(whereTrip)
                .querySingle()
        }
        if (trip == null) {
            openStartTrip(activity)
        } else {
            // Both the server id and the local id of the chosen trip are passed to the photo book.
            BookUtils.openPhotoBook(activity, JournalArticleHelper, trip.tripId, trip.localTripId)
        }
    }

    override fun openVoucherOrder(activity: BaseActivity) {
        val intent = Intent(activity, VoucherActivity::class.java)
        activity.startActivity(intent)
    }

    /**
     * Opens the article info screen preset to the polaroid type.
     */
    override fun openPolaroid(activity: BaseActivity) {
        val intent = Intent(activity, ArticleInfoActivity::class.java)
        intent.putExtra("extra_filter_type", ArticleInfoFilterType.TYPE_POLAROID)
        activity.startActivity(intent)
    }

    override fun openCalendar(activity: BaseActivity) {
        val intent = Intent(activity, CalendarAlbumActivity::class.java)
        activity.startActivity(intent)
    }

    override fun openShoppingCart(activity: BaseActivity) {
        activity.startActivity(Intent(activity, ShoppingActivity::class.java))
    }

    /**
     * With isFocusTab, the print tab is selected first, which needs a MainActivity. The referral
     * screen itself opens only online, so offline the tab switch is the only effect.
     */
    override fun openReferralPage(activity: BaseActivity, isFocusTab: Boolean) {
        if (isFocusTab) {
            openPrint(activity)
        }
        if (NetworkUtil.isOnline(activity)) {
            activity.startActivity(Intent(activity, ReferralActivity::class.java))
        }
    }
}
