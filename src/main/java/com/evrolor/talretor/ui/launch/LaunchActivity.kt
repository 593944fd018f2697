/*
 * Acts as the entry screen. It drops duplicate launcher starts, starts a remote config fetch, and
 * logs an app-open event. It runs a version-upgrade check, then forwards the very intent it
 * received to MainActivity. The route depends on whether a stored own profile exists, and an
 * existing one is also refreshed in the background. Deep-link data on the incoming intent is
 * tracked and turned into an extra before the forward, so handleDeepLink has to run before
 * startActivity.
 */
package com.evrolor.talretor.ui.launch

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import appui.AppActivity
import com.evrolor.common.CommonConst
import com.evrolor.common.bean.OwnUserProfile
import app.gallery.UserProfileRepository
import com.evrolor.talretor.R
import com.evrolor.talretor.ui.main.MainActivity
import app.journal.RatingNotificationHelper
import app.reminders.AppPrefs
import com.evrolor.common.utils.CampaignSingleton
import config.RemoteConfigHelper
import helpers.NotificationRegistry
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LaunchActivity : AppActivity() {

    @Inject
    lateinit var profileRepo: UserProfileRepository

    @Inject
    lateinit var preferences: AppPrefs

    @Inject
    lateinit var notificationRegistry: NotificationRegistry

    @Inject
    lateinit var ratingNotificationHelper: RatingNotificationHelper

    @Inject
    lateinit var remoteConfigHelper: RemoteConfigHelper

    lateinit var startupJob: Job


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Launched from the launcher while the task already exists: close instead of starting over
        if (!isTaskRoot &&
            intent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
            intent.action != null &&
            intent.action.equals(Intent.ACTION_MAIN)
        ) {
            // Returning here skips the layout, config fetch, analytics and routing, so nothing
            // else runs for the duplicate instance.
            finish()
            return
        }

        setContentView(R.layout.activity_launch)

        // Bound to lifecycleScope, so the fetch is cancelled once this activity is destroyed.
        // Routing does not wait on startupJob.
        startupJob = lifecycleScope.launch {
            remoteConfigHelper.fetch(3000L)
        }

        analytics.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_ACQUISITION, CommonConst.ANALYTICS_LABEL_OPEN_APP)

        ratingNotificationHelper.checkVersionUpgrade()

        routeByProfileState()
    }


    fun routeByProfileState() {
        // A null own profile is treated as a new user, and no refresh is attempted.
        if (profileRepo.ownUserProfile == null)
            openMainActivity(isNewUser = true)
        else {
            refreshProfile()
            openMainActivity(isNewUser = false)
        }
    }

    /**
     * GlobalScope keeps the refresh running after this activity finishes, which happens right
     * after openMainActivity is called.
     */
    fun refreshProfile() = GlobalScope.launch {
        profileRepo.refreshUserProfile(true)
    }

    fun openMainActivity(isNewUser: Boolean) {
        // Reuses the incoming intent, so its action, data and existing extras carry over to
        // MainActivity.
        intent.component = ComponentName(this, MainActivity::class.java)
        // Assignment replaces whatever flags the launch intent had rather than adding to them.
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        intent.putExtra(CommonConst.EXTRA_IS_NEW_USER, isNewUser)
        handleDeepLink(intent)
        startActivity(intent)

        overridePendingTransition(R.anim.fade_in_fast, R.anim.fade_out_fast)
        // Finishing keeps the launch screen out of the back stack.
        finish()
    }

    fun handleDeepLink(intent: Intent) {
        val data: Uri? = intent.data
        // Only links whose host matches talretor_host are tracked; other URIs pass through without
        // the link extra.
        if (data != null && data.host == getString(R.string.talretor_host)) {
            val source: String? = data.getQueryParameter("utm_source")
            val campaign: String? = data.getQueryParameter("utm_campaign")

            // Called even when utm_campaign is absent, in which case null is passed.
            CampaignSingleton.getInstance().setCampaign(campaign)

            // For a matching link with utm_source=mail&utm_campaign=spring, the event gets
            // {source=mail, campaign=spring}. A missing parameter is simply left out of the map.
            analytics.trackEventWithProperties(
                CommonConst.ANALYTICS_ACTION_EXTERNAL,
                CommonConst.ANALYTICS_LABEL_LINK_OPEN,
                listOfNotNull(source?.let { "source" to it }, campaign?.let { "campaign" to it }).toMap()
            )

            // Only the path is passed on; host and query are not included in the extra.
            intent.putExtra(CommonConst.EXTRA_UNIVERSAL_LINK, data.path)
        }
    }


}
