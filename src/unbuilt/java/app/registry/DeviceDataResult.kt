/*
 * Outcome of a device-data request: either the JSON payload or one of two error objects.
 */
package app.registry

import atd.error.ErrorCode
import org.json.JSONObject

sealed interface DeviceDataResult {

    class SuccessResult(
        val data: JSONObject,
    ) : DeviceDataResult

    sealed interface ErrorResult : DeviceDataResult {
        val error: ErrorCode
    }

    object MissingDataFailure : ErrorResult {
        /**
         * Both failures carry DEVICE_DATA_FAILURE, so callers can tell missing data from an
         * unavailable version only by type.
         */
        override val error = ErrorCode.DEVICE_DATA_FAILURE
    }

    object UnavailableFailure : ErrorResult {
        override val error = ErrorCode.DEVICE_DATA_FAILURE
    }

}
