/*
 * Room entity for table selected_system_image, one row per uri. Each uri must match a SystemImage
 * uri, and deleting that SystemImage deletes the row.
 */
package com.evrolor.image.beans

import android.net.Uri
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

@Entity(
    tableName = "selected_system_image",
    foreignKeys = [ForeignKey(
        entity = SystemImage::class,
        parentColumns = ["uri"],
        childColumns = ["uri"],
        onDelete = ForeignKey.CASCADE
    )]
)
class UriSource(@PrimaryKey val uri: Uri)
