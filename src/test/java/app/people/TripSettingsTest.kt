package app.people

import android.widget.Button
import android.widget.EditText
import app.start.AppStarter
import backend.TalretorBackend
import com.evrolor.talretor.ui.talvevan.TalveVanActivity
import com.evrolor.talretor.ui.talvevan.TalveVanReminderActivity
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Trip settings, from the trip list's "Edit cover" task (a daily journal's task once its first
 * entry task is dismissed): the journal's title is changed and saved, and the trip sync takes it
 * to the backend.
 */
@RunWith(RobolectricTestRunner::class)
class TripSettingsTest {

    @Test
    fun editCoverTaskOpensTheSettingsWhoseTitleIsSaved() {
        AppStarter.createUserWithTrip(backend, "hal@example.org", "secret-2", "Crete")
        val userId = backend.accounts.values.single { it.email == "hal@example.org" }.id
        val trip = { backend.trips.values.single { it.get("userId").asInt == userId } }
        // A daily journal (category 3): no invitation tasks.
        People.post(backend, "hal@example.org", "api/v8.0/trip", """{"id":${trip().get("id").asInt},"categoryId":3}""")
        val main = AppStarter.signIn(AppStarter.start().last(), "hal@example.org", "secret-2").last()
        assertTrue(AppStarter.waitUntil { AppStarter.screenTexts(main).any { it.text == "Add first entry" } })
        People.clickAfter(main, "Add first entry")
        assertTrue(AppStarter.waitUntil { AppStarter.screenTexts(main).any { it.text == "Edit cover" } })
        AppStarter.click(main, "Edit cover")
        // The settings open the trip's reminder screen over them (TalveVanFragment.bindTrip); the
        // user goes back from it.
        val opened = AppStarter.follow()
        val settings = opened.first()
        assertTrue(settings is TalveVanActivity)
        assertTrue(opened.last() is TalveVanReminderActivity)
        opened.last().onBackPressed()
        assertTrue(AppStarter.waitUntil { People.views<EditText>(settings).any { it.text.toString() == "Crete" } })
        People.views<EditText>(settings).first { it.text.toString() == "Crete" }.setText("Crete by boat")
        People.views<Button>(settings).first { it.text.toString() == "Save" }.performClick()
        assertTrue(settings.isFinishing)
        assertTrue(AppStarter.waitUntil { trip().get("title").asString == "Crete by boat" })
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
