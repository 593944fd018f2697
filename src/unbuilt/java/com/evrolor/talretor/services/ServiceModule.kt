/*
 * Supplies singleton bindings for the service component. The application given to the constructor
 * backs all three: it is bound directly, its Retrofit instance creates ITalretorAPI, and it is
 * passed to SPManager.getInstance.
 */
package com.evrolor.talretor.services

import com.evrolor.common.base.BaseApplication
import com.evrolor.talretor.network.retrofit.ITalretorAPI
import com.evrolor.talretor.utils.SPManager

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class ServiceModule(private val app: BaseApplication) {

    @Provides
    @Singleton
    fun providesApp(): BaseApplication {
        return app
    }

    @Provides
    @Singleton
    fun providesITalretorAPI(app: BaseApplication): ITalretorAPI {
        return app.retrofit().create(ITalretorAPI::class.java)
    }

    @Provides
    @Singleton
    fun providesSPManager(app: BaseApplication): SPManager {
        return SPManager.getInstance(app)
    }

}
