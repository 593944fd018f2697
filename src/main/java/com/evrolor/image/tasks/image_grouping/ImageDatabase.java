/*
 * Hands out the database's four DAO objects, each created at most once per database instance and
 * then reused. Every accessor uses the same double-checked locking: an unlocked null check, then a
 * second check under this database's monitor before building the implementation with this
 * database. The four fields are the only state; each is written once and afterwards only read.
 */
package com.evrolor.image.tasks.image_grouping;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import app.data.image.SelectedSystemImageDao;
import app.data.image.SelectedSystemImageDaoImpl;
import app.data.image.SmartImageQueries;
import app.data.image.SmartVideoQueries;
import app.data.image.SystemImageDaoImpl;
import app.data.image.SystemVideoDaoImpl;
import app.data.image.UriListConverters;
import com.evrolor.image.beans.SmartSuggestionDao;
import com.evrolor.image.beans.SmartSuggestionDaoImpl;
import com.evrolor.image.beans.SmartSuggestionModel;
import com.evrolor.image.beans.SuggestionConverter;
import com.evrolor.image.beans.SystemImage;
import com.evrolor.image.beans.SystemVideo;
import com.evrolor.image.beans.UriSource;

/**
 * Room database exposing the image selection, smart suggestion and smart media query DAOs (schema
 * 12, see app.data.image.getMigrations()). Room generates the database; the DAOs are the hand-kept
 * implementations (their suspend and Flow methods are beyond room-compiler 2.6.1, which cannot read
 * the Kotlin metadata of kotlinx.coroutines and kotlin.Unit).
 */
@Database(entities = {SystemImage.class, UriSource.class, SmartSuggestionModel.class, SystemVideo.class},
        version = 12, exportSchema = false)
@TypeConverters({UriListConverters.class, SuggestionConverter.class})
public abstract class ImageDatabase extends RoomDatabase {
    // Volatile so that a thread reading a non-null value without the lock sees a fully constructed
    // DAO, not a partly initialised one.
    private volatile SelectedSystemImageDao selectedSystemImageDao;

    private volatile SmartSuggestionDao smartSuggestionDao;

    private volatile SmartImageQueries smartImageQueries;

    private volatile SmartVideoQueries smartVideoQueries;

    public SelectedSystemImageDao selectedSystemImageDao() {
        // Unlocked check, so that after the first call the accessor returns without synchronizing.
        if (selectedSystemImageDao == null) {
            synchronized (this) {
                // Checked again under the lock because another thread may have created the DAO
                // between the first check and this block; without it two instances could exist.
                if (selectedSystemImageDao == null) selectedSystemImageDao = new SelectedSystemImageDaoImpl(this);
            }
        }
        return selectedSystemImageDao;
    }

    public SmartSuggestionDao smartSuggestionDao() {
        if (smartSuggestionDao == null) {
            synchronized (this) {
                // All four accessors lock on the same monitor, so a first call to one briefly
                // blocks first calls to the others.
                if (smartSuggestionDao == null) smartSuggestionDao = new SmartSuggestionDaoImpl(this);
            }
        }
        return smartSuggestionDao;
    }

    public SmartImageQueries smartImageQueries() {
        if (smartImageQueries == null) {
            synchronized (this) {
                // The image queries are served by SystemImageDaoImpl, and the video queries below
                // by SystemVideoDaoImpl.
                if (smartImageQueries == null) smartImageQueries = new SystemImageDaoImpl(this);
            }
        }
        return smartImageQueries;
    }

    public SmartVideoQueries smartVideoQueries() {
        if (smartVideoQueries == null) {
            synchronized (this) {
                if (smartVideoQueries == null) smartVideoQueries = new SystemVideoDaoImpl(this);
            }
        }
        return smartVideoQueries;
    }
}
