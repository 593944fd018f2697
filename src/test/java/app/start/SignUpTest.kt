package app.start

import android.content.pm.PackageManager
import backend.TalretorBackend
import com.evrolor.talretor.ui.main.MainActivity
import com.evrolor.talretor.ui.onboarding.OnboardingActivity
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A new user's way in: the launcher opens onboarding; "Get started", the first-journal question
 * skipped, and "Get started" on the sign-up screen create an anonymous account on the backend,
 * after which the main screen shows the empty trip list's first-journal prompt. A new user who
 * picks a diary as the first journal gets it made with the account, and the trip list shows it.
 */
@RunWith(RobolectricTestRunner::class)
class SignUpTest {

    companion object {
        private lateinit var backend: TalretorBackend

        @BeforeClass @JvmStatic
        fun startBackend() {
            backend = AppStarter.startBackend()
        }

        @AfterClass @JvmStatic
        fun stopBackend() = backend.stop()
    }

    private fun shows(activity: android.app.Activity, text: String) =
        AppStarter.waitUntil { AppStarter.screenTexts(activity).any { it.text == text } }

    @Test
    fun newUserGetsStartedToTheMainScreen() {
        val onboarding = AppStarter.start().last()
        assertTrue(onboarding is OnboardingActivity)
        AppStarter.click(onboarding, "Get started")
        assertTrue(shows(onboarding, "Skip"))
        AppStarter.click(onboarding, "Skip")
        assertTrue(shows(onboarding, "Sign up with e-mail"))
        AppStarter.click(onboarding, "Get started")
        val app = shadowOf(RuntimeEnvironment.getApplication())
        assertTrue(AppStarter.waitUntil { app.peekNextStartedActivity() != null })
        val main = AppStarter.follow().last()
        assertTrue(main is MainActivity)
        assertTrue(shows(main, "Add your first journal"))
    }

    @Test
    fun newUserCreatesADiaryAsFirstJournal() {
        val onboarding = AppStarter.start().last()
        AppStarter.click(onboarding, "Get started")
        assertTrue(shows(onboarding, "A diary"))
        AppStarter.click(onboarding, "A diary")
        assertTrue(shows(onboarding, "Journal title"))
        AppStarter.type(onboarding, "Journal title", "My diary")
        AppStarter.click(onboarding, "Continue")
        assertTrue(shows(onboarding, "Next"))
        AppStarter.click(onboarding, "Next")
        // The system's notification permission dialog, answered "allow".
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val request = shadowOf(onboarding).lastRequestedPermission
        app.nextStartedActivity
        app.grantPermissions(*request.requestedPermissions)
        onboarding.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        assertTrue(shows(onboarding, "Sign up with e-mail"))
        AppStarter.click(onboarding, "Get started")
        assertTrue(shows(onboarding, "Your journal is ready"))
        AppStarter.click(onboarding, "Let's go")
        assertTrue(shows(onboarding, "Maybe later"))
        AppStarter.click(onboarding, "Maybe later")
        assertTrue(AppStarter.waitUntil { app.peekNextStartedActivity() != null })
        val main = AppStarter.follow().last()
        assertTrue(main is MainActivity)
        assertTrue(shows(main, "My diary"))
    }
}
