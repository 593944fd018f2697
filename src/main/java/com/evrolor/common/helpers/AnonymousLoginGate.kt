/*
 * Sends users with no profile or an anonymous profile to the login options screen before they go
 * on. requireLogin opens that screen directly. runIfLoggedIn instead uses the launcher that
 * register creates, so register must run first. The caller's action travels through
 * LoginResultContract and is called back from there.
 */
package com.evrolor.common.helpers

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import javax.inject.Inject
import javax.inject.Provider
import app.gallery.UserProfileRepository
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher

class AnonymousLoginGate @Inject constructor(
        private val profileRepo: UserProfileRepository,
        private val intentHelper: Provider<IntentHelper>
) {

    fun requireLogin(context: Context): Boolean {
        // A missing profile counts as anonymous, so the login screen opens until a profile is
        // loaded.
        val anonymous = profileRepo.ownUserProfile?.isAnonymous ?: true
        if (anonymous) {
            val intent = intentHelper.get().getAnonymousLoginOptionsIntent(context)
            context.startActivity(intent)
            return true
        }
        return false
    }

    private lateinit var anonymousActivityResultLauncher : ActivityResultLauncher<(Boolean) -> Unit>

    fun register(activityResultCaller: ActivityResultCaller, anonymous: Boolean = false) {
        // The flag is passed on as the createAccount argument of the login intent. The launcher's
        // own callback does nothing, because parseResult calls the action itself.
        anonymousActivityResultLauncher = activityResultCaller.registerForActivityResult(LoginResultContract(intentHelper.get(), anonymous), { _ -> })
    }

    /**
     * Logged-in users get action(false) at once. action(true) comes only after the login screen
     * returns RESULT_OK, and any other result calls nothing.
     */
    fun runIfLoggedIn(action: (Boolean) -> Unit) {
        val anonymous = profileRepo.ownUserProfile?.isAnonymous ?: true
        if (anonymous) {
            anonymousActivityResultLauncher.launch(action)
        } else {
            action(false)
        }
    }

    class LoginResultContract(private val intentHelper: IntentHelper, private val anonymous: Boolean) : ActivityResultContract<(Boolean) -> Unit, Unit>() {
        /**
         * Holds the action from the latest createIntent call, which parseResult then invokes.
         */
        private lateinit var action : (Boolean) -> Unit

        override fun createIntent(context: Context, input: (Boolean) -> Unit): Intent {
            action = input
            return intentHelper.getAnonymousLoginOptionsIntent(context, anonymous)
        }

        override fun parseResult(resultCode: Int, intent: Intent?) {
            if (resultCode == Activity.RESULT_OK) {
                action(true)
            }
        }
    }

}
