package app.people

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import android.widget.Button
import android.widget.TextView
import app.start.AppStarter
import backend.TalretorBackend
import com.evrolor.talretor.R
import com.evrolor.talretor.ui.userprofile.UserProfileFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.RobolectricTestRunner

/**
 * The notifications tab: another user invites the user to follow a trip; the tab shows the
 * invitation, whose follow button accepts it (the user then follows the trip) and whose ignore
 * button declines it; either way the answered request leaves the list. A new follower's notification opens the followers list, and a row
 * there the follower's profile, where the user follows back, unfollows, blocks and reports.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {

    private fun tripOf(email: String) = backend.trips.values.single { it.get("userId").asInt == backend.accounts.values.single { a -> a.email == email }.id }

    /**
     * [owner] (with the trip [trip]) invites [invitee], who signs in and opens the notifications
     * tab, where the invitation shows; returns the main screen and the invitee's id.
     */
    private fun invitationShown(owner: String, trip: String, invitee: String): Pair<Activity, Int> {
        AppStarter.createUserWithTrip(backend, owner, "secret-2", trip)
        val tripId = tripOf(owner).get("id").asInt
        val main = People.signIn(backend, invitee, "Naples")
        val user = backend.accounts.values.single { it.email == invitee }.id
        People.post(backend, owner, "api/v2.0/user/invite", """{"tripId":$tripId,"invites":[{"userId":$user}]}""")
        main.findViewById<View>(R.id.ll_notifications)!!.performClick()
        assertTrue(AppStarter.waitUntil { People.views<TextView>(main).any { it.text.toString() == "Ada Lee invites you to follow $trip" } })
        return main to user
    }

    @Test
    fun invitationIsAcceptedInTheNotifications() {
        val (main, nia) = invitationShown("max@example.org", "Rome", "nia@example.org")
        People.views<Button>(main).first { it.text.toString() == main.getString(R.string.main_follow) }.performClick()
        assertTrue(AppStarter.waitUntil { tripOf("max@example.org").getAsJsonArray("followers").any { it.asJsonObject.get("userId").asInt == nia } })
        assertTrue(AppStarter.waitUntil { People.views<TextView>(main).none { it.text.toString() == "Ada Lee invites you to follow Rome" } })
    }

    @Test
    fun invitationIsIgnoredInTheNotifications() {
        val (main, vic) = invitationShown("uma@example.org", "Siena", "vic@example.org")
        People.views<Button>(main).first { it.text.toString() == main.getString(R.string.main_ignore) }.performClick()
        assertTrue(AppStarter.waitUntil { backend.people.notifications[vic]!!.single().get("deleted").asBoolean })
        assertTrue(AppStarter.waitUntil { People.views<TextView>(main).none { it.text.toString() == "Ada Lee invites you to follow Siena" } })
        assertTrue(tripOf("uma@example.org").getAsJsonArray("followers").none { it.asJsonObject.get("userId").asInt == vic })
    }

    @Test
    fun followerIsFollowedBackUnfollowedBlockedAndReportedFromTheProfile() {
        val main = People.signIn(backend, "ola@example.org", "Oslo")
        val ola = backend.accounts.values.single { it.email == "ola@example.org" }
        AppStarter.createUserWithTrip(backend, "pia@example.org", "secret-2", "Bergen")
        val pia = backend.accounts.values.single { it.email == "pia@example.org" }
        People.post(backend, "pia@example.org", "api/v8.0/user/profile", """{"firstName":"Pia","lastName":"Berg"}""")
        People.post(backend, "pia@example.org", "api/v8.0/follower", """{"userId":${ola.id}}""")

        main.findViewById<View>(R.id.ll_notifications)!!.performClick()
        fun shown(text: String) = AppStarter.waitUntil { AppStarter.layOut(main.window.decorView); People.views<TextView>(main).any { it.text.toString() == text } }
        fun click(text: String) = People.views<TextView>(main).first { it.text.toString() == text }
            .let { row -> generateSequence(row as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick() }
        assertTrue(shown("Pia Berg started following you"))
        click("Pia Berg started following you")
        // The followers list, then the follower's profile with its follow button.
        assertTrue(shown("Pia Berg"))
        click("Pia Berg")
        // The profile replaces the list in the tab (its follow button shows while the user doesn't follow).
        fun profile() = (main as FragmentActivity).supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<UserProfileFragment>().flatMap { fragment -> fragment.view?.let { People.shown(it) }.orEmpty() }
        fun follow() = profile().filterIsInstance<Button>().singleOrNull { it.text.toString() == "Follow" }
        assertTrue(AppStarter.waitUntil { follow() != null })
        follow()!!.performClick()
        assertTrue(AppStarter.waitUntil { pia.id in ola.followed })
        assertTrue(AppStarter.waitUntil { follow() == null })
        assertEquals("Ada Lee started following you", backend.people.notifications[pia.id]!!.last().get("message").asString)

        // The other user's profile offers unfollow (the profile tab's own profile beside it doesn't).
        val menu = profile().filterIsInstance<Toolbar>().single { it.menu.findItem(R.id.action_unfollow)?.isVisible == true }.menu
        // A followed user can be reported: the reasons are offered in a list; the second one is sent.
        assertTrue(menu.findItem(R.id.action_inappropriate).isVisible)
        menu.performIdentifierAction(R.id.action_inappropriate, 0)
        val reasons = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(4, reasons.listView.adapter.count)
        reasons.listView.performItemClick(null, 1, 1)
        assertTrue(AppStarter.waitUntil { backend.people.reports.isNotEmpty() })
        assertEquals(listOf(pia.id to "spam_scam"), backend.people.reports.map { it.get("userId").asInt to it.get("reason").asString })
        assertFalse(reasons.isShowing)
        assertTrue(menu.findItem(R.id.action_unfollow).isVisible)
        menu.performIdentifierAction(R.id.action_unfollow, 0)
        assertTrue(AppStarter.waitUntil { pia.id !in ola.followed })
        assertTrue(AppStarter.waitUntil { follow() != null })

        menu.performIdentifierAction(R.id.action_block, 0)
        assertTrue(AppStarter.waitUntil { ShadowToast.getTextOfLatestToast() == main.getString(R.string.user_block_user_was_blocked) })
        assertEquals(main.getString(R.string.user_block_title_unblock), menu.findItem(R.id.action_block).title.toString())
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
