package app.trip.api

import app.request.ChangeTaskStatusRequest
import app.request.CreateTaskRequest
import b60.f_2
import b60.h_2
import b60.n_2
import b60.o_2
import b60.s_2
import b60.t_2

import com.evrolor.common.TypedResult
import com.evrolor.common.network.TalretorError
import com.evrolor.common.network.responses.EmptyResponse
import com.evrolor.talretor.data.tasks.datasource.remote.model.response.RemoteTask

internal interface TripTaskApi {
    /**
     * since limits the response to tasks relevant after that moment, so callers can fetch
     * incrementally.
     */
    @f_2("/api/1.0/trip/{tripId}/tasks")
    suspend fun getTasks(
        @s_2("tripId") tripId: Int,
        @t_2("since") since: Long,
    ): TypedResult<List<RemoteTask>, TalretorError>

    /**
     * Tasks are created as a batch and the response returns the resulting tasks.
     */
    @o_2("/api/1.0/trip/{tripId}/tasks")
    suspend fun createTasks(
        @s_2("tripId") tripId: Int,
        @b60.a_2 tasks: List<CreateTaskRequest>,
    ): TypedResult<List<RemoteTask>, TalretorError>

    /**
     * DELETE is declared with hasBody because the task ids travel in the request body, not the
     * path.
     */
    @h_2(method = "DELETE", path = "/api/1.0/trip/tasks", hasBody = true)
    suspend fun deleteTasks(
        @b60.a_2 taskIds: List<Int>,
    ): TypedResult<EmptyResponse, TalretorError>

    /**
     * Status changes for several tasks are sent together in one request.
     */
    @n_2("/api/1.0/trip/tasks/status")
    suspend fun changeTaskStatus(
        @b60.a_2 request: List<ChangeTaskStatusRequest>,
    ): TypedResult<EmptyResponse, TalretorError>
}
