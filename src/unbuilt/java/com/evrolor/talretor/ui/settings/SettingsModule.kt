/*
 * Supplies the settings screen's Dagger bindings as static provider methods, all marked
 * SettingsScope, so each object is created once per SettingsComponent. IAuthAPI is built from a
 * Retrofit instance that this module takes from outside itself. That IAuthAPI is then passed into
 * the three auth helpers, so all of them share one API instance. SPManager and RestClient come
 * from their getInstance factories, while ShortcutsHelper and SmartLockUtil are built directly
 * from the BaseApplication.
 */
package com.evrolor.talretor.ui.settings

import com.evrolor.auth.SmartLockUtil
import com.evrolor.auth.helpers.AuthHelper
import com.evrolor.auth.helpers.FacebookAuthHelper
import com.evrolor.auth.helpers.GoogleAuthHelper
import com.evrolor.auth.network.IAuthAPI
import com.evrolor.common.base.BaseApplication
import com.evrolor.talretor.helpers.ShortcutsHelper
import com.evrolor.talretor.network.retrofit.RestClient
import com.evrolor.talretor.utils.SPManager

import dagger.Provides

import kotlin.jvm.JvmStatic

import retrofit2.Retrofit

@dagger.Module
object SettingsModule {

    @SettingsScope
    @Provides
    @JvmStatic
    fun providesIAuthAPI(retrofit: Retrofit): IAuthAPI {
        return retrofit.create(IAuthAPI::class.java)
    }

    @SettingsScope
    @Provides
    @JvmStatic
    fun providesSPManager(app: BaseApplication): SPManager {
        return SPManager.getInstance(app)
    }

    @SettingsScope
    @Provides
    @JvmStatic
    fun providesShortcutsHelper(app: BaseApplication): ShortcutsHelper {
        return ShortcutsHelper(app)
    }

    @SettingsScope
    @Provides
    @JvmStatic
    fun providesAuthHelper(app: BaseApplication, iAuthAPI: IAuthAPI): AuthHelper {
        return AuthHelper(app, iAuthAPI)
    }

    @SettingsScope
    @Provides
    @JvmStatic
    fun providesGoogleAuthHelper(app: BaseApplication, iAuthAPI: IAuthAPI): GoogleAuthHelper {
        return GoogleAuthHelper(app, iAuthAPI)
    }

    @SettingsScope
    @Provides
    @JvmStatic
    fun providesFacebookAuthHelper(app: BaseApplication, iAuthAPI: IAuthAPI): FacebookAuthHelper {
        return FacebookAuthHelper(app, iAuthAPI)
    }

    @SettingsScope
    @Provides
    @JvmStatic
    fun providesSmartLockUtil(app: BaseApplication): SmartLockUtil {
        return SmartLockUtil(app)
    }

    @SettingsScope
    @Provides
    @JvmStatic
    fun providesRestClient(app: BaseApplication): RestClient {
        return RestClient.getInstance(app)
    }
}
