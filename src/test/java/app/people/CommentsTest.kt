/*
 * Drives the comments screen end to end against one backend that the companion object starts
 * before the class and stops after it, so both tests share its accounts, trips and comments and
 * each uses its own emails and trip titles. entryOn adds an entry to a trip through the backend's
 * entry endpoint, and openComments goes from a notification in the notifications tab to the
 * comments activity. Each test then acts on that activity's views and checks both the screen,
 * polled with AppStarter.waitUntil, and what the backend stored.
 */
package app.people

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.start.AppStarter
import backend.TalretorBackend
import com.evrolor.talretor.R
import com.evrolor.talretor.ui.velrafen.VelraFenActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * Comments on an entry. Another user comments on the user's entry; the notifications tab shows
 * it, and tapping it opens the entry's comments, where the user answers (an empty answer can't
 * be sent). The user deletes an own comment; the other stays.
 */
@RunWith(RobolectricTestRunner::class)
class CommentsTest {

    /** The signed-in user's trip gets an entry (as the app uploads one); returns the entry's id. */
    private fun entryOn(email: String, tripTitle: String, title: String): Int {
        // The trip is found by title among every user's trips on the shared backend, so single
        // throws unless that title is unique in the class.
        val tripId = backend.trips.values.single { it.get("title").asString == tripTitle }.get("id").asInt
        val now = System.currentTimeMillis()
        People.post(backend, email, "api/v8.1/trip/entry", """{"tripId":$tripId,"title":"$title","body":"","create":$now}""")
        // single assumes the trip now holds exactly one entry, so each call needs a trip that had
        // none before.
        return backend.core.entries[tripId]!!.values.single().get("id").asInt
    }

    /** The notifications tab's [message] of another user's comment, tapped: the entry's comments. */
    private fun openComments(main: Activity, message: String): Activity {
        main.findViewById<View>(R.id.ll_notifications)!!.performClick()
        // The tab fills in asynchronously; waitUntil polls until the message is shown, and the
        // assert fails if it never is.
        assertTrue(AppStarter.waitUntil { People.views<TextView>(main).any { it.text.toString() == message } })
        val row = People.views<TextView>(main).first { it.text.toString() == message }
        // The message's text view has no click listener of its own; the walk climbs parents to the
        // first view that has one, the row, and clicks it (first throws if no ancestor has a
        // listener).
        generateSequence(row as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        // follow returns the activities started since; the last one must be the comments screen.
        return AppStarter.follow().last().also { assertTrue(it is VelraFenActivity) }
    }

    @Test
    fun commentNotificationOpensTheCommentsToAnswer() {
        val main = People.signIn(backend, "eva@example.org", "Lisbon")
        val entryId = entryOn("eva@example.org", "Lisbon", "Tram 28")
        AppStarter.createUserWithTrip(backend, "finn@example.org", "secret-2", "Porto")
        // The other user posts the comment straight to the backend, so the notification the test
        // opens comes from the backend, not from the app.
        People.post(backend, "finn@example.org", "api/v2.1/entry/$entryId/comments", """{"text":"Lovely tram"}""")

        val comments = openComments(main, "Ada Lee commented: Lovely tram")
        assertTrue(AppStarter.waitUntil { People.views<TextView>(comments).any { it.text.toString() == "Lovely tram" } })

        val post = comments.findViewById<Button>(R.id.tv_entry_comment_post)!!
        // An empty field keeps the post button disabled; entering text enables it.
        assertFalse(post.isEnabled)
        comments.findViewById<EditText>(R.id.et_entry_comment)!!.setText("Thank you!")
        assertTrue(post.isEnabled)
        post.performClick()
        assertTrue(AppStarter.waitUntil { People.views<TextView>(comments).any { it.text.toString() == "Thank you!" } })
        // The sent comment leaves the field empty, and an empty field can't be sent.
        assertFalse(post.isEnabled)
        // The backend keeps both comments in posting order: the other user's first, then the
        // answer.
        assertEquals(listOf("Lovely tram", "Thank you!"), backend.people.comments[entryId]!!.map { it.get("text").asString })
        // The entry is looked up in whichever trip's map holds entryId; its commentCount must
        // count both comments.
        assertEquals(2, backend.core.entries.values.first { entryId in it }[entryId]!!.get("commentCount").asInt)
    }

    @Test
    fun ownCommentIsDeletedFromTheEntry() {
        val main = People.signIn(backend, "gus@example.org", "Faro")
        val entryId = entryOn("gus@example.org", "Faro", "Beach")
        // The user comments on the own entry before the other user does, so the list holds two
        // rows and only the second comment comes from someone else.
        People.post(backend, "gus@example.org", "api/v2.1/entry/$entryId/comments", """{"text":"Sunny day"}""")
        AppStarter.createUserWithTrip(backend, "hana@example.org", "secret-2", "Evora")
        People.post(backend, "hana@example.org", "api/v2.1/entry/$entryId/comments", """{"text":"Nice beach"}""")
        val comments = openComments(main, "Ada Lee commented: Nice beach")
        // Lays the window out before each look, so rows the list has added or dropped are measured
        // before their texts are checked.
        fun shown(text: String) = AppStarter.layOut(comments.window.decorView).let { People.views<TextView>(comments).any { it.text.toString() == text } }
        assertTrue(AppStarter.waitUntil { shown("Sunny day") && shown("Nice beach") })

        // The row's delete button, the sheet's delete row, then the question's OK.
        val row = People.views<TextView>(comments).first { it.text.toString() == "Sunny day" }
        // Climbs from the comment's text to the first ancestor that contains a delete icon, that
        // comment's row, so the other row's icon is never clicked.
        generateSequence(row as View) { it.parent as? View }.first { it.findViewById<View>(R.id.iv_comment_delete) != null }
            .findViewById<View>(R.id.iv_comment_delete)!!.performClick()
        assertTrue(AppStarter.waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.ll_delete) != null })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ll_delete)!!.performClick()
        // Clicking the delete row leaves a confirmation AlertDialog as the latest dialog.
        val question = ShadowDialog.getLatestDialog() as AlertDialog
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Only the other user's comment remains on the backend.
        assertTrue(AppStarter.waitUntil { backend.people.comments[entryId]!!.map { it.get("text").asString } == listOf("Nice beach") })
        assertTrue(AppStarter.waitUntil { !shown("Sunny day") })
        assertTrue(shown("Nice beach"))
    }

    companion object {
        /**
         * Set by startBackend before any test runs and shared by both tests.
         */
        private lateinit var backend: TalretorBackend

        @BeforeClass @JvmStatic
        fun startBackend() {
            backend = AppStarter.startBackend()
        }

        @AfterClass @JvmStatic
        fun stopBackend() = backend.stop()
    }
}
