package app.utils

import com.adyen.checkout.core.api.Environment
import ui.extensions.isProduction

object EnvironmentProvider {

    /**
     * Production builds use the live Europe environment; every other build uses the test one.
     */
    fun currentEnvironment() = if (isProduction()) Environment.EUROPE else Environment.TEST

}
