package com.evrolor.talretor.db

import androidx.room.RoomDatabase
import com.evrolor.talretor.data.tasks.datasource.local.dao.TaskDao
import app.data4.EntryDao
import app.data4.TripDao
import app.data4.UserDao
import app.talretor.db.JournalUploadingPictureDao

abstract class TalretorDatabaseRoom : RoomDatabase() {
    abstract fun getTripDao(): EntryDao

    abstract fun getUploadingPictureDao(): JournalUploadingPictureDao

    abstract fun getLocalTaskDao(): TaskDao

    abstract fun getTripMediaDao(): TripDao

    abstract fun getTaskSyncDao(): UserDao

    /**
     * Runs each DAO clear in turn with no transaction here, so an exception part way leaves the
     * later tables uncleared.
     */
    fun clearAllData(){
        getUploadingPictureDao().clear()
        getTaskSyncDao().clear()
        getTripMediaDao().clear()
        getTripDao().clear()
        getLocalTaskDao().clear()
    }

}
