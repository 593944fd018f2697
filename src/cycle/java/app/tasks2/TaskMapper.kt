package app.tasks2

import com.evrolor.talretor.data.tasks.datasource.local.entity.LocalTask
import com.evrolor.talretor.data.tasks.datasource.remote.model.response.RemoteTask
import com.evrolor.talretor.db.room.entities.LocalTripItem
import app.request.ChangeTaskStatusRequest
import app.request.CreateTaskRequest

class TaskMapper {

    /**
     * Omits local id, trip id, finalisation time and error type; the request carries only the task
     * content.
     */
    fun mapLocalTaskToCreateTaskRequest(localTask: LocalTask): CreateTaskRequest {
        return CreateTaskRequest(
            status = localTask.status,
            type = localTask.type,
            metadata = localTask.metadata,
            createdAt = localTask.createdAt,
            title = localTask.title,
            body = localTask.body,
        )
    }

    /**
     * Id 0 leaves the local key to be assigned on insert; the trip id comes from the given trip,
     * not the remote task.
     */
    fun mapRemoteTaskToLocalTask(remoteTask: RemoteTask, trip: LocalTripItem): LocalTask =
        LocalTask(
            status = remoteTask.status,
            type = remoteTask.type,
            metadata = remoteTask.metadata,
            createdAt = remoteTask.createdAt,
            finalisedAt = remoteTask.finalisedAt,
            title = remoteTask.title,
            body = remoteTask.body,
            errorType = remoteTask.errorType,
            tripId = trip.tripId,
            id = 0,
            remoteId = remoteTask.remoteId,
        )

    /**
     * Uses the remote id, so the task must already exist on the server before a status change is
     * sent.
     */
    fun mapLocalTaskToChangeTaskStatusRequest(localTask: LocalTask): ChangeTaskStatusRequest {

        return ChangeTaskStatusRequest(
            taskId = localTask.remoteId,
            status = localTask.status,
            errorType = localTask.errorType
        )
    }
}
