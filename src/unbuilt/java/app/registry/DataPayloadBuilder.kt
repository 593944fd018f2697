/*
 * Builds the JSON once, at construction, from per-service statuses, the protocol version and
 * warning ids. It then hands the JSON out through getResult until clear drops it. Successful
 * values and failure codes go under two separate nested objects, each added only when it is
 * non-empty.
 */
package app.registry

import app.device.ConnectionStatus
import atd.strings.StringDecoder
import com.adyen.threeds2.Warning
import org.json.JSONArray
import org.json.JSONObject

/**
 * Builds the device data payload from the collected device ids and the warnings.
 **/
class DataPayloadBuilder(
    warnings: List<Warning>,
    deviceIdStatuses: Map<String, ConnectionStatus>,
    private val version: ProtocolVersion,
) {

    /**
     * This is nullable because clear sets it to null, and a null payload makes getResult return
     * MissingDataFailure.
     */
    private var payload: JSONObject? = deviceIdStatuses.mapToJson().apply {
        put(StringDecoder.decode(-904504282446948L), version.value)
        val warningsJSONArray = warningIdsToJson(warnings)
        // With no warnings, the key is left out entirely rather than written as an empty array.
        if (warningsJSONArray.length() > 0) {
            put(StringDecoder.decode(-904517167348836L), warningsJSONArray)
        }
    }

    fun getResult(requestedVersion: ProtocolVersion): DeviceDataResult =
        when {
            // The version check comes first, so a mismatched request yields UnavailableFailure
            // even after clear.
            requestedVersion != version -> DeviceDataResult.UnavailableFailure
            payload != null -> DeviceDataResult.SuccessResult(requireNotNull(payload))
            else -> DeviceDataResult.MissingDataFailure
        }

    /**
     * Removes the collected keys from the payload and drops it.
     */
    fun clear() {
        // Keys are removed from the object itself before the reference is dropped. Any caller
        // still holding this JSONObject from an earlier SuccessResult therefore also sees those
        // keys gone.
        payload?.apply {
            remove(StringDecoder.decode(-904581591858276L))
            remove(StringDecoder.decode(-904594476760164L))
            remove(StringDecoder.decode(-904607361662052L))
            remove(StringDecoder.decode(-904620246563940L))
        }
        payload = null
    }

    companion object {
        private val protocolVersionKey: String = StringDecoder.decode(-904676081138788L)
        private val warningIdsKey: String = StringDecoder.decode(-904688966040676L)
        private val presentedDeviceIdsKey: String = StringDecoder.decode(-904701850942564L)
        private val failedDeviceIdsKey: String = StringDecoder.decode(-904714735844452L)
    }
}

/**
 * Splits statuses by type: Failure entries store their reason code, ListFactory entries a JSON
 * array, and other Factory entries their toString. ListFactory is tested before Factory, so lists
 * stay arrays; statuses matching no branch are skipped. For example, {a: Failure, b: list [x, y]}
 * gives values {b: [x, y]} and failures {a: code}.
 */
private fun Map<String, ConnectionStatus>.mapToJson(): JSONObject {
    val failures = JSONObject()
    val values = JSONObject()

    forEach { (key, value) ->
        when (value) {
            is ConnectionStatus.Failure -> failures.put(key, value.reason.code)
            is ConnectionStatus.Factory.ListFactory -> values.put(key, JSONArray(value.items))
            is ConnectionStatus.Factory -> values.put(key, value.toString())
        }
    }
    // An empty input map gives an empty object with neither nested key.
    return JSONObject().apply {
        if (values.length() != 0) put(StringDecoder.decode(-904641721400420L), values)
        if (failures.length() != 0) put(StringDecoder.decode(-904654606302308L), failures)
    }
}

private fun warningIdsToJson(warnings: List<Warning>): JSONArray {
    val warningsCollector = JSONArray()
    // Ids keep the list order, and duplicates are included.
    warnings.forEach { warning -> warningsCollector.put(warning.id) }
    return warningsCollector
}
