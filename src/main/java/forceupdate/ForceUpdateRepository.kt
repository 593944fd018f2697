package forceupdate

import app.update.UpdateInfo
import com.evrolor.common.TypedResult
import com.evrolor.common.network.TalretorError

/**
 * The backend's version check: the update the server asks for (null when this version may stay),
 * and whether an update is required.
 */
interface ForceUpdateRepository {
    suspend fun fetchForceUpdate(): TypedResult<UpdateInfo?, TalretorError>

    suspend fun isForceUpdateRequired(): TypedResult<Boolean, TalretorError>
}
