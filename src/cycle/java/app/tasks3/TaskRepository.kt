package app.tasks3

import app.request.ChangeTaskStatusRequest
import app.request.CreateTaskRequest
import app.trip.api.TripTaskApi

/**
 * Each method forwards its arguments unchanged to TripTaskApi and returns its result; nothing is
 * cached or transformed here.
 */
class TaskRepository(private val api: TripTaskApi) {

    suspend fun createTasks(tripId: Int, request: List<CreateTaskRequest>) = api.createTasks(tripId, request)

    suspend fun deleteTasks(request: List<Int>) = api.deleteTasks(request)

    suspend fun changeTaskStatus(request: List<ChangeTaskStatusRequest>) = api.changeTaskStatus(request)

    /**
     * since limits the fetch to tasks changed after that time value.
     */
    suspend fun getTasks(tripId: Int, since: Long) = api.getTasks(tripId, since)

}
