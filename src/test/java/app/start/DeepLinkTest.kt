package app.start

import android.content.Intent
import android.content.pm.ShortcutManager
import android.net.Uri
import app.di2.DeepLinkLauncher
import app.people.People
import app.ui2.MainPagerAdapter
import backend.TalretorBackend
import com.evrolor.print.ui.order.OrderListActivity
import com.evrolor.talretor.R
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
 * is resolved by the backend into its action and opens that screen (a trip or an entry opens its
 * timeline, a user their profile, the shop its tab); a push's action opens an order's status; an
 * unknown link leaves the user on the main screen. The launcher's trip shortcut opens its timeline.
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {

    private fun link(path: String) = Intent(Intent.ACTION_VIEW, Uri.parse(backend.url + path))
        .setClass(RuntimeEnvironment.getApplication(), MainActivity::class.java)

    /**
     * Opens [path] (or the intent [intent]) on the main screen and follows what it opens within
     * [seconds]; returns the screen on top.
     */
    private fun open(path: String, intent: Intent = link(path), seconds: Int = 10): android.app.Activity {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val started = AppStarter.follow(intent)
        AppStarter.waitUntil(seconds) { app.peekNextStartedActivity() != null }
        return (started + AppStarter.follow()).last()
    }

    @Test
    fun linkOpensItsScreen() {
        AppStarter.createUserWithTrip(backend, "cleo@example.org", "secret-3", "Lisbon by tram")
        AppStarter.createUserWithTrip(backend, "dan@example.org", "secret-2", "Porto")
        AppStarter.signIn(AppStarter.start().last(), "cleo@example.org", "secret-3")
        val tripId = backend.trips.values.single { it.get("title").asString == "Lisbon by tram" }.get("id").asInt

        assertTrue(open("nowhere/42") is MainActivity)
        // Another user's private trip is no link to follow either.
        val otherTrip = backend.trips.values.single { it.get("title").asString == "Porto" }.get("id").asInt
        backend.trips[otherTrip]!!.addProperty("isPublic", false)
        assertTrue(open("trip/$otherTrip") is MainActivity)

        // A user's link opens their profile (the stand-in's copy) on the main screen.
        People.post(backend, "dan@example.org", "api/v8.0/user/profile", """{"firstName":"Dan","lastName":"Roth"}""")
        val dan = backend.accounts.values.single { it.email == "dan@example.org" }
        val profile = open("user/${dan.id}")
        assertTrue(profile is MainActivity)
        assertTrue(shows(profile, "Dan Roth"))

        val timeline = open("trip/$tripId")
        assertEquals(TimelineActivity::class.java, timeline.javaClass)
        assertTrue(AppStarter.waitUntil { AppStarter.screenTexts(timeline).any { it.text == "Lisbon by tram" } })
    }

    private fun shows(activity: android.app.Activity, text: String) = AppStarter.waitUntil {
        AppStarter.layOut(activity.window.decorView)
        AppStarter.screenTexts(activity).any { it.text == text }
    }

    @Test
    fun entryShopAndOrderOpenTheirScreens() {
        AppStarter.createUserWithTrip(backend, "eve@example.org", "secret-2", "Rome walk")
        val eve = backend.accounts.values.single { it.email == "eve@example.org" }
        val tripId = backend.trips.values.single { it.get("title").asString == "Rome walk" }.get("id").asInt
        val now = System.currentTimeMillis()
        People.post(backend, "eve@example.org", "api/v8.1/trip/entry", """{"tripId":$tripId,"title":"Trevi fountain","create":$now,"start":$now}""")
        val entryId = backend.core.entries[tripId]!!.values.single().get("id").asInt
        backend.shop.addArticle(eve, "book", "Summer book", status = 4)
        val order = backend.shop.openOrder(eve).also { it.discountCodes += "GIFT100" }
        backend.shop.place(eve, order)
        val main = AppStarter.signIn(AppStarter.start().last(), "eve@example.org", "secret-2").last()
        // The link names the trip by its backend id: the timeline shows it once the sync stored it.
        assertTrue(shows(main, "Rome walk"))

        val entry = open("trip/$tripId/entry/$entryId")
        assertEquals(TimelineActivity::class.java, entry.javaClass)
        assertTrue(shows(entry, "Trevi fountain"))

        val shop = open("shop")
        val pager = shop.findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp_main_contents)
        // The shop link (action PRINT) selects the main screen's print tab.
        assertTrue(shop is MainActivity)
        val printTab = (pager.adapter as MainPagerAdapter).getTabPosition(MainPagerAdapter.MainTab.FRIENDS)
        assertTrue(AppStarter.waitUntil { pager.currentItem == printTab })

        // A push's action (as the Iterable handler builds it) opens the order's status.
        val push = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("extra_action_bundle",
            DeepLinkLauncher.buildExtras("order_status", mapOf("orderId" to order.id.toString())))
        val status = open("", push)
        assertEquals(OrderListActivity::class.java, status.javaClass)
        assertTrue(shows(status, "Order no. ${order.id}"))
    }

    @Test
    fun otherUsersTripLinkShowsItsEntries() {
        AppStarter.createUserWithTrip(backend, "gus@example.org", "secret-2", "Nile cruise")
        val tripId = backend.trips.values.single { it.get("title").asString == "Nile cruise" }.get("id").asInt
        val now = System.currentTimeMillis()
        People.post(backend, "gus@example.org", "api/v8.1/trip/entry", """{"tripId":$tripId,"title":"Karnak temple","create":$now,"start":$now}""")
        People.signIn(backend, "hal@example.org", "Alps")
        // The trip is not stored on this device: the timeline loads it by its backend id.
        val timeline = open("trip/$tripId", seconds = 30)
        assertEquals(TimelineActivity::class.java, timeline.javaClass)
        assertTrue(shows(timeline, "Karnak temple"))
    }

    @Test
    fun tripShortcutOpensItsTimeline() {
        AppStarter.createUserWithTrip(backend, "fay@example.org", "secret-2", "Oslo fjords")
        val main = AppStarter.signIn(AppStarter.start().last(), "fay@example.org", "secret-2").last()
        assertTrue(shows(main, "Oslo fjords"))
        // The launcher's shortcuts are made each time the main screen comes to the front: once the
        // trip is stored, the latest trip gets one.
        val shortcuts = RuntimeEnvironment.getApplication().getSystemService(ShortcutManager::class.java)
        fun tripShortcut() = shortcuts.dynamicShortcuts.firstOrNull { it.shortLabel.toString() == "Oslo fjords" }
        assertTrue(AppStarter.waitUntil { AppStarter.leaveAndReturn(main) {}; AppStarter.waitUntil(3) { tripShortcut() != null } })
        // The user taps it on the launcher.
        val timeline = AppStarter.follow(tripShortcut()!!.intent).last()
        assertEquals(TimelineActivity::class.java, timeline.javaClass)
        assertTrue(shows(timeline, "Oslo fjords"))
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
