/*
 * Walks the sign-up flows through the real screens with Robolectric, against one backend shared by
 * all tests of the class. Each test starts from the launcher with AppStarter. It finds screens by
 * their visible text or by Compose test tags, then follows the activities recorded as started. The
 * e-mail test swaps the default locale and restores it in a finally block, so the other tests keep
 * theirs.
 */
package app.start

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.evrolor.auth.ui.register.SignUpActivity
import backend.TalretorBackend
import com.evrolor.talretor.ui.main.MainActivity
import com.evrolor.talretor.ui.onboarding.OnboardingActivity
import java.util.Locale
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * A new user's way in: the launcher opens onboarding; "Get started", the first-journal question
 * skipped, and "Get started" on the sign-up screen create an anonymous account on the backend,
 * after which the main screen shows the empty trip list's first-journal prompt. A new user who
 * picks a diary as the first journal gets it made with the account, and the trip list shows it.
 * In a country of the EEA the sign-up options wait for the terms box; signing up by e-mail then
 * checks the address (a taken one is refused), the name fields and the password's length, and
 * makes the account.
 */
@RunWith(RobolectricTestRunner::class)
class SignUpTest {

    /**
     * The backend starts once per class, so accounts made by one test stay on it for the tests
     * that run after.
     */
    companion object {
        private lateinit var backend: TalretorBackend

        @BeforeClass @JvmStatic
        fun startBackend() {
            backend = AppStarter.startBackend()
        }

        @AfterClass @JvmStatic
        fun stopBackend() = backend.stop()
    }

    /**
     * The result is the boolean from AppStarter.waitUntil, which the callers assert. It becomes
     * true once any text on the activity's screen equals text exactly.
     */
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
        // Robolectric records activities started through the application. A peek leaves the
        // recorded start queued, so that AppStarter.follow() can start it next.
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
        AppStarter.allowAskedPermissions(onboarding)
        val app = shadowOf(RuntimeEnvironment.getApplication())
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

    @Test
    fun newUserSignsUpByEmailOnceTheTermsAreTicked() {
        // The account for bo exists only so that its address is taken when the sign-up checks it.
        AppStarter.createUserWithTrip(backend, "bo@example.org", "secret-3", "Lakes")
        // The backend asks for the legal checks where the device's country is in the EEA.
        val before = Locale.getDefault()
        Locale.setDefault(Locale.GERMANY)
        try {
            val onboarding = AppStarter.start().last()
            AppStarter.click(onboarding, "Get started")
            assertTrue(shows(onboarding, "Skip"))
            AppStarter.click(onboarding, "Skip")
            assertTrue(AppStarter.waitUntil { has(onboarding, "SignUpOptionsScreenTermsConditionsCheck") })
            // Each call drains the onboarding's recorded for-result starts until one targets
            // SignUpActivity. Drained starts are gone, so a call sees only starts made after the
            // previous call, and it gives null when none match.
            fun signUpRequest() = generateSequence { shadowOf(onboarding).nextStartedActivityForResult }
                .firstOrNull { it.intent.component?.className == SignUpActivity::class.java.name }
            AppStarter.click(onboarding, "SignUpOptionsScreenEmailButton")
            // The condition is never true, so this only lets time pass for a start that must not
            // come while the terms box is unticked.
            AppStarter.waitUntil(2) { false }
            assertNull(signUpRequest())
            AppStarter.click(onboarding, "SignUpOptionsScreenTermsConditionsCheck")
            AppStarter.click(onboarding, "SignUpOptionsScreenEmailButton")
            // Once the box is ticked, the e-mail button must have started SignUpActivity; the !!
            // fails the test otherwise.
            val request = signUpRequest()!!
            val app = shadowOf(RuntimeEnvironment.getApplication())
            // Emptying the application's queue here means that the peek after the sign-up sees
            // only the main screen's start.
            while (app.nextStartedActivity != null) Unit
            val signUp = AppStarter.follow(request.intent).last()
            assertTrue(signUp is SignUpActivity)

            assertTrue(AppStarter.waitUntil { has(signUp, "InputEmailScreenEmail") })
            assertTrue(disabled(signUp, "InputEmailScreenContinueButton"))
            AppStarter.type(signUp, "InputEmailScreenEmail", "bo@example")
            assertTrue(disabled(signUp, "InputEmailScreenContinueButton"))
            AppStarter.type(signUp, "InputEmailScreenEmail", "bo@example.org")
            AppStarter.click(signUp, "InputEmailScreenContinueButton")
            // The latest dialog counts only while it is showing, so a dismissed one gives null.
            fun alert() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
            // The dialog draws in its own window, so its texts are read from that window's decor
            // view and not from the activity's.
            assertTrue(AppStarter.waitUntil { alert()?.let { d -> AppStarter.screenTexts(d.window!!.decorView).any { it.text == "An account with this email address already exists." } } == true })
            AppStarter.click(alert()!!, "Try again")
            AppStarter.type(signUp, "InputEmailScreenEmail", "ana@example.org")
            AppStarter.click(signUp, "InputEmailScreenContinueButton")

            assertTrue(AppStarter.waitUntil { has(signUp, "RegisterInfoScreenFirstName") })
            AppStarter.waitUntil(1) { false } // the screens' transition ends
            AppStarter.type(signUp, "RegisterInfoScreenFirstName", "Ana")
            AppStarter.type(signUp, "RegisterInfoPassword", "short")
            // With a short password and an empty last name, Continue is still disabled. Once the
            // last name is filled in, it enables, and the length is checked on the click.
            assertTrue(disabled(signUp, "RegisterInfoScreenContinueButton"))
            AppStarter.type(signUp, "RegisterInfoScreenLastName", "Lima")
            AppStarter.click(signUp, "RegisterInfoScreenContinueButton")
            assertTrue(shows(signUp, "The password needs at least 8 characters."))
            // The short password is refused before any account reaches the backend.
            assertTrue(backend.accounts.values.none { it.email == "ana@example.org" })
            AppStarter.type(signUp, "RegisterInfoPassword", "long-enough-1")
            AppStarter.click(signUp, "RegisterInfoScreenContinueButton")
            assertTrue(AppStarter.waitUntil { signUp.isFinishing })
            val account = backend.accounts.values.single { it.email == "ana@example.org" }
            assertEquals("Lima", account.profile.get("lastName").asString)
            assertEquals("long-enough-1", account.password)

            // Robolectric does not hand a finished activity's result back to its caller, so
            // SignUpActivity's code and data go to the onboarding through the recorded request's
            // intent.
            shadowOf(onboarding).receiveResult(request.intent, shadowOf(signUp).resultCode, shadowOf(signUp).resultIntent)
            assertTrue(AppStarter.waitUntil { app.peekNextStartedActivity() != null })
            val main = AppStarter.follow().last()
            assertTrue(main is MainActivity)
            assertTrue(shows(main, "Add your first journal"))
        } finally {
            Locale.setDefault(before)
        }
    }

    /**
     * A node matches when its TestTag semantics property equals tag.
     */
    private fun has(activity: Activity, tag: String) = nodes(activity).any { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    /**
     * first throws NoSuchElementException when no node has the tag. The node counts as disabled
     * when its config holds the Disabled property.
     */
    private fun disabled(activity: Activity, tag: String) =
        nodes(activity).first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }.config.contains(SemanticsProperties.Disabled)

    /** The semantics nodes of the activity's window. */
    private fun nodes(activity: Activity): List<SemanticsNode> = AppStarter.semanticsNodes(activity.window.decorView)
}
