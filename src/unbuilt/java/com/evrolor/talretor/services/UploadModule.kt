/*
 * Supplies singleton bindings for the upload component that injects ImageUploadService. The
 * application given to the constructor is bound first, and the SPManager, ImageUtil and
 * ImageUpload providers take it from that binding. The image API is built from a Retrofit that
 * comes from another module in the same component.
 */
package com.evrolor.talretor.services

import android.app.NotificationManager

import com.evrolor.common.base.BaseApplication
import com.evrolor.image.interfaces.ImageUpload
import com.evrolor.image.network.IImageAPI
import com.evrolor.image.utils.ImageUtil
import com.evrolor.talretor.helpers.JournalImageUpload
import com.evrolor.talretor.utils.NotificationUtils
import com.evrolor.talretor.utils.SPManager

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import retrofit2.Retrofit

@Module
class UploadModule(private val app: BaseApplication) {

    @Provides
    @Singleton
    internal fun providesApp(): BaseApplication {
        return app
    }

    @Provides
    @Singleton
    fun providesITalretorAPI(retrofit: Retrofit): IImageAPI {
        return retrofit.create(IImageAPI::class.java)
    }

    @Provides
    @Singleton
    fun providesSPManager(app: BaseApplication): SPManager {
        return SPManager.getInstance(app)
    }

    @Provides
    @Singleton
    internal fun providesImageUtil(app: BaseApplication): ImageUtil {
        return ImageUtil.getInstance(app)
    }

    @Provides
    @Singleton
    internal fun providesImageUpload(app: BaseApplication, spManager: SPManager): ImageUpload {
        return JournalImageUpload(app, spManager)
    }

    @Provides
    @Singleton
    internal fun providesNotificationManager(): NotificationManager {
        // Takes the manager from a new NotificationUtils built on the constructor's app field, not
        // on the injected app binding.
        return NotificationUtils(app).manager
    }

}
