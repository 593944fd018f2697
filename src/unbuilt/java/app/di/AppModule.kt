/*
 * Factory methods that hand out app-wide objects: resource strings for keys and domains, fixed app
 * info, system services, the session SharedPreferences, a Gson builder with the app's type
 * adapters, the Retrofit API and the Room database. Several methods just return their argument
 * under an interface type, so one UserProfileRepository or UploadingPictureStore instance can be
 * injected wherever UserProfileSource or ImageElementsHelper is requested. The class has no
 * fields, so no method keeps state between calls.
 */
package app.di

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.location.Geocoder
import app.di2.AppInfo
import app.gallery.UserProfileSource
import app.journal.UploadingPictureStore
import app.talretor.db.JournalUploadingPictureDao
import app.talretor.db.migrations
import app.network.api.TalretorApi
import app.profile2.UserProfileRepository
import app.remoteimage.ImageElementsHelper
import app.resources6.StringIds
import app.ui.Logger
import com.google.gson.GsonBuilder
import com.evrolor.common.network.AndroidColor
import com.evrolor.common.network.AndroidColorTypeAdapter
import com.evrolor.common.network.parser.DateTimeMillis
import com.evrolor.common.network.parser.InstantFromMillisSince1970
import com.evrolor.common.network.parser.InstantFromMillisSince1970TypeAdapter
import com.evrolor.common.network.parser.Iso8601DateTimeTypeAdapter
import com.evrolor.common.network.parser.MillisecondsUnixDateTimeTypeAdapter
import com.evrolor.common.network.parser.RuntimeTypeAdapterFactory
import com.evrolor.image.beans.Element
import com.evrolor.image.beans.ElementTypeAdapter
import com.evrolor.image.interfaces.RemoteImageDisplayable
import com.evrolor.image.interfaces.RemoteImageDisplayableTypeAdapter
import com.evrolor.image.stickers.Emoji
import com.evrolor.image.stickers.EmojiTypeAdapter
import com.evrolor.talretor.beans.EntryMediaContent
import com.evrolor.talretor.beans.FlightContent
import com.evrolor.talretor.beans.ImageContent
import com.evrolor.talretor.beans.MediaContentType
import com.evrolor.talretor.beans.MediaContentTypeAdapter
import com.evrolor.talretor.beans.StampContent
import com.evrolor.talretor.beans.StickerContent
import com.evrolor.talretor.beans.VideoContent
import com.evrolor.talretor.beans.WeatherContent
import com.evrolor.talretor.db.TalretorDatabaseRoom
import com.evrolor.print.beans.ImageOperation
import com.evrolor.print.beans.ImageOperationTypeAdapter
import com.evrolor.print.network.parser.AdyenTypeAdapter
import com.evrolor.print.network.responses.ContentBlock
import com.evrolor.print.network.responses.InfoSectionTypeAdapter
import com.evrolor.print.network.responses.MultimediaItemTypeAdapter
import i50.b_2
import retrofit2.Retrofit
import x8.g0_2
import x8.h0_2
import java.util.concurrent.Executors

class AppModule {

    companion object {
        @JvmStatic
        fun logRoomQuery(sqlQuery: String, bindArgs: List<Any?>) {
            Logger.instance.logWithTag(
                "RoomSqlQuery",
                "SQL Query: $sqlQuery SQL Args: $bindArgs"
            )
        }
    }

    fun getAppName(): String {
        return "talretor"
    }

    /**
     * Hands out the same UploadingPictureStore instance as an ImageElementsHelper, without
     * creating a wrapper.
     */
    fun provideArticleHelper(journalArticleHelper: UploadingPictureStore): ImageElementsHelper {
        return journalArticleHelper
    }

    /**
     * This getter and the similar ones below read string resources on each call, so their values
     * come from the resources built into the app.
     */
    fun getDropboxApiKey(context: Context): String {
        return context.getString(StringIds.dropbox_api_key)
    }

    fun getDropboxApiKeyScheme(context: Context): String {
        return context.getString(StringIds.dropbox_api_key_scheme)
    }

    /**
     * Geocoder(context) returns results in the device's default locale.
     */
    fun provideGeocoder(context: Context): Geocoder {
        return Geocoder(context)
    }

    fun getGoogleClientId(context: Context): String {
        return context.getString(StringIds.google_android_client_id)
    }

    fun getDefaultWebClientId(context: Context): String {
        return context.getString(StringIds.default_web_client_id)
    }

    fun getOneLinkDomain(context: Context): String {
        return context.getString(StringIds.onelink_branded_domain)
    }

    /**
     * provideUserProfile and provideUserProfileAdapter return the same repository object under the
     * same type, so both routes yield a single instance.
     */
    fun provideUserProfile(userProfileRepo: UserProfileRepository): UserProfileSource {
        return userProfileRepo
    }

