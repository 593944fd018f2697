package app.utils

import com.adyen.checkout.core.api.Environment
import ui.extensions.isProduction

object EnvironmentProvider {

    /**
     * Production builds use Environment.c; every other build uses Environment.b.
     */
    fun currentEnvironment() = if (isProduction()) Environment.c else Environment.b

}
