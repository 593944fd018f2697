/*
 * Decides whether a premium prompt should appear at each placement, records dismissals and opens
 * the premium screen. Each placement has a counter in SessionPrefs, stored under the placement's
 * enum name. incrementDismissCount raises the counter and onAdDismissed resets it to 0.
 * shouldShowPremiumAd shows non-profile prompts only to non-premium users whose counter is above
 * 4. showPremiumPrompt logs an event and launches the premium activity through a launcher from
 * registerLauncher, and that launcher's contract runs the callback only on RESULT_OK.
 */
package app.journal

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import analytics.EventTracker
import app.ui.SessionPrefs
import app.profile2.UserProfileRepository
import com.evrolor.common.helpers.AnonymousLoginGate
import com.evrolor.talretor.ui.premium.PremiumActivity

/**
 * Manages premium prompt logic, including a stored counter per prompt placement.
 */
class PremiumPromptManager @javax.inject.Inject constructor(
    private val spManager: SessionPrefs,
    private val trackHelper: EventTracker,
    private val userProfileRepo: UserProfileRepository
) {

    enum class PromptPlacement {
        PROFILE, EXPLORE, NOTIFICATIONS, MY_JOURNIES
    }

    /**
     * Reading through getDismissCount turns an unset placement into 5, so the first call stores 6;
     * otherwise the count rises by one, e.g. 0 becomes 1.
     */
    fun incrementDismissCount(type: PromptPlacement) {
        val dismissCount = getDismissCount(type)
        spManager.setSellingPointScreenViewCount(type.name, dismissCount + 1)
    }

    private fun getDismissCount(placement: PromptPlacement): Int {
        val result = spManager.getSellingPointScreenViewCount(placement.name)

        // No stored value yet: start from 5
        if (result == -1) {
            spManager.setSellingPointScreenViewCount(placement.name, 5)
            return 5
        }

        return result
    }

    private fun isDismissLimitReached(placement: PromptPlacement): Boolean {
        // Reads the raw stored value, not getDismissCount, so an unset placement (-1) is not above
        // 4 until some count is written; after a reset to 0, five increments reach 5 and pass.
        return spManager.getSellingPointScreenViewCount(placement.name) > 4
    }

    fun shouldShowPremiumAd(type: PromptPlacement): Boolean {
        val isPremium = with(userProfileRepo) {
            ownUserProfile?.isPremium ?: false
        }
        // PROFILE skips the counter and shows to every non-premium user.
        return when (type) {
            PromptPlacement.PROFILE -> !isPremium
            PromptPlacement.NOTIFICATIONS,
            PromptPlacement.EXPLORE,
            PromptPlacement.MY_JOURNIES -> !isPremium && isDismissLimitReached(type)
        }
    }

    fun onAdDismissed(type: PromptPlacement) {
        val eventLabel = when (type) {
            PromptPlacement.NOTIFICATIONS -> "ad_generic_notifications_dismiss"
            PromptPlacement.EXPLORE -> "ad_generic_explore_dismiss"
            PromptPlacement.MY_JOURNIES -> "ad_generic_my_journis_dismiss"
            // error() throws IllegalStateException, so PROFILE must never be passed here.
            PromptPlacement.PROFILE -> error("Illegal dismiss state for ${type.name}")
        }
        trackHelper.trackEventWithLabel("premium", eventLabel)
        // Zeroing hides this placement's prompt until the counter is lifted above 4 again.
        spManager.setSellingPointScreenViewCount(type.name, 0)
    }

    /**
     * Runs its body through anonymousController.runIfLoggedIn, which decides whether it runs;
     * action goes in as the contract input and runs only if the premium activity returns
     * RESULT_OK.
     */
    fun showPremiumPrompt(
        sellingPointsActivityResultLauncher: ActivityResultLauncher<() -> Unit>,
        anonymousController: AnonymousLoginGate,
        type: PromptPlacement,
        action: () -> Unit
    ) = anonymousController.runIfLoggedIn {
        val eventLabel = when (type) {
            PromptPlacement.PROFILE -> "ad_generic_profile"
            PromptPlacement.NOTIFICATIONS -> "ad_generic_notifications"
            PromptPlacement.EXPLORE -> "ad_generic_explore"
            PromptPlacement.MY_JOURNIES -> "ad_generic_my_journis"
        }
        trackHelper.trackEventWithLabel("premium", eventLabel)
        sellingPointsActivityResultLauncher.launch(action)
    }

    companion object {

        /**
         * Must be called before the caller reaches the STARTED state, as registerForActivityResult
         * requires.
         */
        fun registerLauncher(
            activityResultCaller: ActivityResultCaller
        ): ActivityResultLauncher<() -> Unit> {
            // The contract runs the action itself; the result value is not used
            return activityResultCaller.registerForActivityResult(
                PremiumActivityContract()
            ) { _ -> }
        }

    }

    class PremiumActivityContract : ActivityResultContract<() -> Unit, Unit>() {
        private lateinit var action: () -> Unit

        override fun createIntent(context: Context, input: () -> Unit): Intent {
            // Each launch overwrites the stored action, so with one launcher only the most recent
            // action can run.
            action = input
            return Intent(context, PremiumActivity::class.java)
        }

        override fun parseResult(resultCode: Int, intent: Intent?) {
            if (resultCode == Activity.RESULT_OK) {
                action()
            }
        }
    }

}
