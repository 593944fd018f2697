/*
 * Provides one CommonSPManager per component, built from the application; NetworkModule's
 * interceptor reads the stored user info through it.
 */
package com.evrolor.common.di.module

import com.evrolor.common.base.BaseApplication
import com.evrolor.common.utils.CommonSPManager
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlin.jvm.JvmStatic

@Module object RepositoryModule {

    /* Prefs */

    @Provides @Singleton @JvmStatic internal fun providePrefs(app: BaseApplication): CommonSPManager {
        return CommonSPManager(app)
    }

}
