package com.evrolor.talretor.data.tasks.datasource.local.entity

import com.evrolor.image.beans.SystemMedia
import com.evrolor.talretor.domain.tasks.model.Task
import com.evrolor.talretor.domain.tasks.model.TaskMetadata
import kotlinx.parcelize.Parcelize
import model.ContentCategory
import model.ErrorKind
import model.OrderStatus

/**
 * A stored task with the device media it links to (TaskMediaCross): the task's own values are
 * those of [task], and [media] are its pictures and videos. Only [task] goes into the Tasks table.
 */
@Parcelize
data class LocalTaskWithSystemMedia(
    val task: LocalTask,
    override val media: List<SystemMedia>
) : Task {
    override val remoteId: Int get() = task.remoteId
    override val id: Int get() = task.id
    override val tripId: Int get() = task.tripId
    override val status: OrderStatus get() = task.status
    override val type: ContentCategory get() = task.type
    override val title: String? get() = task.title
    override val body: String? get() = task.body
    override val metadata: TaskMetadata? get() = task.metadata
    override val errorType: ErrorKind? get() = task.errorType
    override val createdAt: Long get() = task.createdAt
    override val finalisedAt: Long? get() = task.finalisedAt
}
