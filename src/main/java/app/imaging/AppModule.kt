/*
 * Supplies Hilt bindings in the singleton component for image loading and image storage. The image
 * model-loader factory gets two HTTP clients, while the data layer gets one Room database. Each
 * DAO binding reads its DAO from that shared database, so every injected DAO works against the
 * same store.
 */
package app.imaging

import android.content.Context
import androidx.room.Room
import app.data.image.getMigrations
import app.data.image.SelectedSystemImageDao
import app.data.image.SmartImageQueries
import app.data.image.SmartVideoQueries
import app.api.ImageApi
import app.image.glide.DomainAwareModelLoader
import app.image.glide.PictureCache
import com.evrolor.image.beans.SmartSuggestionDao
import com.evrolor.image.tasks.image_grouping.ImageDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
class AppModule {
    /**
     * This binding is unscoped, so each injection point gets a new factory and a new pair of
     * clients. The internal client is built from the injected builder and keeps whatever
     * configuration that builder carries.
     */
    @Provides
    fun provideApiService(
        baseInternalApiUrl: String,
        okHttpClientBuilder: OkHttpClient.Builder,
        pictureCache: PictureCache, 
    ): DomainAwareModelLoader.Factory {
        // Internal requests go through the picture cache, external ones use a plain client
        val internalClient = okHttpClientBuilder
            .cache(pictureCache.diskCache)
            .build()

        val externalClientBuilder = OkHttpClient.Builder().build()

        return DomainAwareModelLoader.Factory(baseInternalApiUrl, internalClient, externalClientBuilder)
    }

    @Provides
    fun createApiService(retrofit: Retrofit): ImageApi {
        // Retrofit generates the ImageApi implementation from the annotated interface, using the
        // base URL and converters of the injected instance.
        return retrofit.create(ImageApi::class.java)
    }

    /**
     * The singleton scope keeps one database per app process. The DAO providers below are
     * unscoped, but all of them read from this instance.
     */
    @Provides
    @Singleton
    fun provideDatabase(@ApplicationContext context: Context): ImageDatabase {
        // The migrations are spread as varargs so that Room can upgrade an existing "image" file
        // instead of throwing on a version change.
        return Room.databaseBuilder(context, ImageDatabase::class.java, "image").addMigrations(*getMigrations()).build()
    }

    @Provides
    fun provideImageDao(imageDatabase: ImageDatabase): SelectedSystemImageDao {
        return imageDatabase.selectedSystemImageDao()
    }

    @Provides
    fun provideBeanDao(imageDatabase: ImageDatabase): SmartSuggestionDao {
        return imageDatabase.smartSuggestionDao()
    }

    @Provides
    fun provideGroupDao(imageDatabase: ImageDatabase): SmartImageQueries {
        return imageDatabase.smartImageQueries()
    }

    @Provides
    fun provideTaskDao(imageDatabase: ImageDatabase): SmartVideoQueries {
        return imageDatabase.smartVideoQueries()
    }
}
