package com.evrolor.print.ui.article.book

import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import app.resources3.ViewIds
import app.start.AppStarter
import backend.TalretorBackend
import com.evrolor.print.ui.shopping.ShoppingActivity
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
 * The photo book editor from a trip: the trip's timeline, its Print page and button make the book
 * on the backend (an order article kept as a draft) and open the editor, which shows the cover with
 * the trip's title. An empty title is refused with the editor's message; a new title is saved and
 * confirmed on the backend, and the book goes on to the cart.
 */
@RunWith(RobolectricTestRunner::class)
class BookEditorTest {

    @Test
    fun bookFromATripGetsItsCoverTitleAndGoesToTheCart() {
        AppStarter.createUserWithTrip(backend, "maker@example.org", "secret-3", "Road to Porto")
        val main = AppStarter.signIn(AppStarter.start().last(), "maker@example.org", "secret-3").last()
        assertTrue(AppStarter.waitUntil { AppStarter.screenTexts(main).any { it.text == "Road to Porto" } })
        writeEntryOffline("Road to Porto")
        AppStarter.click(main, "JournalListItem")
        val app = shadowOf(RuntimeEnvironment.getApplication())
        assertTrue(AppStarter.screenTexts(main).map { it.text }.toString(), AppStarter.waitUntil { app.peekNextStartedActivity() != null })
        val timeline = AppStarter.follow().last()
        assertTrue(timeline is TimelineActivity)
        assertTrue(AppStarter.waitUntil { AppStarter.screenTexts(timeline).any { it.text == "Print" } })
        AppStarter.click(timeline, "Print")
        assertTrue(AppStarter.waitUntil { AppStarter.screenTexts(timeline).count { it.text == "Print" } == 2 })
        AppStarter.click(timeline, "Print", occurrence = 1)

        assertTrue(AppStarter.waitUntil { app.peekNextStartedActivity() != null })
        val editor = AppStarter.follow().last() as BookActivity
        val title = { editor.findViewById<EditText>(ViewIds.et_title) }
        assertTrue(AppStarter.waitUntil { title()?.text?.toString() == "Road to Porto" })
        val book = backend.book.books.values.single()
        assertEquals(listOf(book.id), backend.book.drafts.values.single())

        title().setText("   ")
        editor.findViewById<Button>(ViewIds.btn_save_title).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Empty", title().error?.toString())

        title().setText("Porto by the sea")
        editor.findViewById<Button>(ViewIds.btn_save_title).performClick()
        assertTrue(AppStarter.waitUntil { app.peekNextStartedActivity() != null })
        assertEquals(ShoppingActivity::class.java.name, app.nextStartedActivity.component?.className)
        assertEquals("Porto by the sea", book.cover.get("title").asString)
        assertTrue(book.titleConfirmed)
        assertTrue(editor.isFinishing)
    }

    /**
     * An entry of the trip, put straight into the app's database: the stand-in serves no entries
     * yet, and the timeline shows its Print page only for a trip with entries.
     */
    private fun writeEntryOffline(tripTitle: String) {
        val app = RuntimeEnvironment.getApplication()
        SQLiteDatabase.openDatabase(app.getDatabasePath("talretor.db").path, null, SQLiteDatabase.OPEN_READWRITE).use { db ->
            db.rawQuery("SELECT localTripId, tripId FROM Trip WHERE title = ?", arrayOf(tripTitle)).use { trip ->
                check(trip.moveToFirst()) { "No trip $tripTitle in the app's database" }
                db.execSQL(
                    "INSERT INTO Entry (localTripId, isEdited, entryId, tripId, authorId, categoryId, visibility, comment, lat, lng, " +
                        "createDate, syncDate, timezone, isDeleted, likeCount, top1LikeId, top2LikeId, userLikeId, commentCount, title, createdAt) " +
                        "VALUES (?, 0, 0, ?, 0, 0, 1, ?, 0, 0, ?, 0, 'UTC', 0, 0, 0, 0, 0, 0, ?, ?)",
                    arrayOf<Any>(trip.getInt(0), trip.getInt(1), "A day by the river", System.currentTimeMillis(), "Day one", System.currentTimeMillis())
                )
            }
        }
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
