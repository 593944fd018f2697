package com.evrolor.talretor.data.tasks.datasource.local.entity

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.evrolor.image.beans.Picture
import com.evrolor.talretor.domain.tasks.model.Task
import com.evrolor.talretor.domain.tasks.model.TaskMetadata
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import model.ContentCategory
import model.ErrorKind
import model.OrderStatus

/**
 * A trip task as the Tasks table stores it; its media live in TaskMediaCross. An id of 0 means
 * the task is not stored yet, so Room gives it the next local id.
 */
@Parcelize
@Entity(tableName = "Tasks")
data class LocalTask(
    override val status: OrderStatus,
    override val type: ContentCategory,
    @Embedded
    override val metadata: TaskMetadata?,
    override val createdAt: Long,
    override val finalisedAt: Long?,
    override val title: String?,
    override val body: String?,
    override val errorType: ErrorKind?,
    override val tripId: Int,
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "localId")
    override val id: Int = 0,
    override val remoteId: Int = 0,
) : Task {

    val localId: Int
        get() = id

    /** A stored task carries no pictures; LocalTaskWithSystemMedia adds them. */
    @Ignore
    @IgnoredOnParcel
    override val media: List<Picture>? = null
}
