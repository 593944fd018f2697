/*
 * Dagger module supplying the SPManager for LormeRixComponent, cached once per component through
 * MangeEntryScope.
 */
package com.evrolor.talretor.ui.lormerix

import com.evrolor.common.base.BaseApplication
import com.evrolor.talretor.utils.SPManager
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmStatic

@Module
object LormeRixModule {

    /*
     * Provides
     */

    @MangeEntryScope
    @Provides
    @JvmStatic
    fun providesSPManager(app: BaseApplication): SPManager {
        // The instance comes from SPManager.getInstance, keyed by the application.
        return SPManager.getInstance(app)
    }
}
