/*
 * Checks the invite path from the trip list's task to the backend's notification, using one
 * backend shared by the class's tests. A second user with a trip is created first. Then the tester
 * signs in, clears the first-entry task and opens the invite task; each activity it starts is
 * followed. In the search, a row is picked by name and invited. The test waits for the search to
 * finish, then reads the invited user's notifications on the backend.
 */
package app.people

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import app.start.AppStarter
import backend.TalretorBackend
import com.evrolor.talretor.R
import com.evrolor.talretor.ui.usersearch.UserSearchActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * User search and invite: the trip list's "Invite followers" task opens the people search for
 * the trip, where a user found by name is invited; the invited user gets the trip's invitation.
 */
@RunWith(RobolectricTestRunner::class)
class UserSearchTest {

    @Test
    fun inviteFollowersTaskInvitesAUserFoundByName() {
        // createUserWithTrip signs every user up as "Ada Lee", so lou is an account that the later
        // search for "Ada" can find.
        AppStarter.createUserWithTrip(backend, "lou@example.org", "secret-2", "Bergen")
        val main = People.signIn(backend, "kim@example.org", "Oslo")
        assertTrue(AppStarter.waitUntil { AppStarter.screenTexts(main).any { it.text == "Add first entry" } })
        // The invite task's text is looked for only after "Add first entry" has been clicked.
        People.clickAfter(main, "Add first entry")
        val task = main.getString(R.string.journal_invite_follower)
        assertTrue(AppStarter.waitUntil { AppStarter.screenTexts(main).any { it.text == task } })
        AppStarter.click(main, task)
        val search = AppStarter.follow().last()
        assertTrue(search is UserSearchActivity)
        People.views<SearchView>(search).first().setQuery("Ada", false)
        assertTrue(AppStarter.waitUntil { People.views<TextView>(search).any { it.text.toString() == "Ada Lee" } })
        val row = People.views<TextView>(search).first { it.text.toString() == "Ada Lee" }
        // The name's text view has no click listener of its own, so the nearest ancestor that has
        // one is clicked.
        generateSequence(row as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        People.views<Button>(search).first { it.text.toString() == search.getString(R.string.button_invite) }.performClick()
        assertTrue(AppStarter.waitUntil { search.isFinishing })
        val lou = backend.accounts.values.single { it.email == "lou@example.org" }.id
        // The list must hold exactly one notification, keyed TRIP_INVITE; a duplicate or any other
        // key fails the test.
        assertEquals(listOf("TRIP_INVITE"), backend.people.notifications[lou]!!.map { it.get("key").asString })
    }

    /**
     * The backend starts before any test of the class and stops after the last one.
     */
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
