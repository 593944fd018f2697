/*
 * A content provider for MediaStore's `media` authority, holding image and video rows in in-memory
 * SQLite tables and serving the files those rows point to. [install] builds and registers a store,
 * which runs onCreate; after that, [addImage] writes a JPEG into the store's temporary directory
 * and inserts its row through [insert]. The app's queries run against the table named by the URI,
 * and [openFile] looks up a row's `_data` path and opens that file read-only. Updates and deletes
 * change nothing and report zero rows.
 */
package app.image

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.content.Intent
import android.os.Bundle
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.File
import java.nio.file.Files
import javax.imageio.ImageIO
import org.robolectric.Robolectric

/**
 * The device's media store for the tests (Robolectric has none): the `media` authority's images
 * and videos in an SQLite table with MediaStore's columns, so the app's queries run as written,
 * and their files, which [addImage] writes as JPEGs.
 */
class TestMediaStore : ContentProvider() {
    private lateinit var db: SQLiteDatabase
    /**
     * A fresh temporary directory for each store, so files of different stores don't clash; [call]
     * also puts its path into the version text, so each store reports a different version.
     */
    private val dir: File = Files.createTempDirectory("media").toFile()

    override fun onCreate(): Boolean {
        // A null path gives an in-memory database: a new store starts empty and its rows go with
        // it.
        db = SQLiteDatabase.create(null)
        for (table in listOf("images", "video")) db.execSQL(
            "CREATE TABLE $table (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT, mime_type TEXT, " +
                "datetaken INTEGER, date_added INTEGER, date_modified INTEGER, width INTEGER, height INTEGER, " +
                "bucket_id INTEGER, bucket_display_name TEXT, orientation INTEGER DEFAULT 0, is_favorite INTEGER DEFAULT 0, " +
                "duration INTEGER, _size INTEGER, latitude REAL, longitude REAL)"
        )
        return true
    }

    private fun table(uri: Uri) = if (uri.pathSegments.getOrNull(1) == "video") "video" else "images"
    private fun id(uri: Uri) = uri.pathSegments.getOrNull(3)

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        // The caller's selection is wrapped in parentheses so an OR inside it can't bind to the
        // id: "a = ? OR b = ?" on row 7 becomes "(a = ? OR b = ?) AND _id = 7". With neither a
        // selection nor an id, the where clause is null and every row matches.
        val where = listOfNotNull(selection?.takeIf { it.isNotBlank() }?.let { "($it)" }, id(uri)?.let { "_id = $it" })
        return db.query(table(uri), projection, where.joinToString(" AND ").ifEmpty { null }, args, null, null, sort)
    }

    /**
     * The new row id is appended to the collection URI, giving the item URI that [query] and
     * [openFile] resolve by segment 3.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri =
        ContentUris.withAppendedId(uri, db.insert(table(uri), null, values))

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    /** MediaStore.getVersion and getGeneration: the store's version, which changes only with a new store. */
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle =
        Bundle().apply { putString(Intent.EXTRA_TEXT, "test-$dir"); putLong(Intent.EXTRA_INDEX, 1) }

    override fun getType(uri: Uri) = if (table(uri) == "video") "video/mp4" else "image/jpeg"

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        // Reads the first row the URI selects, which is that id's row for an item URI.
        val path = query(uri, arrayOf("_data"), null, null, null).use { it.moveToFirst(); it.getString(0) }
        return ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.MODE_READ_ONLY)
    }

    /** Writes a [width] x [height] JPEG of [color] and adds it to the album [album], taken at [takenMillis]. */
    fun addImage(name: String, takenMillis: Long, color: Int, album: String = "Camera", width: Int = 2000, height: Int = 1500): Uri {
        val file = File(dir, "$name.jpg")
        val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
        // Fills the whole picture with the one colour, which is read as 0xRRGGBB.
        image.createGraphics().apply { this.color = Color(color); fillRect(0, 0, width, height); dispose() }
        ImageIO.write(image, "jpg", file)
        return insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put("_data", file.absolutePath); put("_display_name", file.name); put("mime_type", "image/jpeg")
            // MediaStore keeps datetaken in milliseconds and date_added and date_modified in
            // seconds, so 1_700_000_000_000 is stored as 1_700_000_000 in the latter two.
            put("datetaken", takenMillis); put("date_added", takenMillis / 1000); put("date_modified", takenMillis / 1000)
            put("width", width); put("height", height); put("_size", file.length())
            // The bucket id comes from the album name's hash, so photos of one album share a
            // bucket.
            put("bucket_id", album.hashCode()); put("bucket_display_name", album)
        })
    }

    companion object {
        /** Registers a new, empty media store under the `media` authority. */
        fun install(): TestMediaStore = Robolectric.buildContentProvider(TestMediaStore::class.java)
            .create(ProviderInfo().apply { authority = MediaStore.AUTHORITY }).get()
    }
}
