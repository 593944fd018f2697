/*
 * Journal bindings for the component graph: one shared JournalIntentHelper and the
 * PerformanceHelper object are singletons, while each ImageUploadHelper request gets a new
 * JournalImageUploadHelper. The module also registers AppSubComponent so that subcomponent can be
 * created from this graph.
 */
package com.evrolor.talretor.components

import com.evrolor.common.base.BaseApplication
import com.evrolor.common.di.module.AppSubComponent
import com.evrolor.common.helpers.ImageUploadHelper
import com.evrolor.common.helpers.IntentHelper
import com.evrolor.common.tracking.FirebasePerfHelper
import com.evrolor.image.network.IImageAPI
import com.evrolor.talretor.helpers.JournalImageUploadHelper
import com.evrolor.talretor.helpers.JournalIntentHelper
import com.evrolor.talretor.helpers.PerformanceHelper
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module(subcomponents = [AppSubComponent::class])
class JournalModule {

    @Provides
    @Singleton
    fun providesIntentHelper(): IntentHelper {
        return JournalIntentHelper()
    }

    @Provides
    fun providesImageUploadHelper(app: BaseApplication, retrofit: Retrofit): ImageUploadHelper {
        return JournalImageUploadHelper(app, retrofit.create(IImageAPI::class.java))
    }

    @Provides
    @Singleton
    fun providesPerformanceHelper(): FirebasePerfHelper {
        return PerformanceHelper
    }
}
