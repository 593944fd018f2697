package app.start

import backend.TalretorBackend
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start job: from the launcher a new user reaches the onboarding, signs in through the app's
 * screens, and the main screen's trip list shows the trip the user has on the backend.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun signedInUserSeesTripsFromBackend() {
        AppStarter.createUserWithTrip(backend, "ada@example.org", "secret-1", "Hiking in Norway")
        val onboarding = AppStarter.start().last()
        val main = AppStarter.signIn(onboarding, "ada@example.org", "secret-1").last()
        assertTrue(AppStarter.waitUntil { AppStarter.screenTexts(main).any { it.text == "Hiking in Norway" } })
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
