package app.start

import backend.TalretorBackend
import com.amplitude.api.Amplitude
import com.evrolor.talretor.ui.main.MainActivity
import com.evrolor.talretor.ui.onboarding.OnboardingActivity
import net.danlew.android.joda.ResourceZoneInfoProvider
import org.joda.time.DateTimeZone
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start of the SDKs: the application's startup tasks start Amplitude and the time zone data,
 * and the launcher still reaches the onboarding, and, for a signed-in user, the main screen without
 * internet.
 */
@RunWith(RobolectricTestRunner::class)
class StartupTest {

    @Test
    fun sdksStartWithTheApplication() {
        val onboarding = AppStarter.start().last()
        assertTrue(onboarding is OnboardingActivity)
        assertTrue(AppStarter.waitUntil { Amplitude.getInstance().deviceId != null })
        assertTrue(DateTimeZone.getProvider() is ResourceZoneInfoProvider)

        // Signed in once, the user starts the app again without internet (nothing answers): the
        // start still reaches the main screen.
        AppStarter.createUserWithTrip(backend, "una@example.org", "secret-4", "Oslo")
        assertTrue(AppStarter.signIn(onboarding, "una@example.org", "secret-4").last() is MainActivity)
        backend.stop()
        assertTrue(AppStarter.start().last() is MainActivity)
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
