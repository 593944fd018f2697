/*
 * Describes the read-only shape of a task: its ids, trip, status, category, optional text, media,
 * metadata and error, a creation time and a nullable finalisation time.
 */
package com.evrolor.talretor.domain.tasks.model

import android.os.Parcelable
import com.evrolor.image.beans.Picture
import model.ContentCategory
import model.ErrorKind
import model.OrderStatus

interface Task : Parcelable {
    val remoteId: Int
    val id: Int
    val tripId: Int
    val status: OrderStatus
    val type: ContentCategory
    val title: String?
    val body: String?
    val media: List<Picture>?
    val metadata: TaskMetadata?
    val errorType: ErrorKind?
    val createdAt: Long
    val finalisedAt: Long?
}
