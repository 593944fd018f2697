package app.start

import android.content.Intent
import android.net.Uri
import backend.TalretorBackend
import com.evrolor.talretor.ui.main.MainActivity
import com.evrolor.talretor.ui.timeline.TimelineActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Deep links: a link to one of the app's screens, opened on the main screen of a signed-in user,
 * is resolved by the backend into its action and opens that screen (a trip opens its timeline); an
 * unknown link leaves the user on the main screen.
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {

    private fun link(path: String) = Intent(Intent.ACTION_VIEW, Uri.parse(backend.url + path))
        .setClass(RuntimeEnvironment.getApplication(), MainActivity::class.java)

    /** Opens [path] on the main screen and follows what it opens; returns the screen on top. */
    private fun open(path: String): android.app.Activity {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val started = AppStarter.follow(link(path))
        AppStarter.waitUntil(10) { app.peekNextStartedActivity() != null }
        return (started + AppStarter.follow()).last()
    }

    @Test
    fun linkOpensItsScreen() {
        AppStarter.createUserWithTrip(backend, "cleo@example.org", "secret-3", "Lisbon by tram")
        AppStarter.createUserWithTrip(backend, "dan@example.org", "secret-4", "Porto")
        AppStarter.signIn(AppStarter.start().last(), "cleo@example.org", "secret-3")
        val tripId = backend.trips.values.single { it.get("title").asString == "Lisbon by tram" }.get("id").asInt

        assertTrue(open("nowhere/42") is MainActivity)
        // Another user's private trip is no link to follow either.
        val otherTrip = backend.trips.values.single { it.get("title").asString == "Porto" }.get("id").asInt
        backend.trips[otherTrip]!!.addProperty("isPublic", false)
        assertTrue(open("trip/$otherTrip") is MainActivity)

        val timeline = open("trip/$tripId")
        assertEquals(TimelineActivity::class.java, timeline.javaClass)
        assertTrue(AppStarter.waitUntil { AppStarter.screenTexts(timeline).any { it.text == "Lisbon by tram" } })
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
