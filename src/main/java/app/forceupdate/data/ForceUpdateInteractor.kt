/*
 * Wraps UpdateApi's version check as a ForceUpdateRepository and keeps the last force-update info
 * in one field that both methods write. fetchForceUpdate returns that field without a call once it
 * is non-null. isForceUpdateRequired always calls checkVersion and reports whether the refreshed
 * field is non-null. A failure returns its error and leaves the field unchanged.
 */
package app.forceupdate.data

import com.evrolor.common.TypedResult
import com.evrolor.common.network.TalretorError
import forceupdate.ForceUpdateRepository
import app.update.UpdateApi
import app.update.UpdateInfo

class ForceUpdateInteractor(private val forceUpdateAPI: UpdateApi) :
    ForceUpdateRepository {

    private var forceUpdate: UpdateInfo? = null

    override suspend fun fetchForceUpdate(): TypedResult<UpdateInfo?, TalretorError> {

        // A null field is not treated as cached, so every fetch calls the API until an update is
        // reported.
        if (forceUpdate != null) {
            return TypedResult.Success(forceUpdate)
        }

        val result = forceUpdateAPI.checkVersion()
        if (result is TypedResult.Success) {
            this@ForceUpdateInteractor.forceUpdate =
                result.value.forceUpdate
        } else if (result is TypedResult.Failure) {
            return TypedResult.Failure(result.error)
        }

        return TypedResult.Success(forceUpdate)
    }

    override suspend fun isForceUpdateRequired(): TypedResult<Boolean, TalretorError> {
        val result = forceUpdateAPI.checkVersion()
        if (result is TypedResult.Success) {
            this@ForceUpdateInteractor.forceUpdate =
                result.value.forceUpdate
        } else if (result is TypedResult.Failure) {
            return TypedResult.Failure(result.error)
        }

        return TypedResult.Success(forceUpdate != null)
    }
}
