/*
 * Hosts a TripMapFragment built from the launch intent's color, location name and coordinates,
 * with the color falling back to a default when absent. Saved state is cleared before
 * super.onCreate, so no earlier fragments are restored and a fresh fragment is added on every
 * creation.
 */
package com.evrolor.talretor.ui.tripmap

import android.os.Bundle
import android.view.MenuItem
import com.evrolor.talretor.Const
import com.google.android.gms.maps.model.LatLng
import javax.inject.Inject
import app.journal.EntryHelper
import app.resources6.LayoutIds
import app.resources6.ViewIds
import app.trip.map.TripMapBaseActivity
import app.ui.addFragment

internal class TripMapActivity : TripMapBaseActivity() {
    @Inject
    lateinit var entryHelper: EntryHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        savedInstanceState?.clear()
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_trip_map)

        val background = intent.getIntExtra(Const.EXTRA_TRIP_PICTURE_COLOR, Const.EXTRA_VALUE_DEFAULT_TRIP_COLOR)
        val locationName = intent.getStringExtra(Const.EXTRA_LOCATION_NAME)
        val location = intent.getParcelableExtra<LatLng>(Const.EXTRA_FINE_LOCATION)

        val fragment = TripMapFragment.newInstance(background, location, locationName)
        supportFragmentManager.addFragment(fragment, ViewIds.container)
    }

    /**
     * Returning false leaves every menu item unconsumed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = false
}
