/*
 * Shows the update screen with the Play app update manager and two callbacks: one closes the
 * activity and one opens a URL through the injected helper. Because back presses are swallowed,
 * the screen's finish callback is the way out.
 */
package com.evrolor.update.ui

import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.compose.runtime.remember
import app.theme2.AppTheme as TalretorTheme
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.evrolor.common.helpers.IntentHelper
import forceupdate.ui.BaseActivity
import forceupdate.ui.ForceUpdateScreen
import javax.inject.Inject

/**
 * ForceUpdateActivity shows the force update screen and keeps the user from navigating back.
 */
class ForceUpdateActivity : BaseActivity() {

    @Inject
    lateinit var intentHelper: IntentHelper

    /**
     * Created on first access inside composition, then reused for the activity's lifetime.
     */
    private val appUpdateManager: AppUpdateManager by lazy {
        AppUpdateManagerFactory.create(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            TalretorTheme {
                val updateManager = appUpdateManager
                // Keyed on the activity so that recompositions pass the same callback instances to
                // the screen.
                val finishActivity = remember(this@ForceUpdateActivity) { this@ForceUpdateActivity::finish }
                val openUrl: (url: String) -> Unit = remember(this@ForceUpdateActivity) {
                    { url -> intentHelper.openUrl(this@ForceUpdateActivity, url) }
                }

                ForceUpdateScreen(
                    appUpdateManager = updateManager,
                    onUpdateFinished = finishActivity,
                    onOpenUrl = openUrl
                )
            }
        }

        // Registered against this activity's lifecycle; consuming the event stops the default back
        // handling that would finish the activity.
        onBackPressedDispatcher.addCallback(this) {
            // NO-OP; prevent user from navigating back
        }
    }
}
