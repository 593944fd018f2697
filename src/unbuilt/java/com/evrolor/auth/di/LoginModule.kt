/*
 * Supplies the login screen's dependencies to LoginComponent. One IAuthAPI is created from
 * Retrofit and passed, with the application, into AuthHelper, FacebookAuthHelper and
 * GoogleAuthHelper, so all three share one client. Because every provider carries
 * LoginOptionScope, Dagger keeps one instance of each per component.
 */
package com.evrolor.auth.di

import com.evrolor.auth.SmartLockUtil
import com.evrolor.auth.helpers.AuthHelper
import com.evrolor.auth.helpers.FacebookAuthHelper
import com.evrolor.auth.helpers.GoogleAuthHelper
import com.evrolor.auth.network.IAuthAPI
import com.evrolor.common.base.BaseApplication

import dagger.Module
import dagger.Provides

import kotlin.jvm.JvmStatic

import retrofit2.Retrofit

@Module
object LoginModule {

    /**
     * JvmStatic lets Dagger call these as static methods without the object instance.
     */
    @Provides
    @LoginOptionScope
    @JvmStatic
    fun providesIAuthAPI(retrofit: Retrofit): IAuthAPI = retrofit.create(IAuthAPI::class.java)

    @Provides
    @LoginOptionScope
    @JvmStatic
    fun providesSmartLockUtil(app: BaseApplication) = SmartLockUtil(app)

    @Provides
    @LoginOptionScope
    @JvmStatic
    fun providesAuthHelper(app: BaseApplication, iAuthAPI: IAuthAPI) = AuthHelper(app, iAuthAPI)

    @Provides
    @LoginOptionScope
    @JvmStatic
    fun providesFacebookAuthHelper(app: BaseApplication, iAuthAPI: IAuthAPI) = FacebookAuthHelper(app, iAuthAPI)

    @Provides
    @LoginOptionScope
    @JvmStatic
    fun providesGoogleAuthHelper(app: BaseApplication, iAuthAPI: IAuthAPI) = GoogleAuthHelper(app, iAuthAPI)

}
