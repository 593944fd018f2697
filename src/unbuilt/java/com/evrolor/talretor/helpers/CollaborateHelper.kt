/*
 * Gates collaboration features behind a premium upsell. CollaborateHelper decides whether the
 * upsell applies and can clear a stored prompt flag. CollaborateLifecycleObserver registers a
 * PremiumContract launcher in its d callback. showPremiumOrRun then either tracks an event and
 * opens the premium screen, running the given action only on RESULT_OK, or runs the action at
 * once. The d callback must run before any call that takes the upsell path.
 */
package com.evrolor.talretor.helpers

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.evrolor.common.bean.FeatureFlagProvider
import com.evrolor.talretor.repo.UserProfileRepo
import com.evrolor.talretor.ui.premium.PremiumActivity
import prefs.CommonSpManager
import tracking.TrackingHelper

class CollaborateHelper(
    private val commonSPManager: CommonSpManager,
    private val userProfileRepo: UserProfileRepo,
    private val featureFlagsProvider: FeatureFlagProvider,
    private val trackingHelper: TrackingHelper
) {

    /**
     * A missing profile counts as not premium, so the upsell applies whenever the flag is on. A
     * premium user never gets the upsell.
     */
    fun isCollaborateAllowed(): Boolean =
        !(userProfileRepo.getCurrentProfile()?.isPremium ?: false) && featureFlagsProvider.isCollaboratePlus

    fun clearCollaboratePrompt() {
        commonSPManager.setShowCollaboratePrompt(false)
    }

    fun getTrackingHelper() = trackingHelper

    class PremiumContract : ActivityResultContract<Unit, Boolean>() {
        override fun createIntent(context: Context, input: Unit): Intent =
            Intent(context, PremiumActivity::class.java)

        /**
         * Any result other than RESULT_OK, cancel included, gives false, and the returned intent
         * is ignored.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Boolean =
            resultCode == Activity.RESULT_OK
    }

    class CollaborateLifecycleObserver(
        private val registry: ActivityResultRegistry,
        private val collaborateHelper: CollaborateHelper
    ) : DefaultLifecycleObserver {

        /**
         * Stores the action across the premium screen so the result callback can run it. It is
         * overwritten by each upsell launch.
         */
        private var pendingAction: (() -> Unit)? = null
        private lateinit var launcher: ActivityResultLauncher<Unit>

        fun showPremiumOrRun(type: CollaborateEvent, action: (() -> Unit)? = null) {
            // The when covers the enum exhaustively, so adding a CollaborateEvent constant forces
            // a new branch here.
            val trackingAction = when (type) {
                CollaborateEvent.TIMELINE_OPEN -> "ad_collaboration_timeline_open"
                CollaborateEvent.PEOPLE_SCREEN_OPEN -> "ad_collaboration_peoplescreen"
                CollaborateEvent.POPUP_ADD_COLLABORATOR -> "trigger_collaboration_peoplescreen_add_collaborator"
            }
            if (collaborateHelper.isCollaborateAllowed()) {
                collaborateHelper.getTrackingHelper().trackEvent("premium", trackingAction)
                pendingAction = action
                // launcher is lateinit, so this throws if d has not yet registered it.
                launcher.launch(Unit)
            } else {
                // When no upsell applies, the action runs at once and no event is tracked.
                action?.invoke()
            }
        }

        override fun d(owner: LifecycleOwner) {
            // The launcher is tied to the owner's lifecycle. A cancelled or failed premium screen
            // drops the pending action without running it.
            launcher = registry.register(
                owner.javaClass.simpleName,
                owner,
                PremiumContract()
            ) { activated ->
                if (activated) {
                    pendingAction?.invoke()
                }
            }
        }
    }

    enum class CollaborateEvent {
        TIMELINE_OPEN,
        PEOPLE_SCREEN_OPEN,
        POPUP_ADD_COLLABORATOR
    }
}
