package com.evrolor.common.base

import android.app.Application
import com.evrolor.common.utils.CommonSPManager

/**
 * Base of the app's Application: gives the shared helpers of the common module to the code that
 * only knows the application.
 */
abstract class BaseApplication : Application() {

    /** The preferences shared by the modules; the app decides which manager it is. */
    abstract fun commonSPManager(): CommonSPManager

    /** The app's name in user agents and logs, e.g. "talretor" or "book". */
    abstract fun appUserAgentPrefix(): String

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        /** The running application, set in onCreate. */
        @JvmStatic
        lateinit var instance: BaseApplication
            private set
    }
}
