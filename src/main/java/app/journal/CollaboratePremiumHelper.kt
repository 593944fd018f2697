/*
 * Decides whether a collaboration action should first show the premium screen, and launches that
 * screen through the Activity Result API. PremiumLauncher registers its launcher in the onCreate
 * lifecycle callback, so it must be added as an observer of a lifecycle that reaches CREATED
 * before launchPremiumFor runs. Otherwise the lateinit launcher is unset and reading it throws.
 * When the upsell applies, the launcher tracks a premium event, stores the callback and opens
 * PremiumActivity. The callback then runs only if the screen finishes with RESULT_OK. When the
 * upsell does not apply, the callback runs at once.
 */
package app.journal

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.profile2.UserProfileRepository
import app.ui.SessionPrefs
import analytics.EventTracker
import com.evrolor.common.bean.FeatureFlagsProvider
import com.evrolor.talretor.ui.premium.PremiumActivity

class CollaboratePremiumHelper(
    private val commonSPManager: SessionPrefs,
    private val userProfileRepo: UserProfileRepository,
    private val featureFlagsProvider: FeatureFlagsProvider,
    val trackingHelper: EventTracker
) {

    class PremiumLauncher(
        private val registry: ActivityResultRegistry,
        private val collaborateHelper: CollaboratePremiumHelper
    ) : DefaultLifecycleObserver {

        private lateinit var launcher: ActivityResultLauncher<Unit>

        /**
         * Each launchPremiumFor call that launches overwrites this field, so only the most
         * recently stored callback can run on a result.
         */
        var onResultCallback: (() -> Any?)? = null

        fun onPremiumResult(result: Boolean) {
            // A false result, meaning cancel or any code other than RESULT_OK, drops the callback
            // without running it.
            if (result) onResultCallback?.invoke()
        }

        fun launchPremiumFor(type: CollaborateEntryPoint, onResultCallback: (() -> Any?)? = null) {

            val trigger = when (type) {
                CollaborateEntryPoint.TIMELINE_OPEN -> "ad_collaboration_timeline_open"
                CollaborateEntryPoint.PEOPLE_SCREEN_OPEN ->  "ad_collaboration_peoplescreen"
                CollaborateEntryPoint.POPUP_ADD_COLLABORATOR -> "trigger_collaboration_peoplescreen_add_collaborator"
            }

            if (collaborateHelper.isCollaboratePlusAvailable()) {
                collaborateHelper.trackingHelper.trackEventWithLabel("premium", trigger)
                this.onResultCallback = onResultCallback
                launcher.launch(Unit)
            } else {
                // If the upsell does not apply, the callback runs immediately, so the caller goes
                // ahead with the collaboration action without seeing the premium screen.
                onResultCallback?.invoke()
            }
        }

        override fun onCreate(owner: LifecycleOwner) {
            // The registry key is the owner's simple class name, so two owners of the same class
            // use the same key on one registry.
            val key = owner.javaClass.simpleName
            launcher = registry.register(key, owner, PremiumActivityContract(), this::onPremiumResult)
        }
    }

    class PremiumActivityContract: ActivityResultContract<Unit, Boolean>() {

        override fun createIntent(context: Context, input: Unit): Intent {
            return Intent(context, PremiumActivity::class.java)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
            return resultCode == Activity.RESULT_OK
        }
    }

    enum class CollaborateEntryPoint {
        TIMELINE_OPEN, PEOPLE_SCREEN_OPEN, POPUP_ADD_COLLABORATOR
    }

    fun isCollaboratePlusAvailable(): Boolean {
        // Returns true when no own profile is loaded or the user is not premium, and the feature
        // flag is on. For example, a premium user gets false whatever the flag says.
        return userProfileRepo.ownUserProfile.run {
            (this == null || !this.isPremium)  && featureFlagsProvider.isCollaboratePlus
        }
    }

    /**
     * Writes false to the stored collaboration dismissal flag.
     */
    fun resetCollaborationPrompt() {
        commonSPManager.setCollaborateDismiss(false)
    }
}