    fun provideUserProfileAdapter(userProfileRepo: UserProfileRepository): UserProfileSource {
        return userProfileRepo
    }

    /**
     * The name, version string and number are literals written here.
     */
    fun provideBlogAppInfo(): AppInfo {
        return AppInfo(
            "Voyage Blog",
            "10.0.2",
            642
        )
    }

    /**
     * Returns the builder rather than a built Gson, so callers can add settings before create().
     * registerTypeAdapter matches only the exact class, while registerTypeHierarchyAdapter lets
     * every subtype of RemoteImageDisplayable share one adapter. For EntryMediaContent, the
     * "contentType" JSON field selects the subclass, and each subclass is keyed by the string form
     * of its MediaContentType value, for example MediaContentType.VIDEO.value.toString().
     */
    fun createGsonBuilder(): GsonBuilder {
        return GsonBuilder()
            .registerTypeAdapter(
                DateTimeMillis::class.java,
                MillisecondsUnixDateTimeTypeAdapter()
            )
            .registerTypeAdapter(
                b_2::class.java,
                Iso8601DateTimeTypeAdapter()
            )
            .registerTypeAdapter(Emoji::class.java, EmojiTypeAdapter())
            .registerTypeAdapter(
                InstantFromMillisSince1970::class.java,
                InstantFromMillisSince1970TypeAdapter()
            )
            .registerTypeAdapter(Element::class.java, ElementTypeAdapter())
            .registerTypeAdapter(ContentBlock::class.java, InfoSectionTypeAdapter())
            .registerTypeAdapter(
                ContentBlock.MultimediaItem::class.java,
                MultimediaItemTypeAdapter()
            )
            .registerTypeAdapter(
                ImageOperation::class.java,
                ImageOperationTypeAdapter()
            )
            .registerTypeAdapter(
                AdyenTypeAdapter::class.java,
                AdyenTypeAdapter()
            )
            .registerTypeAdapter(
                AndroidColor::class.java,
                AndroidColorTypeAdapter()
            )
            .registerTypeHierarchyAdapter(
                RemoteImageDisplayable::class.java,
                RemoteImageDisplayableTypeAdapter()
            )
            .registerTypeAdapter(
                MediaContentType::class.java,
                MediaContentTypeAdapter()
            )
            .registerTypeAdapter(
                VideoContent.Status2::class.java,
                VideoContent.StatusAdapter()
            )
            .registerTypeAdapterFactory(RuntimeTypeAdapterFactory.of(EntryMediaContent::class.java, "contentType", true).registerSubtype(VideoContent::class.java, MediaContentType.VIDEO.value.toString()).registerSubtype(ImageContent::class.java, MediaContentType.IMAGE.value.toString()).registerSubtype(FlightContent::class.java, MediaContentType.FLIGHT.value.toString()).registerSubtype(WeatherContent::class.java, MediaContentType.WEATHER.value.toString()).registerSubtype(StickerContent::class.java, MediaContentType.STICKER.value.toString()).registerSubtype(StampContent::class.java, MediaContentType.STAMP.value.toString()))
    }

    /**
     * Retrofit builds a proxy that implements TalretorApi from its annotations, using the base URL
     * and converters configured on the given Retrofit.
     */
    fun createTalretorApi(retrofit: Retrofit): TalretorApi {
        return retrofit.create(TalretorApi::class.java)
    }

    /**
     * Each call builds a new database object and a new single-thread executor. The lambda passes
     * its string and list straight to logRoomQuery.
     */
    fun createDatabase(context: Context):TalretorDatabaseRoom{
        // Opens the "talretor.db" file. Every migration in the migrations array is spread into the
        // builder, so each schema version bump needs a matching entry there.
        return g0_2.a(
                context,
                TalretorDatabaseRoom::class.java,
                "talretor.db"
            )
                .c()
                .e()
                .g(
                    h0_2.g_2 { s, list -> logRoomQuery(s, list) },
                    Executors.newSingleThreadExecutor()
                )
                .b(*migrations)
                .d()
    }


    /**
     * The DAO is taken from the database instance passed in.
     */
    fun provideJournalDao(talretorDatabase: TalretorDatabaseRoom): JournalUploadingPictureDao {
        return talretorDatabase.getUploadingPictureDao()
    }

    fun getNotificationManager(context: Context): NotificationManager {
        return context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * Opens the "Session" preferences file in private mode. OnboardingMigrator edits the same file
     * by name, so the two names must stay in step.
     */
    fun getSessionPreferences(app: Application): SharedPreferences {
        return app.getSharedPreferences("Session", Context.MODE_PRIVATE)
    }
}
