package app.start

import android.app.NotificationManager
import android.content.Intent
import backend.TalretorBackend
import com.evrolor.talretor.ui.main.MainActivity
import com.evrolor.talretor.utils.fcm.JournalFCMService
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Push messages: Firebase hands a message to the messaging service, which posts the notification
 * the app builds (titled with the app's name; an invitation gets its accept and ignore buttons); a
 * message without its key and Iterable's own pushes post nothing. Tapping the notification opens
 * the main screen.
 */
@RunWith(RobolectricTestRunner::class)
class PushTest {

    /** A message as Firebase delivers it to the service: its data as the intent's extras. */
    private fun push(vararg data: Pair<String, String>) = Intent("com.google.android.c2dm.intent.RECEIVE").apply {
        data.forEach { (key, value) -> putExtra(key, value) }
    }

    @Test
    fun pushMessageBecomesNotification() {
        AppStarter.createUserWithTrip(backend, "ben@example.org", "secret-2", "Rome in spring")
        AppStarter.signIn(AppStarter.start().last(), "ben@example.org", "secret-2")
        val service = Robolectric.setupService(JournalFCMService::class.java)
        service.handleIntent(push("message" to "Ada invited you to her trip", "key" to "TRIP_INVITE", "tripId" to "7"))
        service.handleIntent(push("message" to "A message without its key"))
        service.handleIntent(push("message" to "Iterable's campaign", "key" to "TRIP", "itbl" to "{}"))
        service.handleIntent(push("message" to "Ben liked your entry", "key" to "TRIP_ENTRY_LIKE", "tripId" to "7"))

        val app = RuntimeEnvironment.getApplication()
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        // Every push shares one tag and id, so the latest replaces the invitation.
        assertEquals(1, posted.size)
        val notification = posted.single()
        assertEquals("Talretor", shadowOf(notification).contentTitle)
        assertEquals("Ben liked your entry", shadowOf(notification).contentText)
        assertEquals(0, notification.actions?.size ?: 0)

        service.handleIntent(push("message" to "Ada invited you to her trip", "key" to "TRIP_INVITE", "tripId" to "7"))
        val invite = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals(listOf("Accept", "Ignore"), invite.actions.map { it.title.toString() })

        invite.contentIntent.send()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opened.component?.className)
        assertEquals("TRIP_INVITE", opened.getStringExtra("extra_action_key"))
        assertTrue(AppStarter.follow(opened).last() is MainActivity)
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
