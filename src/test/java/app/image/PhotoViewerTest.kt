package app.image

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.lormerix.EntryScreenMode
import app.lormerix.LormeRixContract
import app.resources6.ViewIds
import app.start.AppStarter
import backend.TalretorBackend
import com.evrolor.image.beans.SystemImage
import com.evrolor.image.ui.FullScreenImageViewerActivity
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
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
 * The photo viewer job: a photo of an entry, tapped on the trip's timeline, opens full screen;
 * its share button hands the photo to the share sheet.
 */
@RunWith(RobolectricTestRunner::class)
class PhotoViewerTest {

    private fun shows(activity: android.app.Activity, text: String) =
        AppStarter.waitUntil { AppStarter.screenTexts(activity).any { it.text == text } }

    @Test
    fun entryPhotoOpensFullScreenAndIsShared() {
        AppStarter.createUserWithTrip(backend, "ivy@example.org", "secret-7", "Lisbon")
        val main = AppStarter.signIn(AppStarter.start().last(), "ivy@example.org", "secret-7").last()
        assertTrue(shows(main, "Lisbon"))
        val app = RuntimeEnvironment.getApplication()
        val localTripId = SQLiteDatabase.openDatabase(app.getDatabasePath("talretor.db").path, null, SQLiteDatabase.OPEN_READONLY)
            .use { db -> db.rawQuery("SELECT localTripId FROM Trip WHERE title = ?", arrayOf("Lisbon")).use { it.moveToFirst(); it.getInt(0) } }

        // An entry with two of the phone's photos, saved in the entry editor.
        val taken = System.currentTimeMillis() - 60_000
        val photos = listOf("tram" to 0xF9A825, "tiles" to 0x1565C0).map { (name, color) ->
            val file = File(app.cacheDir, "$name.jpg")
            val image = BufferedImage(80, 60, BufferedImage.TYPE_INT_RGB)
            for (x in 0 until 80) for (y in 0 until 60) image.setRGB(x, y, color)
            ImageIO.write(image, "jpg", file)
            SystemImage(Uri.fromFile(file), taken, taken, taken, 0, "Camera", false, 80, 60)
        }
        val editor = AppStarter.follow(LormeRixContract().createIntent(app, LormeRixContract.Input(
            localTripId = localTripId, filterType = EntryScreenMode.ADD_ENTRY, selectedPics = photos,
        ))).last()
        assertTrue(shows(editor, "Add a title"))
        AppStarter.type(editor, "Add a title", "Tram ride")
        AppStarter.click(editor, "Save")
        assertTrue(AppStarter.waitUntil { backend.core.entries.values.any { trip -> trip.values.any { it.get("title")?.asString == "Tram ride" } } })

        // The trip's timeline shows the entry; its second photo is tapped.
        shadowOf(app).clearNextStartedActivities()
        AppStarter.click(main, "JournalListItem")
        val timeline = AppStarter.follow().last()
        // Compose lays a changed list out when the window draws, which Robolectric's window does
        // not; clickablesWithoutText lays it out as Compose's own test rule does.
        assertTrue(AppStarter.waitUntil { clickablesWithoutText(timeline); AppStarter.screenTexts(timeline).any { it.text == "Tram ride" } })
        val pictures = { clickablesWithoutText(timeline) }
        assertTrue(AppStarter.waitUntil { pictures().size >= 2 })
        pictures()[1].invoke()
        assertTrue(AppStarter.waitUntil { shadowOf(app).peekNextStartedActivity() != null })
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(FullScreenImageViewerActivity::class.java.name, opened.component?.className)
        val viewer = AppStarter.follow(opened).last()

        // Share: the chooser gets the photo shown, once the viewer has loaded it from the stand-in
        // (a full-size picture: on two busy cores 30 s once ran out).
        assertTrue(AppStarter.waitUntil(60) {
            viewer.findViewById<View>(ViewIds.iv_full_image_share)?.performClick()
            shadowOf(app).peekNextStartedActivity() != null
        })
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM) != null)
    }

    /** The click actions of the timeline's nodes that show no text: the entries' photos. */
    @OptIn(androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun clickablesWithoutText(activity: android.app.Activity): List<() -> Boolean> {
        val out = ArrayList<() -> Boolean>()
        fun hasText(n: SemanticsNode): Boolean = n.config.getOrNull(SemanticsProperties.Text) != null || n.children.any { hasText(it) }
        fun walk(n: SemanticsNode) {
            val click = n.config.getOrNull(SemanticsActions.OnClick)?.action
            if (click != null && !hasText(n) && n.config.getOrNull(SemanticsProperties.Role) == null) out += { click() }
            n.children.forEach { walk(it) }
        }
        fun find(view: View) {
            if (view is ViewRootForTest) { view.measureAndLayoutForTest(); walk(view.semanticsOwner.unmergedRootSemanticsNode) }
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))
        }
        find(activity.window.decorView)
        return out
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
