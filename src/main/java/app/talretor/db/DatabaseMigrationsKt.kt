/*
 * Defines the Room schema migrations from database version 23 up to 30, one Migration object per
 * step, each running raw SQL through SupportSQLiteDatabase.execSQL. Room picks the steps by their
 * start and end versions, so a database at version 27 runs 27→28, then 28→29, then 29→30, and each
 * step assumes the schema the step before it left. Most steps add tables or columns. The 23→24 and
 * 29→30 steps also rebuild tables: they create a copy, move the rows across, drop the original and
 * rename the copy. The 23→24 step also moves JSON fields out of text columns into typed columns
 * and tables, with fallbacks for when a statement throws SQLiteException.
 */
package app.talretor.db

import android.database.sqlite.SQLiteException
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The array lists the newest step first, but Room keys migrations by their version pair, so the
 * order of the entries here does not decide the order in which they run.
 */
fun migrations(): Array<Migration> = arrayOf(
    object : Migration(29, 30) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // localId autoincrements, so each insert that leaves it unset gets a fresh id.
            // finalisedAt, title, body, errorType and the columns from key to lng stay nullable.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS Tasks (" +
                        "localId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "status TEXT NOT NULL, " +
                        "type TEXT NOT NULL, " +
                        "createdAt INTEGER NOT NULL, " +
                        "finalisedAt INTEGER, " +
                        "title TEXT, " +
                        "body TEXT, " +
                        "errorType TEXT, " +
                        "tripId INTEGER NOT NULL, " +
                        "remoteId INTEGER NOT NULL," +
                        "key TEXT," +
                        "friendId INTEGER," +
                        "entryId INTEGER," +
                        "eventStartTime INTEGER," +
                        "eventEndTime INTEGER," +
                        "lat REAL," +
                        "lng REAL)"
            )
            // The composite primary key lets one task hold many media URIs, but each URI only once
            // per task. Inserting the same pair a second time violates the key.
            database.execSQL("CREATE TABLE IF NOT EXISTS TaskMediaCross (" +
                    "taskId INTEGER NOT NULL, " +
                    "mediaUri TEXT NOT NULL, " +
                    "PRIMARY KEY(taskId, mediaUri))")
            // Rows already in Entry get createdAt 0, because a NOT NULL column added to a table
            // with rows needs a default.
            database.execSQL("ALTER TABLE Entry ADD COLUMN createdAt INTEGER NOT NULL DEFAULT 0")
            // The new table has eleven columns: the old ones minus uri and isUploaded. Copying,
            // dropping and renaming is how those two columns are removed, and the (localEntryId,
            // index) key is kept. `index` is backquoted because it is an SQL keyword.
            database.execSQL("CREATE TABLE VideoContentEntity_new (localEntryId INTEGER NOT NULL, " +
                    "`index` INTEGER NOT NULL, guid TEXT NOT NULL, thumbnailGuid TEXT, " +
                    "originalSize INTEGER, duration INTEGER, width INTEGER, height INTEGER, " +
                    "lat REAL, lng REAL, status INTEGER, PRIMARY KEY(localEntryId, `index`))")
            database.execSQL("INSERT INTO VideoContentEntity_new (localEntryId, `index`, " +
                    "guid, thumbnailGuid, originalSize, duration, width, height, lat, lng, status) " +
                    "SELECT localEntryId, `index`, guid, thumbnailGuid, originalSize, duration, " +
                    "width, height, lat, lng, status FROM VideoContentEntity")
            // The drop must follow the copy or the rows are lost. The rename must follow the drop,
            // because the name VideoContentEntity is taken until then.
            database.execSQL("DROP TABLE VideoContentEntity")
            database.execSQL("ALTER TABLE VideoContentEntity_new RENAME TO VideoContentEntity")
        }
    },
    object : Migration(28, 29) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The new column is nullable with no default, so every existing video row reads status
            // NULL until something writes it.
            database.execSQL("ALTER TABLE VideoContentEntity ADD COLUMN status INTEGER")
        }
    },
    object : Migration(27, 28) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Uploads already queued get isVideo 0, so all of them count as pictures.
            database.execSQL("ALTER TABLE UploadingPicture ADD COLUMN isVideo INTEGER NOT NULL DEFAULT 0")
            // isUploaded is NOT NULL with no default, so every later insert must supply it. The
            // 29→30 step rebuilds this table without uri and isUploaded.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS VideoContentEntity (localEntryId INTEGER " +
                        "NOT NULL, `index` INTEGER NOT NULL, guid TEXT NOT NULL, thumbnailGuid " +
                        "TEXT, originalSize INTEGER, duration INTEGER, width INTEGER, height " +
                        "INTEGER, lat REAL, lng REAL, uri TEXT, isUploaded INTEGER NOT NULL, " +
                        "PRIMARY KEY(localEntryId, `index`))"
            )
        }
    },
    object : Migration(26, 27) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Each flag is added as NOT NULL DEFAULT 0, so every stored trip starts with all four
            // suggestions marked not done.
            database.execSQL("ALTER TABLE Trip ADD COLUMN addEntrySuggestionDone INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE Trip ADD COLUMN editCoverSuggestionDone INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE Trip ADD COLUMN inviteFriendsSuggestionDone INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE Trip ADD COLUMN inviteCollaboratorsSuggestionDone INTEGER NOT NULL DEFAULT 0")
        }
    },
    object : Migration(25, 26) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // userId alone is the key, so the table holds at most one row per user.
            database.execSQL("CREATE TABLE IF NOT EXISTS FriendSuggestionCancel (userId INTEGER NOT NULL, PRIMARY KEY(userId))")
        }
    },
    object : Migration(24, 25) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // userStartDate is nullable with no default, which leaves it NULL on every existing
            // trip.
            database.execSQL("ALTER TABLE Trip ADD COLUMN userStartDate INTEGER;")
        }
    },
    object : Migration(23, 24) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The four content tables share the (localEntryId, index) key, so one entry can hold
            // several items of a kind, ordered by index. The JSON copies below always write index
            // 0.
            database.execSQL("CREATE TABLE IF NOT EXISTS WeatherContentEntity (localEntryId INTEGER NOT NULL, `index` INTEGER NOT NULL, weatherId INTEGER NOT NULL, " +
                    "temperature INTEGER NOT NULL, description TEXT, location TEXT NOT NULL, PRIMARY KEY(localEntryId, `index`))")
            database.execSQL("CREATE TABLE IF NOT EXISTS StickerContentEntity (localEntryId INTEGER NOT NULL, `index` INTEGER NOT NULL, text TEXT NOT NULL, " +
                    "PRIMARY KEY(localEntryId, `index`))")
            database.execSQL("CREATE TABLE IF NOT EXISTS FlightContentEntity (localEntryId INTEGER NOT NULL, `index` INTEGER NOT NULL, color INTEGER NOT NULL, " +
                    "fromName TEXT NOT NULL, toName TEXT NOT NULL, fromCode TEXT NOT NULL, toCode TEXT NOT NULL, PRIMARY KEY(localEntryId, `index`))")
            database.execSQL("CREATE TABLE IF NOT EXISTS StampContentEntity (localEntryId INTEGER NOT NULL, `index` INTEGER NOT NULL, countryCode TEXT NOT NULL, guid TEXT NOT NULL, " +
                    "width INTEGER NOT NULL, height INTEGER NOT NULL, createDate INTEGER, PRIMARY KEY(localEntryId, `index`))")
            database.execSQL("CREATE TABLE IF NOT EXISTS TripFollower (tripId INTEGER NOT NULL, userId INTEGER NOT NULL, PRIMARY KEY(tripId, userId))")
            database.execSQL("CREATE TABLE IF NOT EXISTS EntryReacted (localEntryId INTEGER NOT NULL, userId INTEGER NOT NULL, PRIMARY KEY(localEntryId, userId))")
            // The old table is renamed first so the new table can take the name EntryPicture,
            // while the old rows stay readable as OldEntryPicture for the copy below.
            database.execSQL("ALTER TABLE EntryPicture RENAME TO OldEntryPicture")
            database.execSQL("CREATE TABLE IF NOT EXISTS EntryPicture (localEntryId INTEGER NOT NULL, `index` INTEGER NOT NULL, guid TEXT NOT NULL, " +
                    "metadataFields TEXT NOT NULL, width INTEGER NOT NULL DEFAULT 0, height INTEGER NOT NULL DEFAULT 0, createDate INTEGER, lat REAL, lng REAL, PRIMARY KEY(localEntryId, `index`))")
            try {
                // json_extract unpacks each row's metadataFields. For
                // '{"width":640,"height":480,"lat":1.5}' the row gets width 640, height 480 and
                // lat 1.5, with NULL createDate and lng. A row whose JSON lacks width or height
                // puts NULL into a NOT NULL column, which makes the whole statement throw. The
                // statement also throws if the SQLite build lacks json_extract.
                database.execSQL(
                    "INSERT INTO EntryPicture (localEntryId, `index`, guid, metadataFields, width, height, createDate, lat, lng)\n" +
                            "SELECT localEntryId,\n" +
                            "       `index`,\n" +
                            "       guid,\n" +
                            "       metadataFields,\n" +
                            "       JSON_EXTRACT(metadataFields, '\$.width'), -- Extracting width from JSON\n" +
                            "       JSON_EXTRACT(metadataFields, '\$.height'), -- Extracting height from JSON\n" +
                            "       JSON_EXTRACT(metadataFields, '\$.date'), -- Extracting createDate from JSON\n" +
                            "       JSON_EXTRACT(metadataFields, '\$.lat'), -- Extracting lat from JSON\n" +
                            "       JSON_EXTRACT(metadataFields, '\$.lng') -- Extracting lng from JSON\n" +
                            "FROM OldEntryPicture;"
                )
            } catch (e : SQLiteException) {
                // The fallback keeps every row and its metadataFields text. It writes 0 for width
                // and height and NULL for createDate, lat and lng, so no picture is lost when the
                // JSON copy throws.
                database.execSQL(
                    "INSERT INTO EntryPicture (localEntryId, `index`, guid, metadataFields, width, height, createDate, lat, lng)\n" +
                            "SELECT localEntryId,\n" +
                            "       `index`,\n" +
                            "       guid,\n" +
                            "       metadataFields,\n" +
                            "       0, -- Extracting width from JSON\n" +
                            "       0, -- Extracting height from JSON\n" +
                            "       NULL, -- Extracting createDate from JSON\n" +
                            "       NULL, -- Extracting lat from JSON\n" +
                            "       NULL -- Extracting lng from JSON\n" +
                            "FROM OldEntryPicture;"
                )
            }
            // OldEntryPicture is dropped only after one of the two inserts has run. If the
            // fallback insert itself throws, its exception leaves migrate before this line.
            database.execSQL("DROP TABLE OldEntryPicture")
            // These two columns must exist before the Entry rebuild further down, because its copy
            // selects title and location from Entry. Existing rows get an empty title and a NULL
            // location.
            database.execSQL("ALTER TABLE Entry ADD COLUMN title TEXT NOT NULL DEFAULT ''")
            database.execSQL("ALTER TABLE Entry ADD COLUMN location TEXT")

            try {
                // Each Entry with categoryId 103 becomes one WeatherContentEntity row at index 0,
                // with its fields read from the JSON in comment. weatherId, temperature and
                // location are NOT NULL, so a single entry missing any of them fails the insert
                // for all such entries.
                database.execSQL(
                    "INSERT INTO WeatherContentEntity (localEntryId, `index`, weatherId, temperature, description, location)\n" +
                            "SELECT localEntryId, 0, \n" +
                            "       json_extract(comment, '\$.weatherId'), \n" +
                            "       json_extract(comment, '\$.temperature'), \n" +
                            "       json_extract(comment, '\$.description'), \n" +
                            "       json_extract(comment, '\$.location')\n" +
                            "FROM Entry\n" +
                            "WHERE categoryId = 103;"
                )
            } catch (e : SQLiteException) {
                // If the weather copy throws, every entry with categoryId 103 is deleted, so none
                // is left without its content row.
                database.execSQL( "DELETE FROM Entry WHERE categoryId = 103;")
            }

            try {
                // The same pattern applies to categoryId 101 and StickerContentEntity. text is NOT
                // NULL, so one comment without a text field sends every such entry to the delete
                // below.
                database.execSQL(
                    "INSERT INTO StickerContentEntity (localEntryId, `index`, text)\n" +
                            "SELECT localEntryId, 0, \n" +
                            "       json_extract(comment, '\$.text')\n" +
                            "FROM Entry\n" +
                            "WHERE categoryId = 101;"
                )
            } catch (e : SQLiteException) {
                database.execSQL( "DELETE FROM Entry WHERE categoryId = 101;")
            }

            try {
                // The same pattern applies to categoryId 102 and FlightContentEntity, where all
                // five extracted fields are NOT NULL.
                database.execSQL(
                    "INSERT INTO FlightContentEntity (localEntryId, `index`, color, fromName, toName, fromCode, toCode)\n" +
                            "SELECT localEntryId, 0, \n" +
                            "       json_extract(comment, '\$.color'), \n" +
                            "       json_extract(comment, '\$.fromName'), \n" +
                            "       json_extract(comment, '\$.toName'), \n" +
                            "       json_extract(comment, '\$.fromCode'), \n" +
                            "       json_extract(comment, '\$.toCode')\n" +
                            "FROM Entry\n" +
                            "WHERE categoryId = 102;"
                )
            } catch (e : SQLiteException) {
                database.execSQL( "DELETE FROM Entry WHERE categoryId = 102;")
            }

            // This clearing runs after the three copies so that their json_extract calls still
            // read the original comment text. categoryId 100 is not copied anywhere here, yet its
            // comment is emptied too.
            database.execSQL(
                "UPDATE Entry\n" +
                        "SET comment = ''\n" +
                        "WHERE categoryId IN (100, 101, 102, 103);"
            )
            // Every trip's syncDate becomes 0. It is set before the Trip rebuild below, so the
            // copy carries the 0 into the new table.
            database.execSQL("UPDATE Trip SET syncDate = 0;")

            // Each of the three rebuilds names its columns explicitly, so any column of the old
            // table not named is dropped along with the table. Each catch swallows
            // SQLiteException, and the migration goes on to the next block.
            try {
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS User_new (userId INTEGER NOT NULL, firstName TEXT NOT NULL, " +
                            "lastName TEXT NOT NULL, pictureGuid TEXT NOT NULL, status INTEGER NOT NULL, trips INTEGER NOT NULL, PRIMARY KEY(userId))"
                )
                database.execSQL(
                    "INSERT INTO User_new (userId, firstName, lastName, pictureGuid, status, trips) SELECT " +
                            "userId, firstName, lastName, pictureGuid, status, trips FROM User"
                )
                database.execSQL("DROP TABLE User")
                database.execSQL("ALTER TABLE User_new RENAME TO User")
            } catch (e : SQLiteException) {
                // ignored
            }

            try {
                // localTripId stays the autoincrementing primary key, and its old values are
                // copied unchanged, so local trip ids stay the same across the rebuild.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS Trip_new (tripId INTEGER NOT NULL, userId INTEGER NOT NULL, title TEXT NOT NULL, " +
                            "places TEXT NOT NULL, countryCode TEXT, pictureGuid TEXT, pictureColor INTEGER NOT NULL, createDate INTEGER NOT NULL, " +
                            "startDate INTEGER NOT NULL, endDate INTEGER NOT NULL, syncDate INTEGER NOT NULL, isPublic INTEGER NOT NULL, " +
                            "visibility INTEGER NOT NULL, isDeleted INTEGER NOT NULL, status INTEGER NOT NULL, showComments INTEGER NOT NULL, " +
                            "followerCount INTEGER NOT NULL, categoryId INTEGER NOT NULL, localTripId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, isEdited INTEGER NOT NULL)"
                )
                database.execSQL(
                    "INSERT INTO Trip_new (tripId, userId, title, places, countryCode, pictureGuid, pictureColor, createDate, startDate, " +
                            "endDate, syncDate, isPublic, visibility, isDeleted, status, showComments, followerCount, categoryId, localTripId, isEdited) SELECT " +
                            "tripId, userId, title, places, countryCode, pictureGuid, pictureColor, createDate, startDate, endDate, syncDate, isPublic, " +
                            "visibility, isDeleted, status, showComments, followerCount, categoryId, localTripId, isEdited FROM Trip"
                )
                database.execSQL("DROP TABLE Trip")
                database.execSQL("ALTER TABLE Trip_new RENAME TO Trip")
            } catch (e : SQLiteException) {
                // ignored
            }

            try {
                // The copy names title and location, which exist only because of the ALTER
                // statements above. localEntryId values are copied unchanged, so content rows
                // keyed by localEntryId still match their entry.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS Entry_new (localEntryId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, localTripId INTEGER NOT NULL, isEdited INTEGER NOT NULL, entryId INTEGER NOT NULL, tripId INTEGER NOT NULL, " +
                            "authorId INTEGER NOT NULL, categoryId INTEGER NOT NULL, visibility INTEGER NOT NULL, comment TEXT NOT NULL, lat REAL NOT NULL, lng REAL NOT NULL, " +
                            "createDate INTEGER NOT NULL, syncDate INTEGER NOT NULL, timezone TEXT NOT NULL, isDeleted INTEGER NOT NULL, likeCount INTEGER NOT NULL, top1LikeId INTEGER NOT NULL, " +
                            "top2LikeId INTEGER NOT NULL, userLikeId INTEGER NOT NULL, commentCount INTEGER NOT NULL, title TEXT NOT NULL DEFAULT '', location TEXT)"
                )
                database.execSQL(
                    "INSERT INTO Entry_new (localEntryId, localTripId, isEdited, entryId, tripId, authorId, categoryId, visibility, comment, lat, lng, " +
                            "createDate, syncDate, timezone, isDeleted, likeCount, top1LikeId, top2LikeId, userLikeId, commentCount, title, location) SELECT " +
                            "localEntryId, localTripId, isEdited, entryId, tripId, authorId, categoryId, visibility, comment, lat, lng, createDate, syncDate, " +
                            "timezone, isDeleted, likeCount, top1LikeId, top2LikeId, userLikeId, commentCount, title, location FROM Entry"
                )
                database.execSQL("DROP TABLE Entry")
                database.execSQL("ALTER TABLE Entry_new RENAME TO Entry")
                // Dropping the old Entry table also drops its indexes, so the indexes on isEdited
                // and localTripId are created again on the renamed table.
                database.execSQL("CREATE INDEX IF NOT EXISTS `Entry_isEdited_idx` ON `Entry` (`isEdited`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `Entry_localTripId_idx` ON `Entry` (`localTripId`)")
            } catch (e : SQLiteException) {
                // ignored
            }
        }
    }
)
