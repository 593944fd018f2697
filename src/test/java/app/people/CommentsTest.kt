package app.people

import android.view.View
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

/**
 * Comments on an entry. Another user comments on the user's entry; the notifications tab shows
 * it, and tapping it opens the entry's comments, where the user answers (an empty answer can't
 * be sent).
 */
@RunWith(RobolectricTestRunner::class)
class CommentsTest {

    /** The signed-in user's trip gets an entry (as the app uploads one); returns the entry's id. */
    private fun entryOn(email: String, tripTitle: String, title: String): Int {
        val tripId = backend.trips.values.single { it.get("title").asString == tripTitle }.get("id").asInt
        val now = System.currentTimeMillis()
        People.post(backend, email, "api/v8.1/trip/entry", """{"tripId":$tripId,"title":"$title","body":"","create":$now}""")
        return backend.core.entries[tripId]!!.values.single().get("id").asInt
    }

    @Test
    fun commentNotificationOpensTheCommentsToAnswer() {
        val main = People.signIn(backend, "eva@example.org", "Lisbon")
        val entryId = entryOn("eva@example.org", "Lisbon", "Tram 28")
        AppStarter.createUserWithTrip(backend, "finn@example.org", "secret-2", "Porto")
        People.post(backend, "finn@example.org", "api/v2.1/entry/$entryId/comments", """{"text":"Lovely tram"}""")

        main.findViewById<View>(R.id.ll_notifications)!!.performClick()
        val message = "Ada Lee commented: Lovely tram"
        assertTrue(AppStarter.waitUntil { People.views<TextView>(main).any { it.text.toString() == message } })
        val row = People.views<TextView>(main).first { it.text.toString() == message }
        generateSequence(row as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        val comments = AppStarter.follow().last()
        assertTrue(comments is VelraFenActivity)
        assertTrue(AppStarter.waitUntil { People.views<TextView>(comments).any { it.text.toString() == "Lovely tram" } })

        val post = comments.findViewById<Button>(R.id.tv_entry_comment_post)!!
        assertFalse(post.isEnabled)
        comments.findViewById<EditText>(R.id.et_entry_comment)!!.setText("Thank you!")
        assertTrue(post.isEnabled)
        post.performClick()
        assertTrue(AppStarter.waitUntil { People.views<TextView>(comments).any { it.text.toString() == "Thank you!" } })
        assertEquals(listOf("Lovely tram", "Thank you!"), backend.people.comments[entryId]!!.map { it.get("text").asString })
        assertEquals(2, backend.core.entries.values.first { entryId in it }[entryId]!!.get("commentCount").asInt)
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
