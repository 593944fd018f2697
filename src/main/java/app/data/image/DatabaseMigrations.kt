/*
 * Builds the ordered Room schema migrations, one step per version from 1→2 up to 11→12, so Room
 * can chain them to upgrade an installed database from any older version. Most steps add columns
 * or tables with raw SQL. Step 6→7 empties the cached tables, and step 7→8 rebuilds the image
 * table. Room checks the resulting schema against its entities, so the SQL must match what the
 * entities declare at the target version.
 */
package app.data.image

import android.database.sqlite.SQLiteException
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.evrolor.image.beans.SuggestionType

/**
 * Room picks each migration by its declared start and end versions, so a database at version 3
 * runs 3→4, 4→5 and so on up to 12 in turn; a missing step leaves no upgrade path from older
 * versions.
 */
fun getMigrations() = arrayOf(
    object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Both columns are nullable integers with no default, so existing rows get NULL.
            database.execSQL("ALTER TABLE system_image ADD COLUMN exif_date INTEGER")
            database.execSQL("ALTER TABLE system_image ADD COLUMN exif_date_original INTEGER")
        }
    },
    object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE system_image ADD COLUMN exif_offset TEXT")
            database.execSQL("ALTER TABLE system_image ADD COLUMN faces TEXT")
            // The uri here is both the primary key and a foreign key into system_image with ON
            // DELETE CASCADE, so deleting an image row also removes its selection.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `selected_system_image` (`uri` TEXT NOT NULL, PRIMARY KEY(`uri`), FOREIGN KEY(`uri`) REFERENCES `system_image`(`uri`) ON UPDATE NO ACTION ON DELETE CASCADE )"
            )
        }
    },
    object : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Every column is NOT NULL with no default, so each insert must supply all values.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `smart_suggestion` (`range_id` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `dates` TEXT NOT NULL, `mean_score` REAL NOT NULL, `image_count` INTEGER NOT NULL, `unique_count` INTEGER NOT NULL, `duplicate_count` INTEGER NOT NULL, `title` TEXT NOT NULL, `sub_title` TEXT NOT NULL, `cover_uri` TEXT NOT NULL, PRIMARY KEY(`range_id`))"
            )
        }
    },
    object : Migration(4, 5) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // DOUBLE gets REAL affinity in SQLite; existing rows get a NULL score.
            database.execSQL("ALTER TABLE system_image ADD COLUMN score DOUBLE")
        }
    },
    object : Migration(5, 6) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // SQLite only allows adding a NOT NULL column to a table with rows when a default is
            // given, so existing suggestions all receive the Book type's name.
            database.execSQL("ALTER TABLE smart_suggestion ADD COLUMN type TEXT NOT NULL DEFAULT ${SuggestionType.Book.getType().name}")
        }
    },
    object : Migration(6, 7) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Empties the three tables, so images, selections and suggestions have to be collected
            // again after this upgrade.
            database.execSQL("DELETE FROM system_image")
            database.execSQL("DELETE FROM selected_system_image")
            database.execSQL("DELETE FROM smart_suggestion")
        }
    },
    object : Migration(7, 8) {
        // ALTER TABLE in SQLite cannot change a column's nullability, so the table is rebuilt:
        // create a copy with nullable lat and lng, copy the rows, drop the old table, then rename
        // the copy.
        override fun migrate(database: SupportSQLiteDatabase) {
            // Create a new table with nullable latitude and longitude
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `system_image_new` (`uri` TEXT NOT NULL, `taken_date` INTEGER NOT NULL, `added_date` INTEGER NOT NULL, `date` INTEGER NOT NULL, `media_store_rotation` INTEGER NOT NULL, `bucket_name` TEXT NOT NULL, `is_favorite` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `lat` REAL, `lng` REAL, `exif_rotation` INTEGER NOT NULL, `orientation_tag` INTEGER, `exif_date` INTEGER, `exif_date_original` INTEGER, `exif_offset` TEXT, `group_id` TEXT, `is_best` INTEGER, `is_group_synced` INTEGER, `faces` TEXT, `score` REAL, PRIMARY KEY(`uri`))"
            )

            // Copy data from the old table to the new table, replacing 0.0 with null
            database.execSQL(
                "INSERT INTO system_image_new (uri, taken_date, added_date, date, media_store_rotation, bucket_name, is_favorite, width, height, lat, lng, exif_rotation, orientation_tag, exif_date, exif_date_original, exif_offset, group_id, is_best, is_group_synced, faces, score) SELECT uri, taken_date, added_date, date, media_store_rotation, bucket_name, is_favorite, width, height, CASE WHEN lat = 0.0 THEN NULL ELSE lat END, CASE WHEN lng = 0.0 THEN NULL ELSE lng END, exif_rotation, orientation_tag, exif_date, exif_date_original, exif_offset, group_id, is_best, is_group_synced, faces, score FROM system_image"
            )

            // Drop the old table and rename the new table to the old name
            database.execSQL("DROP TABLE system_image")
            // The rename has to follow the drop, because the name is taken until then. The index
            // is created afterwards so it belongs to the table under its final name. During the
            // copy, each coordinate is checked on its own: lat 0.0 with lng 12.5 becomes lat NULL
            // with lng 12.5.
            database.execSQL("ALTER TABLE system_image_new RENAME TO system_image")

            // Create the composite index
            database.execSQL(
                "CREATE INDEX IF NOT EXISTS `index_system_image_uri_date_lat_lng_bucket_name_width_height` ON `system_image` (`uri`, `date`, `lat`, `lng`, `bucket_name`, `width`, `height`)"
            )
        }
    },
    object : Migration(8, 9) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // An SQLiteException, for example from a column that already exists, is swallowed so
            // the upgrade continues. When the add succeeds, existing rows get 0.
            try {
                database.execSQL("ALTER TABLE system_image ADD COLUMN filtered_out_by_blog INTEGER NOT NULL DEFAULT 0")
            } catch (e: SQLiteException) {
                // Ignored, e.g. when the column already exists
            }
        }
    },
    object : Migration(9, 10) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Nullable with no default, so existing images get a NULL aesthetic score.
            database.execSQL("ALTER TABLE system_image ADD COLUMN aesthetic_score DOUBLE")
        }
    },
    object : Migration(10, 11) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Deletes only image rows whose uri is NULL; all other rows are kept.
            database.execSQL("DELETE FROM system_image WHERE uri IS NULL")
        }
    },
    object : Migration(11, 12) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The video table uses camelCase names such as dateAdded and bucketName, unlike
            // system_image, which is why the index below lists bucketName.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `system_video` (`uri` TEXT NOT NULL, `dateAdded` INTEGER NOT NULL, `dateTaken` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `bucketName` TEXT NOT NULL, `isFavorite` INTEGER NOT NULL, `lat` REAL, `lng` REAL, `duration` INTEGER NOT NULL, `filtered_out_by_blog` INTEGER NOT NULL DEFAULT 0, `date` INTEGER NOT NULL, PRIMARY KEY(`uri`))"
            )

            // Matches the column order of the image table's composite index: uri, date, lat, lng,
            // bucketName, width, height.
            database.execSQL(
                "CREATE INDEX IF NOT EXISTS `index_system_video_uri_date_lat_lng_bucket_name_width_height` ON `system_video` (`uri`, `date`, `lat`, `lng`, `bucketName`, `width`, `height`)"
            )
        }
    }
)
