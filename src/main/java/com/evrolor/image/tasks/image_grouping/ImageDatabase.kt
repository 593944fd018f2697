package com.evrolor.image.tasks.image_grouping

import androidx.room.RoomDatabase
import app.data.image.SelectedSystemImageDao
import app.data.image.SmartImageQueries
import app.data.image.SmartVideoQueries
import com.evrolor.image.beans.SmartSuggestionDao

/**
 * Room database exposing the image selection, smart suggestion and smart media query DAOs; Room
 * generates the implementation.
 */
abstract class ImageDatabase : RoomDatabase() {

    abstract fun selectedSystemImageDao(): SelectedSystemImageDao

    abstract fun smartSuggestionDao(): SmartSuggestionDao

    abstract fun smartImageQueries(): SmartImageQueries

    abstract fun smartVideoQueries(): SmartVideoQueries
}
