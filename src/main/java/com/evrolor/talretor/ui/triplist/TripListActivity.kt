/*
 * Shows the trip list of one profile. onCreate reads the my-profile flag and a DataRegistry key,
 * from the saved state when there is one and from the launching intent otherwise. It removes the
 * PublicProfileImpl stored under that key and, if one is found, adds a TripListFragment tinted
 * with the profile's cover color. onSaveInstanceState registers the profile again and saves the
 * key, so a recreated activity can find it.
 */
package com.evrolor.talretor.ui.triplist

import android.graphics.Color
import android.os.Bundle
import app.callbacks.SignalListener
import app.journal.AppNavigator
import app.network.api.TalretorApi
import app.profile2.TripRepository
import app.resources6.LayoutIds
import app.resources6.ViewIds
import app.ui.DataRegistry
import app.ui.DimensionUtils
import app.ui.FragmentUtils
import com.evrolor.talretor.Const
import com.evrolor.talretor.network.entities.user.PublicProfileImpl
import javax.inject.Inject
import ui.triplist.TripListHiltActivity

class TripListActivity : TripListHiltActivity(), SignalListener {

    @Inject
    lateinit var tripListController: TalretorApi

    @Inject
    lateinit var tripListStore: TripRepository

    @Inject
    lateinit var intentHelper: AppNavigator

    var isMyProfile = false
    var userProfile: PublicProfileImpl? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_trip_list)
        // A saved state takes precedence over the intent extras, because the intent's registry
        // entry was already removed on the first creation.
        if (savedInstanceState != null) {
            isMyProfile = savedInstanceState.getBoolean(Const.EXTRA_IS_MY_PROFILE, false)
            val profileID = savedInstanceState.getString(Const.EXTRA_USER_PROFILE)
            // The profile is taken out of the registry; it is registered again on save.
            userProfile = if (!profileID.isNullOrEmpty()) {
                // The safe cast gives null if the key is missing or maps to another type, and the
                // entry is removed in either case.
                val stored = DataRegistry.registry[profileID] as? PublicProfileImpl
                DataRegistry.registry.remove(profileID)
                stored
            } else {
                null
            }
        } else {
            isMyProfile = intent.getBooleanExtra(Const.EXTRA_IS_MY_PROFILE, false)
            val profileID = intent.getStringExtra(Const.EXTRA_USER_PROFILE)
            userProfile = if (!profileID.isNullOrEmpty()) {
                val stored = DataRegistry.registry[profileID] as? PublicProfileImpl
                DataRegistry.registry.remove(profileID)
                stored
            } else {
                null
            }
        }
        // With no profile found, no fragment is added and the container stays empty.
        if (userProfile != null) {
            // The cover color goes through a hex string and then Color.parseColor, which throws
            // IllegalArgumentException for a string it cannot parse.
            val color = Color.parseColor(DimensionUtils.toHexColor(userProfile!!.coverColor))
            // newInstance registers the profile under a new key of its own, so the entry removed
            // above is not needed again.
            val fragment = TripListFragment.newInstance(isMyProfile, userProfile!!, color)
            FragmentUtils.addFragment(supportFragmentManager, fragment, ViewIds.container)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(Const.EXTRA_USER_PROFILE, DataRegistry.registerIfNotNull(userProfile))
        outState.putBoolean(Const.EXTRA_IS_MY_PROFILE, isMyProfile)
    }

    /**
     * The fragment calls this on every resume, and here it does nothing.
     */
    override fun onReset() {}

    // This screen has no bottom bar for the list to hide or show on scroll.
    override fun dismiss() {}

    override fun reset() {}
}
