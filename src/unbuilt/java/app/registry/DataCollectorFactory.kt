/*
 * Wires collection together. Keys taken from the config parameters go to ServiceRegistry, whose
 * map of service statuses feeds a DataPayloadBuilder along with the given warnings.
 */
package app.registry

import android.app.Application
import com.adyen.threeds2.Warning
import com.adyen.threeds2.parameters.ConfigParameters

object DataCollectorFactory {
    fun create(
        application: Application,
        configParameters: ConfigParameters,
        warnings: List<Warning>,
    ): DataPayloadBuilder {
        val keys = configParameters.extractKeyValues()
        val serviceMap = ServiceRegistry(application, keys).getServices()
        // The builder is fixed to V1_5, so its getResult succeeds only when V1_5 is requested.
        return DataPayloadBuilder(
            warnings,
            serviceMap,
            ProtocolVersion.V1_5
        )
    }
}
