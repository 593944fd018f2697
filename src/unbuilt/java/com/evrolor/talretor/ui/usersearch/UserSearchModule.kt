/*
 * Supplies the user search screen's API clients, preferences manager and Facebook auth helper, one
 * of each per UserSearchComponent. Both APIs are built from the shared Retrofit, and the Facebook
 * helper reuses the scoped IAuthAPI.
 */
package com.evrolor.talretor.ui.usersearch

import com.evrolor.auth.helpers.FacebookAuthHelper
import com.evrolor.auth.network.IAuthAPI
import com.evrolor.common.base.BaseApplication
import com.evrolor.talretor.network.retrofit.ITalretorAPI
import com.evrolor.talretor.utils.SPManager

import dagger.Module
import dagger.Provides

import retrofit2.Retrofit

@Module
object UserSearchModule {

    @UserSearchScope
    @Provides
    @JvmStatic
    fun providesITalretorAPI(retrofit: Retrofit): ITalretorAPI = retrofit.create(ITalretorAPI::class.java)

    @UserSearchScope
    @Provides
    @JvmStatic
    fun providesIAuthAPI(retrofit: Retrofit): IAuthAPI = retrofit.create(IAuthAPI::class.java)

    @UserSearchScope
    @Provides
    @JvmStatic
    fun providesSPManager(app: BaseApplication): SPManager = SPManager.getInstance(app)

    @UserSearchScope
    @Provides
    @JvmStatic
    fun providesFacebookAuthHelper(app: BaseApplication, iAuthAPI: IAuthAPI): FacebookAuthHelper {
        return FacebookAuthHelper(app, iAuthAPI)
    }
}
