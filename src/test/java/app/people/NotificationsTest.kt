package app.people

import android.view.View
import android.widget.Button
import android.widget.TextView
import app.start.AppStarter
import backend.TalretorBackend
import com.evrolor.talretor.R
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The notifications tab: another user invites the user to follow a trip; the tab shows the
 * invitation, whose follow button accepts it. The user then follows the trip, and the answered
 * request leaves the list.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {

    private fun tripOf(email: String) = backend.trips.values.single { it.get("userId").asInt == backend.accounts.values.single { a -> a.email == email }.id }

    @Test
    fun invitationIsAcceptedInTheNotifications() {
        AppStarter.createUserWithTrip(backend, "max@example.org", "secret-2", "Rome")
        val rome = tripOf("max@example.org").get("id").asInt
        val main = People.signIn(backend, "nia@example.org", "Naples")
        val nia = backend.accounts.values.single { it.email == "nia@example.org" }.id
        People.post(backend, "max@example.org", "api/v2.0/user/invite", """{"tripId":$rome,"isAuthorInvite":true,"invites":[{"userId":$nia}]}""")
        main.findViewById<View>(R.id.ll_notifications)!!.performClick()
        assertTrue(AppStarter.waitUntil { People.views<TextView>(main).any { it.text.toString() == "Ada Lee invites you to follow Rome" } })
        People.views<Button>(main).first { it.text.toString() == main.getString(R.string.main_follow) }.performClick()
        assertTrue(AppStarter.waitUntil { tripOf("max@example.org").getAsJsonArray("followers").any { it.asJsonObject.get("userId").asInt == nia } })
        assertTrue(AppStarter.waitUntil { People.views<TextView>(main).none { it.text.toString() == "Ada Lee invites you to follow Rome" } })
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
