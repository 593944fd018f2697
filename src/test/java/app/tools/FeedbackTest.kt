package app.tools

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import app.about.AboutFragment
import app.people.People
import app.reminders.AppPrefs
import app.start.AppStarter
import backend.TalretorBackend
import com.evrolor.talretor.R
import com.evrolor.talretor.ui.feedback.FeedbackActivity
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
 * The rating prompt and the feedback screens: after five days and ten good starts the main screen
 * asks how the user likes the app, and "unhappy" opens the feedback screen, whose contact row
 * writes an e-mail; settings' feedback button opens About, whose happy face leads to the rating
 * row, which opens the app's store page.
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {

    private fun prompt() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
        .lastOrNull { it.isShowing && shadowOf(it).title?.toString() == "Are you enjoying Talretor?" }

    private fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun ratingPromptOpensFeedback() {
        val main = People.signIn(backend, "ida@example.org", "Rome")
        assertEquals(null, prompt())
        // The app has been on the phone for five days, with nine good starts so far.
        AppPrefs(RuntimeEnvironment.getApplication()).apply {
            setAppInstallDate(System.currentTimeMillis() - 5L * 24 * 3600 * 1000)
            setPositiveExp(9)
        }
        main.finish()
        AppStarter.start()
        assertTrue(AppStarter.waitUntil { prompt() != null })
        prompt()!!.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        assertTrue(AppStarter.waitUntil { app.peekNextStartedActivity() != null })
        val feedback = AppStarter.follow().last()
        assertTrue(feedback is FeedbackActivity)
        assertTrue(AppStarter.waitUntil { AppStarter.screenTexts(feedback).any { it.text == "We are sorry to hear that. Tell us what we can do better." } })
        (feedback.findViewById<View>(R.id.ll_contact_text)!!.parent as View).performClick()
        assertEquals("mailto", nextStarted()?.data?.scheme)
    }

    @Test
    fun aboutFromSettingsLeadsToTheStorePage() {
        val settings = People.openSettings(People.signIn(backend, "jo@example.org", "Nice"))
        settings.findViewById<View>(R.id.tv_settings_give_feedback)!!.performClick()
        AppStarter.waitUntil(2) { false }
        val about = (settings as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<AboutFragment>().single()
        assertTrue(AppStarter.screenTexts(settings).any { it.text == "Feedback" })
        // The happy face: the first picture after the logo.
        People.shown(about.requireView()).filterIsInstance<ImageView>().filter { it.id == View.NO_ID }.first().performClick()
        AppStarter.waitUntil(2) { false }
        settings.findViewById<View>(R.id.tv_rate_us_text)!!.let { it.parent as View }.performClick()
        assertEquals("market://details?id=" + settings.packageName, nextStarted()?.data?.toString())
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
