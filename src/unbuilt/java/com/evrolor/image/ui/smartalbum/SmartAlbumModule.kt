/*
 * Provides the smart-album dependencies. It builds the auth and Instagram API interfaces from
 * Retrofit, then a FacebookAuthHelper on the auth API and a SmartAlumUtil on the Instagram API.
 * Each binding is created once per SmartAlbumScope component.
 */
package com.evrolor.image.ui.smartalbum

import com.evrolor.auth.helpers.FacebookAuthHelper
import com.evrolor.auth.network.IAuthAPI
import com.evrolor.common.base.BaseApplication
import com.evrolor.image.network.IInstagramAPI
import com.evrolor.image.utils.SmartAlumUtil

import dagger.Module
import dagger.Provides

import javax.inject.Named

import kotlin.jvm.JvmStatic

import retrofit2.Retrofit

@Module
object SmartAlbumModule {

    /**
     * Uses the unqualified Retrofit binding.
     */
    @SmartAlbumScope
    @Provides
    @JvmStatic
    fun providesIAuthAPI(retrofit: Retrofit): IAuthAPI =
        retrofit.create(IAuthAPI::class.java)

    @SmartAlbumScope
    @Provides
    @JvmStatic
    fun providesIInstagramAPI(@Named("instagramService") retrofit: Retrofit): IInstagramAPI =
        retrofit.create(IInstagramAPI::class.java)

    @SmartAlbumScope
    @Provides
    @JvmStatic
    fun providesFacebookAuthHelper(
        app: BaseApplication,
        iAuthAPI: IAuthAPI
    ): FacebookAuthHelper {
        return FacebookAuthHelper(app, iAuthAPI)
    }

    @SmartAlbumScope
    @Provides
    @JvmStatic
    fun providesSmartAlbumUtil(iInstagramAPI: IInstagramAPI): SmartAlumUtil {
        return SmartAlumUtil(iInstagramAPI)
    }

}
