package app.trip.api

import app.request.ChangeTaskStatusRequest
import app.request.CreateTaskRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import com.evrolor.common.TypedResult
import com.evrolor.common.network.TalretorError
import com.evrolor.common.network.responses.EmptyResponse
import com.evrolor.talretor.data.tasks.datasource.remote.model.response.RemoteTask

interface TripTaskApi {
    /**
     * since limits the response to tasks relevant after that moment, so callers can fetch
     * incrementally.
     */
    @GET("/api/1.0/trip/{tripId}/tasks")
    suspend fun getTasks(
        @Path("tripId") tripId: Int,
        @Query("since") since: Long,
    ): TypedResult<List<RemoteTask>, TalretorError>

    /**
     * Tasks are created as a batch and the response returns the resulting tasks.
     */
    @POST("/api/1.0/trip/{tripId}/tasks")
    suspend fun createTasks(
        @Path("tripId") tripId: Int,
        @Body tasks: List<CreateTaskRequest>,
    ): TypedResult<List<RemoteTask>, TalretorError>

    /**
     * DELETE is declared with hasBody because the task ids travel in the request body, not the
     * path.
     */
    @HTTP(method = "DELETE", path = "/api/1.0/trip/tasks", hasBody = true)
    suspend fun deleteTasks(
        @Body taskIds: List<Int>,
    ): TypedResult<EmptyResponse, TalretorError>

    /**
     * Status changes for several tasks are sent together in one request.
     */
    @PATCH("/api/1.0/trip/tasks/status")
    suspend fun changeTaskStatus(
        @Body request: List<ChangeTaskStatusRequest>,
    ): TypedResult<EmptyResponse, TalretorError>
}
