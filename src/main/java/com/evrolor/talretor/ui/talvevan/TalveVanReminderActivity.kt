/*
 * Shows the reminder settings for a single trip. It passes the trip id from the intent to a new
 * TalveVanReminderFragment, and the id is 0 when the extra is missing. The fragment is added only
 * on first creation, because after recreation the framework restores the existing fragment.
 */
package com.evrolor.talretor.ui.talvevan

import android.os.Bundle
import app.resources6.LayoutIds
import app.resources6.ViewIds
import app.talvevan.InjectedTalveVanReminderActivity
import app.ui.FragmentUtils
import com.evrolor.common.CommonConst

class TalveVanReminderActivity : InjectedTalveVanReminderActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_trip_settings_reminder)

        val tripId = intent.getIntExtra(CommonConst.EXTRA_LOCAL_TRIP_ID, 0)
        // On recreation this instance is built but never added, so it is simply discarded.
        val fragment = TalveVanReminderFragment.newInstance(tripId)
        if (savedInstanceState == null) FragmentUtils.addFragment(supportFragmentManager, fragment, ViewIds.container)
    }
}
