/*
 * Builds a status from the SSID of the current Wi-Fi connection and fails early when the
 * permission is missing or no SSID is available.
 */
package atd.wifi

import android.app.Application
import atd.provider.ConnectionStatus
import atd.strings.StringDecoder

class WifiSsidStatus(application: Application) : WifiStatusBase(application) {

    override fun currentStatus(): ConnectionStatus {
        if (!hasWifiStatePermission()) {
            return ConnectionStatus.Failure(ConnectionStatus.Failure.Reason.MISSING_PERMISSION)
        }

        // If the WifiManager or its connection info is missing, the safe calls yield null, which
        // leads to the same null failure below.
        val ssid = getWifiManager()?.connectionInfo?.ssid
        if (ssid == null) {
            return ConnectionStatus.Failure(ConnectionStatus.Failure.Reason.NULL_OR_BLANK)
        }

        val decodedSsid = ConnectionStatus.Factory.Parser.decode(ssid)
        val method = ConnectionStatus.Factory.Parser.create(decodedSsid)

        return method
    }

    companion object {
        @JvmField
        val TAG = StringDecoder.decode(-925532442328164)}}
