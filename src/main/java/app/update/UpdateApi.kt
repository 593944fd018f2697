package app.update

import retrofit2.http.GET

import com.evrolor.common.TypedResult
import com.evrolor.common.network.TalretorError

/**
 * The check takes no client parameters, and failures arrive as TalretorError inside TypedResult.
 */
interface UpdateApi {
    @GET("/api/v1.0/check-version")
    suspend fun checkVersion(): TypedResult<ForceUpdateResponse, TalretorError>
}
