package app.talretor.db

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DatabaseMigrationsTest {

    private fun openDatabase(): SupportSQLiteDatabase =
        FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication())
                .name(null)
                .callback(object : SupportSQLiteOpenHelper.Callback(1) {
                    override fun onCreate(db: SupportSQLiteDatabase) {}
                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
                })
                .build()
        ).writableDatabase

    /**
     * Runs each step from `from` up to, but not including, `to`: 28 to 30 runs the steps starting
     * at 28 and 29. `single` fails the test if no migration, or more than one, starts at a
     * version.
     */
    private fun migrate(db: SupportSQLiteDatabase, from: Int, to: Int) {
        for (version in from until to) {
            migrations().single { it.startVersion == version }.migrate(db)
        }
    }

    private fun columns(db: SupportSQLiteDatabase, table: String): List<String> =
        db.query("PRAGMA table_info($table)").use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor.getString(1) else null }.toList()
        }

    @Test
    fun upgradingFrom27KeepsTheVideosAndAddsTheTaskTables() {
        val db = openDatabase()
        db.execSQL("CREATE TABLE Entry (localEntryId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, comment TEXT NOT NULL)")
        db.execSQL("CREATE TABLE UploadingPicture (guid TEXT NOT NULL, PRIMARY KEY(guid))")
        db.execSQL("INSERT INTO Entry (comment) VALUES ('first day')")
        migrate(db, 27, 28)
        db.execSQL(
            "INSERT INTO VideoContentEntity (localEntryId, `index`, guid, duration, uri, isUploaded) " +
                "VALUES (1, 0, 'video-guid', 12, 'content://video/1', 1)"
        )

        migrate(db, 28, 30)

        db.query("SELECT guid, duration, status FROM VideoContentEntity WHERE localEntryId = 1").use { cursor ->
            assertTrue(cursor.moveToFirst())
            assertEquals("video-guid", cursor.getString(0))
            assertEquals(12, cursor.getInt(1))
            // The insert never set status, and it is still null after the steps.
            assertTrue(cursor.isNull(2))
        }
        val videoColumns = columns(db, "VideoContentEntity")
        assertFalse("uri" in videoColumns)
        assertFalse("isUploaded" in videoColumns)
        db.query("SELECT createdAt FROM Entry").use { cursor ->
            assertTrue(cursor.moveToFirst())
            // The entry written before the steps gets 0 for createdAt, not a real time.
            assertEquals(0L, cursor.getLong(0))
        }
        assertTrue("eventStartTime" in columns(db, "Tasks"))
        assertEquals(listOf("taskId", "mediaUri"), columns(db, "TaskMediaCross"))
    }
}
