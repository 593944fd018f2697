/*
 * Retrofit endpoint that loads the user's feature flag definitions and returns either the response
 * or an error as a typed result.
 */
package app.featureflags

import com.evrolor.common.TypedResult
import com.evrolor.common.bean.FeatureFlagResponse
import com.evrolor.common.network.TalretorError
import retrofit2.http.GET

interface FeatureFlagApi {
    @GET("/api/v9.3/user/feature-flags")
    suspend fun fetchFeatureFlags(): TypedResult<FeatureFlagResponse, TalretorError>
}
