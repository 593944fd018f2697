package app.tools

import android.app.Activity
import app.start.AppStarter
import backend.TalretorBackend
import com.evrolor.update.ui.ForceUpdateActivity
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The forced update: at start the app asks the backend's version check; below the backend's
 * minimum version the force update screen opens over the app and back does not leave it. (Without
 * a minimum, as in the other tests, nothing opens.)
 */
@RunWith(RobolectricTestRunner::class)
class ForceUpdateTest {

    /** The activities the start opened, and the one the version check opens after them, if any. */
    private fun startAndWaitForCheck(): List<Activity> {
        val started = AppStarter.start().toMutableList()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        AppStarter.waitUntil(10) { started.any { it is ForceUpdateActivity } || app.peekNextStartedActivity() != null }
        if (app.peekNextStartedActivity() != null) started += AppStarter.follow()
        return started
    }

    @Test
    fun versionBelowTheMinimumIsBlockedByTheUpdateScreen() {
        val screen = startAndWaitForCheck().last()
        assertTrue(screen is ForceUpdateActivity)
        val texts = AppStarter.screenTexts(screen).map { it.text }
        assertTrue(texts.toString(), "Update required" in texts)
        assertTrue(texts.toString(), texts.any { it.contains("Please update to 2.0.0") })
        (screen as ForceUpdateActivity).onBackPressedDispatcher.onBackPressed()
        assertFalse(screen.isFinishing)
    }

    companion object {
        private lateinit var backend: TalretorBackend

        @BeforeClass @JvmStatic
        fun startBackend() {
            backend = AppStarter.startBackend()
            backend.auth.minimumVersion = "2.0.0"
        }

        @AfterClass @JvmStatic
        fun stopBackend() = backend.stop()
    }
}
