package app.forceupdate.data

import com.evrolor.common.TypedResult
import forceupdate.ForceUpdateRepository
import app.update.UpdateApi
import app.update.UpdateInfo
import updatecheck.Version

class ForceUpdateInteractor(private val forceUpdateAPI: UpdateApi) :
    ForceUpdateRepository {

    private var forceUpdate: UpdateInfo? = null

    override suspend fun fetchForceUpdate(): TypedResult<UpdateInfo?> {

        // Only a non-null UpdateInfo is cached. While the last result was null, every call hits
        // checkVersion again.
        if (forceUpdate != null) {
            return TypedResult.Success(forceUpdate)
        }

        val result = forceUpdateAPI.checkVersion()
        if (result is TypedResult.Success) {
            this@ForceUpdateInteractor.forceUpdate =
                (result as TypedResult.Success<Version>).value.forceUpdate
        } else if (result is TypedResult.Failure) {
            return TypedResult.Failure((result as TypedResult.Failure<*>).error)
        }

        return TypedResult.Success(forceUpdate)
    }

    /**
     * Always calls checkVersion and bypasses the cache. A success overwrites it, and a null
     * forceUpdate clears it.
     */
    override suspend fun isForceUpdateRequired(): TypedResult<Boolean> {
        val result = forceUpdateAPI.checkVersion()
        if (result is TypedResult.Success) {
            this@ForceUpdateInteractor.forceUpdate =
                (result as TypedResult.Success<Version>).value.forceUpdate
        } else if (result is TypedResult.Failure) {
            return TypedResult.Failure((result as TypedResult.Failure<*>).error)
        }

        return TypedResult.Success(forceUpdate != null)
    }
}
