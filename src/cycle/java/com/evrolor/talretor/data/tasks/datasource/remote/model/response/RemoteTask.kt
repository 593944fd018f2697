package com.evrolor.talretor.data.tasks.datasource.remote.model.response

import android.os.Parcelable
import com.evrolor.image.beans.Picture
import com.evrolor.talretor.domain.tasks.model.Task
import com.evrolor.talretor.domain.tasks.model.TaskMetadata
import kotlinx.parcelize.Parcelize
import model.ContentCategory
import model.ErrorKind
import model.OrderStatus

@Parcelize
data class RemoteTask(
    override val id: Int,
    override val tripId: Int,
    override val status: OrderStatus,
    override val type: ContentCategory,
    override val metadata: TaskMetadata?,
    override val createdAt: Long,
    override val finalisedAt: Long?,
    override val title: String?,
    override val body: String?,
    override val errorType: ErrorKind?,
) : Task, Parcelable {
    /**
     * Remote tasks never carry media, so this is always null.
     */
    override val media: List<Picture>? = null

    /**
     * The remote id is the same value as id.
     */
    override val remoteId: Int
        get() = id
}
