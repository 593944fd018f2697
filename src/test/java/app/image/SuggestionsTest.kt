package app.image

import android.Manifest
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import app.resources6.ViewIds
import app.start.AppStarter
import backend.TalretorBackend
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The smart suggestions job: the phone's photos are synced into the app's image database and
 * grouped, and the add-entry tab suggests an entry for each group of photos taken together. A
 * photo taken alone is no suggestion.
 */
@RunWith(RobolectricTestRunner::class)
class SuggestionsTest {

    @Test
    fun addEntryTabSuggestsGroupsOfThePhonesPhotos() {
        val media = TestMediaStore.install()
        val day = 1_700_000_000_000L
        val hour = 3_600_000L
        listOf(0L, 5, 10).forEach { media.addImage("beach$it", day + it * 60_000, 0x3399cc) }
        listOf(0L, 3, 6, 9).forEach { media.addImage("harbour$it", day + 30 * hour + it * 60_000, 0x33cc66) }
        listOf(0L, 7).forEach { media.addImage("museum$it", day + 72 * hour + it * 60_000, 0xcc9933) }
        media.addImage("alone", day + 240 * hour, 0x999999)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, Manifest.permission.ACCESS_MEDIA_LOCATION)
        AppStarter.createUserWithTrip(backend, "sam@example.org", "secret-3", "Crete")
        val main = AppStarter.signIn(AppStarter.start().last(), "sam@example.org", "secret-3").last()
        // Opening the add-entry tab syncs the phone's photos into the app's database; back in the
        // app after a while away, the tab suggests the groups found in them.
        main.findViewById<View>(ViewIds.ll_add_moment).performClick()
        AppStarter.waitUntil(5) { false }
        AppStarter.leaveAndReturn(main) {}
        // Compose lays a changed list out when the window draws, which Robolectric's window does
        // not; the test lays it out as Compose's own test rule does.
        val texts = { layOut(main.window.decorView); AppStarter.screenTexts(main).map { it.text } }
        assertTrue(texts().toString(), AppStarter.waitUntil { texts().any { it.startsWith("3 photos") } })
        // The first suggestion dismissed, the next one comes up; the photo taken alone is none.
        AppStarter.click(main, "Dismiss")
        assertTrue(texts().toString(), AppStarter.waitUntil { texts().any { it.startsWith("4 photos") } && texts().none { it.startsWith("3 photos") } })
        assertFalse(texts().any { it.startsWith("1 photo") })
        // Quick add stores an entry of the four photos in the trip.
        AppStarter.click(main, "Quick add")
        assertTrue(texts().toString(), AppStarter.waitUntil { texts().any { it.startsWith("2 photos") } && texts().none { it.startsWith("4 photos") } })
        val stored = { SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("talretor.db").path, null, SQLiteDatabase.OPEN_READONLY).use {
            it.rawQuery("SELECT COUNT(*) FROM EntryPicture JOIN Entry USING (localEntryId) JOIN Trip ON Entry.localTripId = Trip.localTripId WHERE Trip.title = 'Crete'", null).use { c -> c.moveToFirst(); c.getInt(0) } } }
        assertTrue(AppStarter.waitUntil { stored() == 4 })
        // Back in the app after a while away, the trips' sync posts it.
        AppStarter.leaveAndReturn(main) {}
        val tripId = backend.trips.entries.single { it.value.get("title").asString == "Crete" }.key
        val photos = { backend.core.entries[tripId]?.values?.map { it.getAsJsonArray("mediaContent").size() } }
        assertTrue(photos().toString(), AppStarter.waitUntil { photos() == listOf(4) })
        // Started again, the app suggests neither the dismissed photos nor the added ones.
        val again = AppStarter.start().last()
        again.findViewById<View>(ViewIds.ll_add_moment).performClick()
        val textsAgain = { layOut(again.window.decorView); AppStarter.screenTexts(again).map { it.text } }
        assertTrue(textsAgain().toString(), AppStarter.waitUntil { textsAgain().any { it.startsWith("2 photos") } })
        assertTrue(textsAgain().toString(), textsAgain().none { it.startsWith("3 photos") || it.startsWith("4 photos") })
        // What the main looper still holds (a coroutine's resumption, a Compose frame, the shake
        // detector's tick) runs before the test ends, on the looper's clock: left pending, a test
        // class run next in the same JVM did not reach its sign-in screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
    }

    @OptIn(androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun layOut(view: View) {
        if (view is ViewRootForTest) view.measureAndLayoutForTest()
        if (view is ViewGroup) for (i in 0 until view.childCount) layOut(view.getChildAt(i))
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
