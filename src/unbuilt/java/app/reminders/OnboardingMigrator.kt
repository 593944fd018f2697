/*
 * Runs one-time preference migrations keyed by the version kept in the AppVersionStore base class.
 * notifyDone() triggers runMigrations(), which works through the steps up to totalSteps. It then
 * fires any pending completionCallback once.
 */
package app.reminders

import android.content.Context
import app.di2.CompletionCallback
import app.di2.EventHandler
import app.profile2.UserProfileRepository
import app.ui.AppVersionStore

class OnboardingMigrator(private val context: Context,
                         private val spManager: AppPrefs,
                         private val userProfileRepo: sz.a_2<UserProfileRepository>,
                         private val logoutManager: EventHandler) : AppVersionStore(), CompletionCallback {

    private val totalSteps = 5

    override fun notifyDone() {
        runMigrations()
    }

    override fun getContext() = context
    override fun getSession() = logoutManager
    fun getTotalSteps() = totalSteps

    fun runMigrations() {
        // Each pass runs at most one step and then calls incrementVersion. If that adds one, a
        // stored 3 runs steps 3 and 4 and stops at 5, while a stored 0 runs no step on its first
        // pass.
        while (version < getTotalSteps()) {
            when (version) {
                1 -> migrateStepOne()
                2 -> resetPremiumIfLapsed()
                3 -> clearPremiumBackupKeys()
                4 -> migrateOnboardingStep()
            }
            incrementVersion()
        }
        // The callback is cleared after it is invoked, so a later notifyDone() does not fire it
        // again.
        if (completionCallback != null) {
            completionCallback!!.invoke()
            completionCallback = null
        }
    }

    fun migrateStepOne() {
    }

    fun resetPremiumIfLapsed() {
        val userProfile = userProfileRepo.get().ownUserProfile
        // Only a known non-premium profile turns the high-res upload option on. A null profile or
        // a premium user is left alone.
        if (userProfile != null && !userProfile.isPremium) {
            spManager.setHighResUploadOption(true)
        }
    }

    fun clearPremiumBackupKeys() {
        context.getSharedPreferences("Session", Context.MODE_PRIVATE)
            .edit()
            .remove("KEY_PREMIUM_BACKUP_DROPBOX")
            .remove("KEY_PREMIUM_BACKUP_GDRIVE")
            .apply()
    }

    // MARK: - Onboarding step migration
    fun migrateOnboardingStep() {
        val prefs = context.getSharedPreferences("Session", Context.MODE_PRIVATE)
        val onboardingTypeKey = "KEY_ONBOARDING_STEP"
        val onboardingType = "KEY_ONBOARDING_TYPE"
        val step = prefs.getString(onboardingTypeKey, null)
        step?.let {
            when (it) {
                "PROMOTIONAL_EMAILS_CONFIRMATION_IN_PROGRESS" -> {
                    // The email-confirmation step is migrated only when the stored type is
                    // "onboarding_long". Any other type is dropped without migrating.
                    val type = prefs.getString(onboardingType, null)
                    if (type == "onboarding_long") migrateOnboardingStepData()
                }
                "ANONYMOUS_USER", "TERMS_AND_CONDITIONS" -> migrateOnboardingStepData()
            }

            // Regardless of migration these keys are removed
            prefs.edit().remove(onboardingType).apply()
            prefs.edit().remove(onboardingTypeKey).apply()
        }
    }
}
