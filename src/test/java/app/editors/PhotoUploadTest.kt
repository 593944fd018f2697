/*
 * Runs an end-to-end Robolectric scenario against a backend started once for the class: a user
 * with a trip signs in, saves an entry with two generated JPEG photos and orders the trip's book.
 * The test takes the trip ids from the app's SQLite database, the entry and media guids from the
 * backend's core state, and the launched screens and services from the application shadow's
 * queues. Order matters: the queues are drained after the save, the upload service is run by hand,
 * and the book is ordered again only after the upload screen has closed.
 */
package app.editors

import android.app.Activity
import android.database.sqlite.SQLiteDatabase
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.lormerix.EntryScreenMode
import app.lormerix.LormeRixContract
import app.resources3.ViewIds
import app.start.AppStarter
import backend.TalretorBackend
import com.evrolor.image.ImageUploadService
import com.evrolor.image.beans.SystemImage
import com.evrolor.print.customs.FrameView
import com.evrolor.print.ui.PhotoUploadActivity
import com.evrolor.print.ui.article.book.BookActivity
import com.evrolor.talretor.ui.timeline.TimelineActivity
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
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
import org.robolectric.annotation.Config

/**
 * The photo upload before a book: the user orders the book of a trip whose entry's photos still
 * wait for their upload; the upload screen opens instead of the book, the upload service sends the
 * photos and the screen closes; ordered again, the book opens with them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [app.journal.ShadowLinuxWithDup::class, app.journal.ShadowBitmapFactoryKeepingDescriptor::class])
class PhotoUploadTest {

    /**
     * Gives back the result of AppStarter.waitUntil for a check that some text read by
     * AppStarter.screenTexts equals text exactly, so callers can assert on it.
     */
    private fun shows(activity: Activity, text: String) =
        AppStarter.waitUntil { AppStarter.screenTexts(activity).any { it.text == text } }

    @Test
    fun aBookOrderedWhileItsPhotosWaitUploadsThemFirst() {
        AppStarter.createUserWithTrip(backend, "ida@example.org", "secret-8", "Lisbon")
        val main = AppStarter.signIn(AppStarter.start().last(), "ida@example.org", "secret-8").last()
        // The message names the activity and lists its texts, so a failure shows which screen came
        // up instead.
        assertTrue("${main.javaClass.simpleName}: ${AppStarter.screenTexts(main).map { it.text }}", shows(main, "Lisbon"))
        val app = RuntimeEnvironment.getApplication()
        // localTripId opens the editor on the device's trip, and tripId is the key into the
        // backend's entries.
        val (localTripId, tripId) = SQLiteDatabase.openDatabase(app.getDatabasePath("talretor.db").path, null, SQLiteDatabase.OPEN_READONLY)
            .use { db -> db.rawQuery("SELECT localTripId, tripId FROM Trip WHERE title = ?", arrayOf("Lisbon")).use { it.moveToFirst(); it.getInt(0) to it.getInt(1) } }

        // An entry with two photos of the device, saved in the entry editor; the sync posts it and
        // asks for the upload service, which has not run yet: the photos wait.
        fun photo(name: String, color: Int) = File(app.cacheDir, name).apply {
            // Each photo is a single-colour 64 by 48 image, the same size later passed to
            // SystemImage.
            val image = BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB)
            for (x in 0 until 64) for (y in 0 until 48) image.setRGB(x, y, color)
            ImageIO.write(image, "jpg", this)
        }
        // One minute before now; the same value fills three SystemImage arguments.
        val taken = System.currentTimeMillis() - 60_000
        val photos = listOf(photo("tram.jpg", 0xF9A825), photo("tiles.jpg", 0x1565C0))
            .map { SystemImage(Uri.fromFile(it), taken, taken, taken, 0, "Camera", false, 64, 48) }
        // Opens the entry editor in add mode with both photos already selected; follow returns the
        // activities started, and the last of them is the editor.
        val editor = AppStarter.follow(LormeRixContract().createIntent(app, LormeRixContract.Input(
            localTripId = localTripId, filterType = EntryScreenMode.ADD_ENTRY, selectedPics = photos,
        ))).last()
        assertTrue(shows(editor, "Add a title"))
        AppStarter.type(editor, "Add a title", "Alfama")
        AppStarter.click(editor, "Save")
        val core = backend.core
        // The ?. chain ends in == true, so a trip that has no entries on the backend yet counts as
        // not ready and is polled again.
        assertTrue(AppStarter.waitUntil { core.entries[tripId]?.values?.any { it.get("title").asString == "Alfama" } == true })
        // single() requires the trip to have exactly one entry; these guids are what the upload
        // and the book are checked against.
        val guids = core.entries[tripId]!!.values.single().getAsJsonArray("mediaContent").map { it.asJsonObject.get("guid").asString }
        val shell = shadowOf(app)
        // Each read removes one queued intent, so these empty loops clear everything started so
        // far, and the later peek and service search only see what Print starts.
        while (shell.nextStartedService != null) Unit
        while (shell.nextStartedActivity != null) Unit

        // The trip's timeline -> Print -> Print: the upload screen opens, not the book.
        AppStarter.click(main, "JournalListItem")
        val timeline = AppStarter.follow().last() as TimelineActivity
        assertTrue(shows(timeline, "Print"))
        AppStarter.click(timeline, "Print")
        // The first tap reveals a second Print text, which occurrence 1 then targets.
        assertTrue(AppStarter.waitUntil { AppStarter.screenTexts(timeline).count { it.text == "Print" } == 2 })
        AppStarter.click(timeline, "Print", occurrence = 1)
        assertTrue(AppStarter.waitUntil { shell.peekNextStartedActivity() != null })
        // single() requires exactly one activity to have been started by Print.
        val upload = AppStarter.follow().single() as PhotoUploadActivity

        // The screen has the sync start the upload service, which sends both photos; the screen
        // closes with the counts.
        var service: android.content.Intent? = null
        assertTrue(AppStarter.waitUntil {
            // The sequence removes queued services until it reaches ImageUploadService or the
            // queue is empty, and skipped intents are lost; the match is kept outside the lambda.
            service = generateSequence { shell.nextStartedService }.firstOrNull { it.component?.className == ImageUploadService::class.java.name }
            service != null
        })
        // 512 shl 20 is 536,870,912 bytes available and 2 shl 30 is 2,147,483,648 total, set
        // before the service runs.
        shadowOf(app.getSystemService(android.app.ActivityManager::class.java))
            .setMemoryInfo(android.app.ActivityManager.MemoryInfo().apply { availMem = 512L shl 20; totalMem = 2L shl 30 })
        // Builds the service from the captured intent, then calls onStartCommand with flags 0 and
        // startId 1.
        Robolectric.buildService(ImageUploadService::class.java, service!!).create().startCommand(0, 1)
        // On failure, the message lists the guids the backend still lacks.
        assertTrue("Not uploaded: ${guids - core.media.keys}", AppStarter.waitUntil { core.media.keys.containsAll(guids) })
        assertTrue(AppStarter.waitUntil { upload.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(upload).resultCode)
        // The defaults are 0, so a missing extra fails instead of passing.
        assertEquals(2 to 2, shadowOf(upload).resultIntent.let { it.getIntExtra("extra_picture_uploaded_count", 0) to it.getIntExtra("extra_picture_total_count", 0) })

        // Print again: nothing waits now, and the book opens with the entry's photos.
        AppStarter.click(timeline, "Print", occurrence = 1)
        assertTrue(AppStarter.waitUntil { shell.peekNextStartedActivity() != null })
        // Removes the intent that was only peeked at, so it can be followed below.
        val opened = shell.nextStartedActivity
        assertEquals(BookActivity::class.java.name, opened.component?.className)
        // The backend must hold one book with one page, and that page's picture frames, in order,
        // must carry the entry's guids.
        val page = backend.book.books.values.single().pages.single().asJsonObject
        assertEquals(guids, page.getAsJsonArray("frames").map { it.asJsonObject }.filter { it.get("isPicture").asBoolean }.map { it.get("guid").asString })

        // Back from the cover title screen, the preview draws both photos, as the backend serves them by guid.
        val book = AppStarter.follow(opened).last() as BookActivity
        // The title field marks the cover title screen, which the back press then leaves.
        assertTrue(AppStarter.waitUntil { book.findViewById<View>(ViewIds.et_title) != null })
        book.onBackPressedDispatcher.onBackPressed()
        // A FrameView is matched before the ViewGroup case, so frames nested inside a FrameView
        // are not searched; it counts once some ImageView inside it holds a BitmapDrawable.
        fun drawn(view: View): List<String> = when {
            view is FrameView -> listOfNotNull(view.frame.guid.takeIf { images(view).any { it.drawable is BitmapDrawable } })
            view is ViewGroup -> (0 until view.childCount).flatMap { drawn(view.getChildAt(it)) }
            else -> emptyList()
        }
        assertTrue(AppStarter.waitUntil {
            // Each poll lays out the window once the pages list exists and then walks the tree for
            // drawn frames.
            book.findViewById<View>(ViewIds.rv_book_pages)?.let { AppStarter.layOut(book.window.decorView) } != null && drawn(book.window.decorView).containsAll(guids)
        })
    }

    /**
     * Depth-first, including the view itself when it is an ImageView.
     */
    private fun images(view: View): List<ImageView> = when (view) {
        is ImageView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { images(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        /**
         * Shared by every test in the class; assigned in startBackend before any test runs.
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
