/*
 * Defines the database name, file name and schema version, plus the chain of migration steps run
 * against a DBFlow DatabaseWrapper. Migration7 copies rows from the old rush_-prefixed tables into
 * Trip, Entry, EntryPicture and User. It then moves picture files into the image directory, drops
 * the old tables if every copy succeeded, and builds the Entry indices. Later steps add columns,
 * reset Trip.syncDate to 0, copy typed pictures into UploadingPicture, or rebuild EntryPicture.
 * Two private helpers are shared by these steps: execute logs and swallows a failing statement and
 * reports success as a boolean, and executeStringQuery returns the first column of every row, or
 * an empty list on failure.
 */
package com.evrolor.talretor.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Environment;

import androidx.annotation.NonNull;

import com.evrolor.common.utils.FileUtil;
import com.evrolor.common.utils.Logjourni;
import com.evrolor.image.utils.ImageUtil;
import com.evrolor.talretor.TalretorApplication;
import com.evrolor.talretor.db.entities.Entry;
import com.evrolor.talretor.db.entities.Trip;
import com.evrolor.talretor.db.entities.Trip_Table;
import com.evrolor.talretor.utils.functional.ListUtil;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TalretorDatabase {

    static final String NAME = "talretor";
    /**
     * With NAME as above this is "talretor.db".
     */
    public static final String FILE_NAME = NAME + ".db";
    /**
     * Matches the highest-numbered step class below, Migration19.
     */
    static final int VERSION = 19;

    public TalretorDatabase() {
    }

    public static class InitialMigration extends BaseMigration {

        @Override
        public void migrate(DatabaseWrapper database) {
            // Builds only the two Entry indices that Migration7 builds at its end; no rows are
            // copied here.
            Migration7.createIndices(database);
        }
    }

    public static class Migration7 extends BaseMigration {

        @Override
        public void migrate(DatabaseWrapper database) {
            // Any exception escaping doMigrate, including one from createIndices, is logged and
            // swallowed, so this step returns normally even if it stopped partway.
            try {
                Logjourni.i(TalretorDatabase.class.getSimpleName(), "Starting database migration from Rush to DBFlow.");

                doMigrate(database);
            } catch (Exception e) {
                Logjourni.e(TalretorDatabase.class.getSimpleName(), "Error during migration", e);
            }
        }

        void doMigrate(DatabaseWrapper database) {
            // localTripId is rush_created modulo one billion, e.g. 1234567890123 gives 567890123.
            // Text flags become 0 or 1 through comparison with 'true'. countryCode is the largest
            // code among the trip's linked countries, or NULL when it has none.
            boolean copied = execute(database, "INSERT INTO Trip (localTripId, tripId, userId, title, pictureGuid, pictureColor, createDate, startDate, endDate, syncDate, " +
                    "isPublic, isEdited, isDeleted, places, status, countryCode) SELECT rush_created % 1000000000, tripId, userId, title, pictureGuid, " +
                    "6382201, created, start, end, 0, isPublic = 'true', edited = 'true', deleted = 'true', '', 0, " +
                    "  (select MAX(code) from " +
                    "  rush_com_evrolor_talretor_network_model_response_user_Trip_rush_com_evrolor_talretor_network_model_response_user_Country_country tc " +
                    "  inner join rush_com_evrolor_talretor_network_model_response_user_Country c on c.rush_id = tc.child and tc.parent = t.rush_id)" +
                    " FROM rush_com_evrolor_talretor_network_model_response_user_Trip t");

            // localTripId is worked out with the same modulo on the parent trip's rush_created, so
            // it matches the Trip rows copied above. syncDate briefly holds the old entry rush_id
            // so the picture copy below can join on it. Deleted entries are skipped, and &= keeps
            // copied false once any copy fails.
            copied &= execute(database, "INSERT INTO `Entry`(`entryId`,`localTripId`,`tripId`,`categoryId`,`visibility`,`comment`,`lat`,`lng`,`createDate`,`syncDate`,`timezone`," +
                    "`isEdited`,`isDeleted`, likeCount) select entryId, " +
                            "  (SELECT MAX(t.rush_created % 1000000000) FROM rush_com_evrolor_talretor_network_model_response_user_Trip_rush_com_evrolor_talretor_network_model_response_user_Entry_entries te" +
                            "    INNER JOIN rush_com_evrolor_talretor_network_model_response_user_Trip t on te.child = e.rush_id AND t.rush_id = te.parent) localTripId, " +
                            "tripId, categoryId, visibility, comment, lat, lng, created, e.rush_id, timezone, edited = 'true', deleted = 'true', 0 " +
                            "from rush_com_evrolor_talretor_network_model_response_user_Entry e WHERE deleted != 'true' ");

            // New entries are matched through e2.syncDate = ep.parent, the old entry id parked in
            // syncDate above. The link row's rush_id becomes the picture index. This must run
            // before syncDate is reset on the next statement.
            copied &= execute(database, "INSERT INTO `EntryPicture`(`localEntryId`,`guid`,`index`)"
                    + " SELECT e2.localEntryId, p.guid, ep.rush_id FROM rush_com_evrolor_talretor_network_model_response_user_Entry_rush_com_evrolor_talretor_network_model_request_user_Pictures_pictures ep "
                    + "INNER JOIN rush_com_evrolor_talretor_network_model_request_user_Pictures p ON p.rush_id = ep.child "
                    + "INNER JOIN rush_com_evrolor_talretor_network_model_response_user_Entry e ON e.rush_id = ep.parent "
                    + "INNER JOIN Entry e2 ON e2.syncDate = ep.parent");

            // Clears the parked old ids once the join is done; its result does not count toward
            // copied.
            execute(database, "UPDATE `Entry` SET syncDate = 0");

            // Keeps one row per userId: the Author row with the highest rush_id in that group.
            copied &= execute(database, "INSERT INTO `User` (userId, firstName, lastName, pictureGuid, status, trips)"
                    + " SELECT a.userId, a.firstName, a.lastName, a.pictureGuid, a.status, a.trips FROM"
                    + " (SELECT MAX(rush_id) rush_id FROM rush_com_evrolor_talretor_network_model_response_user_Author GROUP BY userId) ids"
                    + " INNER JOIN rush_com_evrolor_talretor_network_model_response_user_Author a ON a.rush_id = ids.rush_id");

            // Runs before the drop below because it reads guids and paths from the old Pictures
            // table.
            migratePictures(database);

            // The join tables come first, then the base tables. Each drop goes through execute, so
            // a missing table is logged and the loop goes on. The old tables are kept if any copy
            // above failed.
            if (copied) {
                ListUtil.foreach(Arrays.asList(
                        "rush_com_evrolor_talretor_network_model_response_user_Entry_rush_com_evrolor_talretor_network_model_request_user_Pictures_pictures",
                        "rush_com_evrolor_talretor_network_model_response_user_Entry_rush_com_evrolor_talretor_network_model_response_user_Like_likes",
                        "rush_com_evrolor_talretor_network_model_response_user_Trip_rush_com_evrolor_talretor_network_model_response_user_Author_authors",
                        "rush_com_evrolor_talretor_network_model_response_user_Trip_rush_com_evrolor_talretor_network_model_response_user_Country_country",
                        "rush_com_evrolor_talretor_network_model_response_user_Trip_rush_com_evrolor_talretor_network_model_response_user_Entry_entries",
                        "rush_com_evrolor_talretor_network_model_response_user_Trip_rush_com_evrolor_talretor_network_model_response_user_Friend_followers",
                        "rush_com_evrolor_talretor_network_model_response_notifications_Notification_rush_com_evrolor_talretor_network_model_response_user_Friend_friendUser",
                        "rush_com_evrolor_talretor_network_model_response_notifications_Notifications_rush_com_evrolor_talretor_network_model_response_notifications_Notification_notifications",
                        "rush_com_evrolor_talretor_network_model_FollowedTrip",
                        "rush_com_evrolor_talretor_network_model_request_user_Pictures",
                        "rush_com_evrolor_talretor_network_model_response_notifications_Notification",
                        "rush_com_evrolor_talretor_network_model_response_notifications_Notifications",
                        "rush_com_evrolor_talretor_network_model_response_user_Author",
                        "rush_com_evrolor_talretor_network_model_response_user_Country",
                        "rush_com_evrolor_talretor_network_model_response_user_Entry",
                        "rush_com_evrolor_talretor_network_model_response_user_Friend",
                        "rush_com_evrolor_talretor_network_model_response_user_Like",
                        "rush_com_evrolor_talretor_network_model_response_user_Trip"
                ), table -> execute(database, "DROP TABLE " + table));
            }

            Logjourni.i(TalretorDatabase.class.getSimpleName(), "Successfully completed migration.");

            // Calls execSQL directly, not execute, so a failure here throws out of doMigrate.
            createIndices(database);
        }

        /**
         * For each guid, looks first for guid.jpg in the three external-storage folders, then in
         * the paths stored for that guid. Any file found is moved into the image directory under
         * the name guid.jpg.
         */
        void migratePictures(DatabaseWrapper database) {
            File imageDir = ImageUtil.Companion.getInstance(TalretorApplication.Companion.get()).getPictureMobFullDir();
            File dir = new File(Environment.getExternalStorageDirectory() + File.separator + "talretor" + File.separator);
            File entryPhotosDir = new File(dir + File.separator + "entryPhotos" + File.separator);
            File tripCoversDir = new File(dir + File.separator + "tripCovers" + File.separator);
            File profileDir = new File(dir + File.separator + "profile" + File.separator);
            List<File> dirs = Arrays.asList(entryPhotosDir, tripCoversDir, profileDir);

            // A NULL uploaded value makes the comparison NULL in SQL, so such rows are not
            // selected. On query failure the list is empty and the loop does nothing.
            List<String> guids = executeStringQuery(database, "SELECT DISTINCT p.guid FROM rush_com_evrolor_talretor_network_model_request_user_Pictures p WHERE p.uploaded != 'true'", null);

            Logjourni.i(TalretorDatabase.class.getSimpleName(), "Migrating pictures: " + guids.size());

            // The target folder is created before any rename or copy into it.
            imageDir.mkdirs();

            for (String guid : guids) {
                File file = findFile(dirs, guid + ".jpg");

                if (file == null) {
                    List<String> paths = executeStringQuery(database, "SELECT p.path FROM rush_com_evrolor_talretor_network_model_request_user_Pictures p WHERE p.guid = ?", new String[]{guid});

                    file = findFile(paths);
                }

                if (file != null) {
                    try {
                        File newFile = new File(imageDir, guid + ".jpg");

                        // renameTo returns false when it cannot move the file, for example across
                        // storage volumes, and then the file is copied and the source deleted. A
                        // copy failure is caught below and only logged.
                        if (!file.renameTo(newFile)) {
                            FileUtil.copyFile(file, newFile);
                            file.delete();
                        }

                        Logjourni.d(TalretorDatabase.class.getSimpleName(), "Migrated file " + file.getPath());
                    } catch (Exception e) {
                        Logjourni.d(TalretorDatabase.class.getSimpleName(), "Could not migrate file " + file.getPath(), e);
                    }
                } else {
                    Logjourni.d(TalretorDatabase.class.getSimpleName(), "Could find guid " + guid);
                }
            }

            // Runs after the loop, so anything still in these folders is deleted with them,
            // whether or not it was moved.
            FileUtil.removeDirAndFiles(entryPhotosDir);
            FileUtil.removeDirAndFiles(tripCoversDir);
            FileUtil.removeDirAndFiles(profileDir);
        }

        /**
         * Checks the folders in list order and returns the first match. Returns null when none has
         * the file or the list is empty.
         */
        File findFile(List<File> dirs, String filename) {
            for (File dir : dirs) {
                File file = new File(dir, filename);

                if (file.exists()) {
                    return file;
                }
            }

            return null;
        }

        /**
         * Each stored path is used as written; the first one that exists wins, else null.
         */
        File findFile(List<String> filenames) {
            for (String filename : filenames) {
                File file = new File(filename);

                if (file.exists()) {
                    return file;
                }
            }

            return null;
        }

        /**
         * Plain CREATE INDEX with no IF NOT EXISTS, so it throws when an index of that name
         * already exists.
         */
        static void createIndices(DatabaseWrapper database) {
            database.execSQL("CREATE INDEX Entry_localTripId_idx ON Entry (localTripId)");
            database.execSQL("CREATE INDEX Entry_isEdited_idx ON Entry (isEdited)");
            Logjourni.i(TalretorDatabase.class.getSimpleName(), "Indices created.");
        }
    }

    public static class AlterMigration8 extends AlterTableMigration<Entry> {

        public AlterMigration8(Class<Entry> table) {
            super(table);
        }

        /**
         * super.onPreMigrate runs first; the three added Entry columns are INTEGER with no
         * default.
         */
        @Override
        public void onPreMigrate() {
            super.onPreMigrate();
            addColumn(SQLiteType.INTEGER, "top1LikeId");
            addColumn(SQLiteType.INTEGER, "top2LikeId");
            addColumn(SQLiteType.INTEGER, "userLikeId");
        }
    }

    public static class UpdateMigration8 extends BaseMigration {

        @Override
        public void migrate(DatabaseWrapper database) {
            // No where clause, so syncDate becomes 0 on every Trip row; the same update appears in
            // UpdateMigration12 and Migration14, and as raw SQL in Migration17 and Migration19.
            SQLite.update(Trip.class)
                    .set(Trip_Table.syncDate.eq(0L))
                    .execute(database);
        }
    }

    public static class Migration9 extends BaseMigration {

        @Override
        public void migrate(DatabaseWrapper database) {
            // Each statement goes through execute, so one failure, such as an existing column, is
            // logged and the next statement still runs.
            execute(database, "ALTER TABLE `Entry` ADD COLUMN `commentCount` INTEGER DEFAULT 0");
            execute(database, "ALTER TABLE `Trip` ADD COLUMN `visibility` INTEGER DEFAULT 0");
            // Copies the existing isPublic value of each trip into the new visibility column.
            execute(database, "UPDATE `Trip` SET `visibility`=`isPublic`");
        }
    }

    public static class Migration10 extends BaseMigration {

        @Override
        public void migrate(DatabaseWrapper database) {
            // Existing trips get showComments = 1 through the column default.
            execute(database, "ALTER TABLE `Trip` ADD COLUMN `showComments` INTEGER DEFAULT 1");
        }
    }

    public static class Migration11 extends BaseMigration {

        @Override
        public void migrate(DatabaseWrapper database) {
            execute(database, "ALTER TABLE `Trip` ADD COLUMN `followerCount` INTEGER DEFAULT 0");
        }
    }

    public static class UpdateMigration12 extends BaseMigration {

        @Override
        public void migrate(DatabaseWrapper database) {
            SQLite.update(Trip.class)
                    .set(Trip_Table.syncDate.eq(0L))
                    .execute(database);
        }
    }

    public static class Migration13 extends BaseMigration {

        @Override
        public void migrate(DatabaseWrapper database) {
            execute(database, "ALTER TABLE `Trip` ADD COLUMN `categoryId` INTEGER DEFAULT 1");
        }
    }

    public static class Migration14 extends BaseMigration {

        @Override
        public void migrate(DatabaseWrapper database) {
            // The new column gives every existing EntryPicture row a ratio of 1.
            execute(database, "ALTER TABLE `EntryPicture` ADD COLUMN `ratio` INTEGER DEFAULT 1");

            SQLite.update(Trip.class)
                    .set(Trip_Table.syncDate.eq(0L))
                    .execute(database);
        }
    }

    public static class Migration15 extends BaseMigration {

        @Override
        public void migrate(DatabaseWrapper database) {
            execute(database, "ALTER TABLE `EntryPicture` ADD COLUMN `address` TEXT DEFAULT NULL");
            execute(database, "ALTER TABLE `EntryPicture` ADD COLUMN `pictureType` INTEGER DEFAULT 0");
        }
    }

    public static class Migration16 extends BaseMigration {
        /**
         * Makes no change; the step exists only to carry the schema to version 16.
         */
        @Override
        public void migrate(DatabaseWrapper database) {
        }
    }

    public static class Migration17 extends BaseMigration {
        @Override
        public void migrate(@NonNull DatabaseWrapper database) {
            // Uses execSQL directly, so any failure throws out of this step. Rows with a nonzero
            // pictureType are copied with createDate 0 and fixed mobile and wifi values. This must
            // run before the updates below overwrite address and pictureType.
            database.execSQL("INSERT INTO UploadingPicture (guid, createDate, pictureType, address, mobile, wifi, metadataFields) " +
                    "SELECT guid, 0, pictureType, address, " +
                    "2.0, 16.0, '' FROM EntryPicture WHERE pictureType != 0");

            // Runs in its own try block, so a failed ArticlePicture copy does not stop the rest of
            // this step.
            migrateArticlePicture(database);

            // SQLite requires a non-null default when adding a NOT NULL column, so existing rows
            // get the empty string.
            database.execSQL("ALTER TABLE EntryPicture ADD COLUMN metadataFields TEXT NOT NULL DEFAULT ''");

            // Only rows that were copied to UploadingPicture are changed; afterwards every
            // EntryPicture row has pictureType 0.
            database.execSQL("UPDATE EntryPicture SET address = NULL WHERE pictureType != 0");
            database.execSQL("UPDATE EntryPicture SET pictureType = 0 WHERE pictureType != 0");

            database.execSQL("UPDATE Trip SET syncDate = 0");
        }

        private void migrateArticlePicture(@NonNull DatabaseWrapper database) {
            try {
                database.execSQL("INSERT INTO UploadingPicture (guid, createDate, pictureType, address, mobile, wifi, metadataFields) " +
                        "SELECT guid, createDate, pictureType, address, " +
                        "2.2, null, '' FROM ArticlePicture");
            } catch (SQLiteException e) {
                // Any SQLiteException from the insert ends up here and is logged at info level.
                Logjourni.i(TalretorDatabase.class.getSimpleName(), "Insert ArticlePicture in UploadingPicture is failed.");
            }
        }
    }

    public static class Migration18 extends BaseMigration {

        @Override
        public void migrate(DatabaseWrapper database) {
            // Rebuilds EntryPicture with a composite key on localEntryId and index; ratio, address
            // and pictureType are not carried over. index is quoted because it is an SQL keyword.
            // Order matters: create, copy, drop, then rename.
            database.execSQL("CREATE TABLE EntryPicture2 (localEntryId INTEGER NOT NULL, \"index\" INTEGER NOT NULL, guid TEXT NOT NULL, metadataFields TEXT NOT NULL DEFAULT '', PRIMARY KEY(localEntryId, \"index\"))");
            // Two old rows with the same localEntryId and index break the key, so the insert
            // throws and the old table is not dropped.
            database.execSQL("INSERT INTO EntryPicture2 (localEntryId, \"index\", guid, metadataFields) SELECT localEntryId, \"index\", guid, metadataFields FROM EntryPicture");
            database.execSQL("DROP TABLE EntryPicture");
            database.execSQL("ALTER TABLE EntryPicture2 RENAME TO EntryPicture");
        }
    }

    public static class Migration19 extends BaseMigration {

        @Override
        public void migrate(DatabaseWrapper database) {
            database.execSQL("UPDATE Trip SET syncDate = 0");
        }
    }

    // Save our life. If something didn't work, at least try to continue.
    @Deprecated
    private static boolean execute(DatabaseWrapper database, String sql) {
        // Returns true when execSQL completes and false on any exception; the SQL text is logged
        // at verbose level first.
        try {
            Logjourni.v(TalretorDatabase.class.getSimpleName(), "Executing query: " + sql);

            database.execSQL(sql);

            return true;
        } catch (Exception e) {
            Logjourni.e(TalretorDatabase.class.getSimpleName(), "Migration query failed, moving on.", e);

            return false;
        }
    }

    /**
     * Collects column 0 of every row as a string. Any exception yields an empty list, so callers
     * cannot tell a failure from no rows. selectionArgs is null when the SQL has no placeholders.
     */
    private static List<String> executeStringQuery(DatabaseWrapper database, String sql, String[] selectionArgs) {
        Cursor cursor = null;

        try {
            ArrayList<String> output = new ArrayList<>();

            Logjourni.v(TalretorDatabase.class.getSimpleName(), "Executing query: " + sql);

            cursor = database.rawQuery(sql, selectionArgs);

            Logjourni.v(TalretorDatabase.class.getSimpleName(), "Executed query, rows: " + cursor.getCount());

            while (cursor.moveToNext()) {
                output.add(cursor.getString(0));
            }

            return output;
        } catch (Exception e) {
            Logjourni.e(TalretorDatabase.class.getSimpleName(), "Migration query failed, moving on.", e);

            return new ArrayList<>();
        } finally {
            // The cursor is closed in finally on both the success path and the failure path; it is
            // null only if rawQuery itself threw.
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
