/*
 * Supplies RegisterActivity's dependencies: one IAuthAPI built from Retrofit and shared with the
 * AuthHelper provided here, plus a SmartLockUtil over the application. RegisterScope keeps one
 * instance of each per RegisterComponent; unlike LoginModule, no Facebook or Google helpers are
 * bound.
 */
package com.evrolor.auth.di

import com.evrolor.auth.SmartLockUtil
import com.evrolor.auth.helpers.AuthHelper
import com.evrolor.auth.network.IAuthAPI
import com.evrolor.common.base.BaseApplication

import dagger.Module
import dagger.Provides

import kotlin.jvm.JvmStatic

import retrofit2.Retrofit

@Module
object RegisterModule {

    @Provides
    @RegisterScope
    @JvmStatic
    fun providesIAuthAPI(retrofit: Retrofit): IAuthAPI = retrofit.create(IAuthAPI::class.java)

    @Provides
    @RegisterScope
    @JvmStatic
    fun providesSmartLockUtil(app: BaseApplication) = SmartLockUtil(app)

    @Provides
    @RegisterScope
    @JvmStatic
    fun providesAuthHelper(app: BaseApplication, iAuthAPI: IAuthAPI) = AuthHelper(app, iAuthAPI)

}
