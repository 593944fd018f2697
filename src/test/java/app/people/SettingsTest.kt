package app.people

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.SwitchCompat
import app.start.AppStarter
import backend.TalretorBackend
import com.evrolor.talretor.R
import com.evrolor.talretor.ui.onboarding.OnboardingActivity
import com.evrolor.talretor.ui.settings.SettingsActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Settings, from the profile tab's settings item: the name, bio and place are saved when the
 * screen is left, an e-mail notification is switched off, and log out (confirmed while high
 * resolution uploads are on) leads back to the onboarding.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @Test
    fun editProfileAndNotificationsThenLogOut() {
        val main = People.signIn(backend, "bo@example.org", "Lisbon")
        val settings = People.openSettings(main)
        val fields = People.views<EditText>(settings)
        fields[0].setText("Beatriz")
        fields[1].setText("Souza")
        fields[2].setText("Travel writer")
        fields[3].setText("Porto")
        settings.onBackPressed()
        val profile = backend.accounts.values.first { it.email == "bo@example.org" }.profile
        assertTrue(AppStarter.waitUntil { profile.get("firstName").asString == "Beatriz" })
        assertEquals("Souza", profile.get("lastName").asString)
        assertEquals("Travel writer", profile.get("tagline").asString)
        assertEquals("Porto", profile.get("location").asString)

        val again = People.openSettings(main)
        assertTrue(AppStarter.screenTexts(again).any { it.text == "Beatriz" })
        again.findViewById<View>(R.id.ll_settings_email_noti)!!.performClick()
        assertTrue(AppStarter.waitUntil { AppStarter.screenTexts(again).any { it.text == "Email notifications" } })
        People.views<SwitchCompat>(again)[0].performClick()
        again.onBackPressed()
        fun likes() = profile.getAsJsonObject("notifications").getAsJsonObject("trip_like")
        assertTrue(AppStarter.waitUntil { !likes().get("email").asBoolean })
        assertTrue(likes().get("mobile").asBoolean)

        again.findViewById<View>(R.id.tv_settings_logout)!!.performClick()
        val message = again.getString(R.string.settings_logout_error_message)
        fun confirmation() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
            .lastOrNull { it.isShowing && shadowOf(it).message == message }
        assertTrue(AppStarter.waitUntil { confirmation() != null })
        confirmation()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        assertTrue(AppStarter.waitUntil { app.peekNextStartedActivity() != null })
        val onboarding = AppStarter.follow().last()
        assertTrue(onboarding is OnboardingActivity)
        assertTrue(AppStarter.screenTexts(onboarding).any { it.text == "I already have an account" })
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
