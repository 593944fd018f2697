/*
 * Opens a list of users for one of two cases, chosen by the list type in the launching intent.
 * Following and follower lists are built from a user id and colour. Any other type builds a
 * trip-based list from an entry id, an author flag and a trip looked up in the shared
 * DataRegistry. The fragment is added to the container first, and then a UserListPresenter is
 * built over it with the injected services.
 */
package com.evrolor.talretor.ui.userlist

import android.os.Bundle
import app.journal.AppNavigator
import app.journal.TripHelper
import app.network.api.TalretorApi
import app.profile2.UserProfileRepository
import app.resources6.LayoutIds
import app.resources6.ViewIds
import app.ui.DataRegistry
import app.ui.addFragment
import app.userlist.HiltUserListActivity
import app.userlist.UserListPresenter
import app.userlist.UserListType
import com.evrolor.common.CommonConst
import com.evrolor.common.helpers.AnonymousLoginGate
import com.evrolor.talretor.Const
import com.evrolor.talretor.beans.TripItem
import javax.inject.Inject

class UserListActivity : HiltUserListActivity() {

    companion object

    @Inject
    lateinit var intentHelper: AppNavigator

    @Inject
    lateinit var iTalretorAPI: TalretorApi

    @Inject
    lateinit var anonymousController: AnonymousLoginGate

    @Inject
    lateinit var userProfileRepo: UserProfileRepository

    @Inject
    lateinit var tripHelper: TripHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        // The bundle is emptied before super sees it, so previously saved state, including
        // fragments, is not restored and each creation rebuilds the screen from the intent alone.
        savedInstanceState?.clear()
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_user_list)
        val intent = intent
        // The list type extra must be present and be a UserListType; otherwise the cast throws.
        val listType = intent.getSerializableExtra("extra_type_user_list") as UserListType
        val userListFragment = if (listType == UserListType.USER_FOLLOWING || listType == UserListType.USER_FOLLOWER) {
            // A missing user id falls back to 0, and a missing colour to the app's default colour.
            val userId = intent.getIntExtra(CommonConst.EXTRA_USER_ID, 0)
            val dominantColor = intent.getIntExtra(Const.EXTRA_DOMINANT_COLOR, Const.EXTRA_VALUE_DEFAULT_APP_COLOR)
            UserListFragment.newInstance(userId, dominantColor, true)
        } else {
            val isAuthor = intent.getBooleanExtra(Const.EXTRA_IS_AUTHOR, false)
            val entryId = intent.getIntExtra(CommonConst.EXTRA_ENTRY_ID, 0)
            val dataRegistry = DataRegistry
            // The trip is not carried in the intent itself: the intent holds a string key into the
            // process-wide DataRegistry map.
            val tripKey = intent.getStringExtra(Const.EXTRA_TRIP)
            var tripItem: TripItem? = null

            if (!tripKey.isNullOrEmpty()) {
                val registry = dataRegistry.registry
                if (!tripKey.isEmpty()) {
                    val entry = registry[tripKey]
                    if (entry != null && entry is TripItem) {
                        // An entry of any other type leaves tripItem null, so the fragment gets no
                        // trip.
                        tripItem = registry[tripKey] as TripItem
                    }
                }
                // The key is removed whether or not a TripItem was found, so a handed-over trip is
                // read at most once. For example, a second onCreate with the same key finds
                // nothing and passes null.
                dataRegistry.registry.remove(tripKey)
            }
            UserListFragment.newInstanceForTrip(isAuthor, entryId, tripItem, true)
        }
        // Setup fragment
        supportFragmentManager.addFragment(userListFragment, ViewIds.container)
        // The presenter is given the activity, the fragment just added and the list type, and this
        // method does not keep the instance it builds.
        UserListPresenter(
            this,
            userListFragment,
            listType,
            intentHelper,
            iTalretorAPI,
            anonymousController,
            userProfileRepo,
            tripHelper
        )
    }
}
