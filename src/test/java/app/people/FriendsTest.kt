package app.people

import android.os.Looper
import android.view.View
import app.start.AppStarter
import backend.TalretorBackend
import com.evrolor.talretor.R
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The friends tab of the main screen: the people the user follows on the backend (and only they)
 * under the friends title, with the user's journals below.
 */
@RunWith(RobolectricTestRunner::class)
class FriendsTest {

    @Test
    fun friendsTabListsTheFollowedPeople() {
        val ids = listOf("bo" to "Berg", "cy" to "Moss", "dee" to "Stone").associate { (first, last) ->
            AppStarter.createUserWithTrip(backend, "$first@example.org", "secret-2", "Trip of $first")
            People.post(backend, "$first@example.org", "api/v8.0/user/profile", """{"firstName":"${first.replaceFirstChar { it.uppercase() }}","lastName":"$last"}""")
            first to backend.accounts.values.single { it.email == "$first@example.org" }.id
        }
        AppStarter.createUserWithTrip(backend, "eli@example.org", "secret-2", "Lisbon")
        for (first in listOf("bo", "cy")) People.post(backend, "eli@example.org", "api/v8.0/follower", """{"userId":${ids[first]}}""")
        val main = AppStarter.signIn(AppStarter.start().last(), "eli@example.org", "secret-2").last()
        main.findViewById<View>(R.id.ll_friends)!!.performClick()
        fun texts(): List<String> {
            AppStarter.layOut(main.window.decorView)
            return AppStarter.screenTexts(main).map { it.text }
        }
        assertTrue(AppStarter.waitUntil { texts().containsAll(listOf("Bo Berg", "Cy Moss", "Lisbon")) })
        assertTrue(main.getString(R.string.main_friends) in texts())
        assertFalse("Dee Stone" in texts())
        // The list's frames and animations that the last layout started run before the test ends:
        // left queued, Compose's main dispatcher stays marked as scheduled in the next test of the
        // JVM, which then never reaches its sign-in screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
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
