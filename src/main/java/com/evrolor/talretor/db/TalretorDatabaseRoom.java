/*
 * Room database for the journal's tables, with lazily built DAOs. Each hand-kept DAO is created on
 * the first call to its getter and kept in a volatile field, so one database object hands out one
 * instance of each DAO. All four getters lock on the database object itself. clearAllData goes
 * through these getters, so calling it also creates any DAO not yet built.
 */
package com.evrolor.talretor.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import com.evrolor.talretor.data.tasks.datasource.local.dao.TaskDao;
import com.evrolor.talretor.data.tasks.datasource.local.dao.TaskDaoImpl;
import com.evrolor.talretor.data.tasks.datasource.local.entity.LocalTask;
import com.evrolor.talretor.db.entities.JournalUploadingPicture;
import com.evrolor.talretor.db.room.entities.EntryEntity;
import com.evrolor.talretor.db.room.entities.FlightContentEntity;
import com.evrolor.talretor.db.room.entities.ImageContentEntity;
import com.evrolor.talretor.db.room.entities.StampContentEntity;
import com.evrolor.talretor.db.room.entities.StickerContentEntity;
import com.evrolor.talretor.db.room.entities.TripEntity;
import com.evrolor.talretor.db.room.entities.UserEntity;
import com.evrolor.talretor.db.room.entities.VideoContentEntity;
import com.evrolor.talretor.db.room.entities.WeatherContentEntity;
import app.data4.EntryDao;
import app.data4.TripDao;
import app.data4.TripDaoImpl;
import app.data4.UserDao;
import app.data4.UserDaoImpl;
import app.mapper.AuthEntity;
import app.mapper.EntryReacted;
import app.mapper.FriendSuggestionCancel;
import app.mapper.TripAuthor;
import app.mapper.TripFollower;
import app.task.media.LocalTaskMediaCross;
import app.talretor.db.JournalUploadingPictureDao;
import app.talretor.db.UploadingPictureDaoImpl;
import app.trip.convert.TripConverters;

/**
 * The journal's Room database (schema 30, see app.talretor.db.migrations()). Room generates the
 * entry DAO; the trip, user, task and upload DAOs are the hand-kept implementations.
 */
@Database(entities = {EntryEntity.class, TripEntity.class, UserEntity.class, TripAuthor.class,
        TripFollower.class, EntryReacted.class, AuthEntity.class, FriendSuggestionCancel.class,
        ImageContentEntity.class, FlightContentEntity.class, WeatherContentEntity.class,
        StickerContentEntity.class, StampContentEntity.class, VideoContentEntity.class,
        JournalUploadingPicture.class, LocalTask.class, LocalTaskMediaCross.class},
        version = 30, exportSchema = false)
@TypeConverters(TripConverters.class)
public abstract class TalretorDatabaseRoom extends RoomDatabase {
    // Volatile so that a thread reading a non-null value also sees the DAO fully constructed by
    // the thread that set it under the lock; the three fields below follow the same rule.
    private volatile JournalUploadingPictureDao uploadingPictureDao;

    private volatile TaskDao localTaskDao;

    private volatile TripDao tripMediaDao;

    private volatile UserDao taskSyncDao;

    public abstract EntryDao getTripDao();

    public JournalUploadingPictureDao getUploadingPictureDao() {
        // The first check skips the lock once the DAO exists. The second check, inside the lock,
        // stops two threads that both saw null from each building an instance.
        if (uploadingPictureDao == null) {
            synchronized (this) {
                if (uploadingPictureDao == null) uploadingPictureDao = new UploadingPictureDaoImpl(this);
            }
        }
        return uploadingPictureDao;
    }

    public TaskDao getLocalTaskDao() {
        if (localTaskDao == null) {
            synchronized (this) {
                // Same double-checked pattern; TaskDaoImpl is given this database.
                if (localTaskDao == null) localTaskDao = new TaskDaoImpl(this);
            }
        }
        return localTaskDao;
    }

    public TripDao getTripMediaDao() {
        if (tripMediaDao == null) {
            synchronized (this) {
                // The field named tripMediaDao holds a TripDaoImpl.
                if (tripMediaDao == null) tripMediaDao = new TripDaoImpl(this);
            }
        }
        return tripMediaDao;
    }

    public UserDao getTaskSyncDao() {
        if (taskSyncDao == null) {
            synchronized (this) {
                // The field named taskSyncDao holds a UserDaoImpl.
                if (taskSyncDao == null) taskSyncDao = new UserDaoImpl(this);
            }
        }
        return taskSyncDao;
    }

    /**
     * Runs each DAO clear in turn with no transaction here, so an exception part way leaves the
     * later tables uncleared.
     */
    public void clearAllData() {
        getUploadingPictureDao().clear();
        getTaskSyncDao().clear();
        getTripMediaDao().clear();
        // Only this step goes through runInTransaction, so a failure inside the entry DAO's clear
        // rolls back that step alone. The exception then still propagates, and the task clear
        // below does not run.
        runInTransaction(() -> getTripDao().clear());
        getLocalTaskDao().clear();
    }
}
