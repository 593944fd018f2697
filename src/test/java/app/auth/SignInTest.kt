package app.auth

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.start.AppStarter
import androidx.core.os.bundleOf
import backend.TalretorBackend
import com.evrolor.auth.ui.register.SignUpActivity
import com.evrolor.auth.ui.signupoptions.SignUpOptionsFullScreenActivity
import com.evrolor.talretor.ui.main.MainActivity
import com.evrolor.talretor.ui.onboarding.OnboardingActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Signing in by e-mail from the onboarding: the button waits for both fields, a wrong password
 * gets the backend's refusal, and "Forgot password?" sends a reset link to an address that has an
 * account (an unknown one is refused). Google sign-in runs up to Google's sign-in screen; a user
 * who leaves it stays on the sign-up options, with no account made. An anonymous user who takes up
 * the newsletter offer (a link's or push's REQUEST_NEWSLETTER; the terms sheet comes first) gets
 * the login options (e-mail and Google), signs in by e-mail from there, and the options close.
 */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    @Test
    fun signInChecksFieldsAndPasswordAndRecoversPassword() {
        AppStarter.createUserWithTrip(backend, "bo@example.org", "secret-3", "Lakes")
        val onboarding = AppStarter.start().last()
        AppStarter.click(onboarding, "I already have an account")
        assertTrue(AppStarter.waitUntil { nodes(onboarding).any { tagged(it, "SignInScreenEmail") } })
        AppStarter.type(onboarding, "SignInScreenEmail", "bo@example.org")
        assertTrue(nodes(onboarding).first { tagged(it, "SignInScreenContinueButton") }.config.contains(SemanticsProperties.Disabled))
        // The keyboard's "done" with no password yet sends nothing and leaves the form working.
        generateSequence(nodes(onboarding).first { tagged(it, "SignInScreenPassword") }) { it.parent }
            .firstNotNullOf { it.config.getOrNull(SemanticsActions.OnImeAction)?.action }.invoke()
        AppStarter.type(onboarding, "SignInScreenPassword", "wrong-one")
        assertTrue(AppStarter.waitUntil(5) { !nodes(onboarding).first { tagged(it, "SignInScreenContinueButton") }.config.contains(SemanticsProperties.Disabled) })
        AppStarter.click(onboarding, "SignInScreenContinueButton")
        assertTrue(AppStarter.waitUntil { "Wrong email or password" in allTexts(onboarding) })
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity())

        dismissError(onboarding)
        AppStarter.click(onboarding, "SignInScreenForgotPasswordButton")
        assertTrue(AppStarter.waitUntil { nodes(onboarding).any { tagged(it, "InputEmailScreenEmail") } })
        AppStarter.type(onboarding, "InputEmailScreenEmail", "nobody@example.org")
        AppStarter.click(onboarding, "InputEmailScreenContinueButton")
        assertTrue(AppStarter.waitUntil { allTexts(onboarding).any { it.startsWith("There is no account") } })
        dismissError(onboarding)
        AppStarter.type(onboarding, "InputEmailScreenEmail", "bo@example.org")
        AppStarter.click(onboarding, "InputEmailScreenContinueButton")
        assertTrue(AppStarter.waitUntil { "We sent a link to reset your password to bo@example.org." in allTexts(onboarding) })
        assertEquals(listOf("bo@example.org"), backend.auth.passwordResetMails)
    }

    @Test
    fun leavingGoogleSignInKeepsTheSignUpOptions() {
        val onboarding = AppStarter.start().last() as OnboardingActivity
        AppStarter.click(onboarding, "Get started")
        AppStarter.click(onboarding, "Skip")
        // The options take a tap once the user's country is known: here it asks for no terms box.
        assertTrue(AppStarter.waitUntil { nodes(onboarding).let { n -> n.any { tagged(it, "SignUpOptionsScreenGoogleButton") } && n.none { tagged(it, "SignUpOptionsScreenTermsConditionsCheck") } } })
        val accounts = backend.accounts.size
        AppStarter.click(onboarding, "SignUpOptionsScreenGoogleButton")
        val google = shadowOf(onboarding).nextStartedActivityForResult
        assertTrue("${google.intent}", google.intent.component!!.className.startsWith("com.google.android.gms.auth"))
        shadowOf(onboarding).receiveResult(google.intent, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        AppStarter.waitUntil(3) { false }
        assertTrue("Sign up with e-mail" in allTexts(onboarding))
        assertEquals(accounts, backend.accounts.size)
    }

    @Test
    fun anonymousUserTakingTheOfferSignsInFromTheLoginOptions() {
        AppStarter.createUserWithTrip(backend, "cy@example.org", "secret-4", "Coast")
        val onboarding = AppStarter.start().last()
        AppStarter.click(onboarding, "Get started")
        AppStarter.click(onboarding, "Skip")
        assertTrue(AppStarter.waitUntil { nodes(onboarding).any { tagged(it, "SignUpOptionsScreenGoogleButton") } })
        AppStarter.click(onboarding, "Get started")
        val app = shadowOf(RuntimeEnvironment.getApplication())
        assertTrue(AppStarter.waitUntil { app.peekNextStartedActivity() != null })
        // A user who has not accepted the terms is asked first; the offer comes after.
        AppStarter.click(AppStarter.decisionSheet(AppStarter.follow().last(), "Our terms have changed").dialog!!, "Accept")
        assertTrue(AppStarter.waitUntil { backend.accounts.values.any { it.email == null && it.profile.get("acceptedTerms").asBoolean } })

        val main = AppStarter.follow(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("extra_action_bundle", bundleOf("extra_action_key" to "REQUEST_NEWSLETTER")))
            .filterIsInstance<MainActivity>().last()
        AppStarter.click(AppStarter.decisionSheet(main, "Create an account and get 10% off").dialog!!, "Yes, please")
        assertTrue(AppStarter.waitUntil { app.peekNextStartedActivity() != null })
        val options = AppStarter.follow().last()
        assertTrue(options is SignUpOptionsFullScreenActivity)

        assertTrue(AppStarter.waitUntil { nodes(options).any { tagged(it, "SignUpOptionsScreenSignInButton") } })
        assertTrue(nodes(options).any { tagged(it, "SignUpOptionsScreenGoogleButton") })
        AppStarter.click(options, "SignUpOptionsScreenSignInButton")
        val request = generateSequence { shadowOf(options).nextStartedActivityForResult }
            .first { it.intent.component?.className == SignUpActivity::class.java.name }
        while (app.nextStartedActivity != null) Unit
        val signIn = AppStarter.follow(request.intent).last()
        assertTrue(AppStarter.waitUntil { nodes(signIn).any { tagged(it, "SignInScreenEmail") } })
        AppStarter.type(signIn, "SignInScreenEmail", "cy@example.org")
        AppStarter.type(signIn, "SignInScreenPassword", "secret-4")
        AppStarter.click(signIn, "SignInScreenContinueButton")
        assertTrue(AppStarter.waitUntil { signIn.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(signIn).resultCode)
        shadowOf(options).receiveResult(request.intent, shadowOf(signIn).resultCode, shadowOf(signIn).resultIntent)
        assertTrue(AppStarter.waitUntil { options.isFinishing })
    }

    private fun tagged(node: SemanticsNode, tag: String) = node.config.getOrNull(SemanticsProperties.TestTag) == tag

    /** The semantics nodes of the activity's window. */
    private fun nodes(activity: Activity): List<SemanticsNode> = AppStarter.semanticsNodes(activity.window.decorView)

    /** The texts of the activity's window and of the alert over it, if one shows. */
    private fun allTexts(activity: Activity): List<String> {
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        return (nodes(activity) + (dialog?.window?.decorView?.let { AppStarter.semanticsNodes(it) } ?: emptyList()))
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList() }
    }

    /** Leaves the error the screen shows: its retry button, or the alert's OK. */
    private fun dismissError(activity: Activity) {
        if ("Retry" in allTexts(activity)) AppStarter.click(activity, "Retry")
        else ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
    }

    companion object {
        private lateinit var backend: TalretorBackend

        @BeforeClass @JvmStatic
        fun startBackend() {
            backend = AppStarter.startBackend()
        }

        @AfterClass @JvmStatic
        fun stopBackend() = backend.stop()
    }
}
