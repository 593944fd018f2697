/*
 * Builds the main backend client for the singleton graph. The base URL from AppConfig, an OkHttp
 * builder carrying the session-header interceptor, and a Gson builder with the app's custom
 * adapters all feed provideRetrofit, which yields one Retrofit per component. The API interface
 * providers then ask that single Retrofit for their proxies, so they share its endpoint, client
 * and codec. The builder providers are unscoped, so each injection receives a fresh builder; only
 * the Retrofit and the interfaces built from it are cached.
 */
package di;

import android.content.Context;
import app.account.AccountApi;
import app.di2.ApiInterceptor;
import app.di2.NetworkFactory;
import app.di2.SessionHeadersInterceptor;
import app.di2.RetrofitProvider;
import app.network.api.TalretorApi;
import app.ui.AppConfig;
import app.ui.BaseUrlProvider;
import com.evrolor.auth.network.IAuthAPI;
import com.evrolor.common.network.ICommonAPI;
import com.evrolor.image.beans.Element;
import com.evrolor.image.beans.ElementTypeAdapter;
import com.evrolor.image.interfaces.RemoteImageDisplayable;
import com.evrolor.image.interfaces.RemoteImageDisplayableTypeAdapter;
import com.evrolor.image.stickers.Emoji;
import com.evrolor.image.stickers.EmojiTypeAdapter;
import com.evrolor.common.network.AndroidColor;
import com.evrolor.common.network.AndroidColorTypeAdapter;
import com.evrolor.common.network.parser.DateTimeMillis;
import com.evrolor.common.network.parser.InstantFromMillisSince1970;
import com.evrolor.common.network.parser.InstantFromMillisSince1970TypeAdapter;
import com.evrolor.common.network.parser.Iso8601DateTimeTypeAdapter;
import com.evrolor.common.network.parser.MillisecondsUnixDateTimeTypeAdapter;
import com.evrolor.common.network.parser.RuntimeTypeAdapterFactory;
import com.evrolor.print.beans.ImageOperation;
import com.evrolor.print.beans.ImageOperationTypeAdapter;
import com.evrolor.print.network.responses.ContentBlock;
import com.evrolor.print.network.responses.InfoSectionTypeAdapter;
import com.evrolor.print.network.responses.MultimediaItemTypeAdapter;
import com.evrolor.talretor.beans.EntryMediaContent;
import com.evrolor.talretor.beans.FlightContent;
import com.evrolor.talretor.beans.ImageContent;
import com.evrolor.talretor.beans.MediaContentType;
import com.evrolor.talretor.beans.MediaContentTypeAdapter;
import com.evrolor.talretor.beans.StampContent;
import com.evrolor.talretor.beans.StickerContent;
import com.evrolor.talretor.beans.VideoContent;
import com.evrolor.talretor.beans.WeatherContent;
import com.google.gson.GsonBuilder;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.hilt.components.SingletonComponent;
import javax.inject.Singleton;
import okhttp3.OkHttpClient;
import org.joda.time.DateTime;
import retrofit2.Retrofit;

/**
 * The app's own backend for the graph: its address (the unqualified String that screens inject as
 * the internal API URL), the OkHttp client and Gson codec, the one Retrofit built from them, and the
 * API interfaces Retrofit creates from it.
 */
@Module
@InstallIn(SingletonComponent.class)
public final class ApiModule {

  /**
   * This binding is unqualified, so any plain String injected in the singleton graph resolves to
   * this value, including the Retrofit endpoint here and the picture cache and loader URL. A
   * second unqualified String binding would be a duplicate binding.
   */
  @Provides
  static String provideBaseUrl(AppConfig appConfig) {
    return BaseUrlProvider.provideBaseUrl(appConfig);
  }

  /** The session cookie, User-Agent and language headers of every call. */
  @Provides
  static ApiInterceptor provideApiInterceptor(SessionHeadersInterceptor interceptor) {
    // Exposes the concrete interceptor under the ApiInterceptor type that provideClientBuilder
    // asks for, with no new object made.
    return interceptor;
  }

  @Provides
  static OkHttpClient.Builder provideClientBuilder(
      NetworkFactory factory, @ApplicationContext Context context, ApiInterceptor interceptor) {
    // Unscoped, so each call asks the factory for a new builder, and the one Retrofit consumes
    // gets its own instance.
    return factory.createClientBuilder(context, interceptor);
  }

  /**
   * The codec of AppModule.createGsonBuilder, with its type adapters.
   */
  @Provides
  static GsonBuilder provideGsonBuilder() {
    // Adapters added with registerTypeAdapter apply only to the exact class named.
    // RemoteImageDisplayable uses registerTypeHierarchyAdapter so that its implementations are
    // covered too. EntryMediaContent is polymorphic: the factory reads the contentType field and
    // picks the subclass whose label equals the string form of the matching MediaContentType
    // value. For example, the label built from MediaContentType.STAMP.getValue() selects
    // StampContent.
    return new GsonBuilder()
        .registerTypeAdapter(DateTimeMillis.class, new MillisecondsUnixDateTimeTypeAdapter())
        .registerTypeAdapter(DateTime.class, new Iso8601DateTimeTypeAdapter())
        .registerTypeAdapter(Emoji.class, new EmojiTypeAdapter())
        .registerTypeAdapter(
            InstantFromMillisSince1970.class, new InstantFromMillisSince1970TypeAdapter())
        .registerTypeAdapter(Element.class, new ElementTypeAdapter())
        .registerTypeAdapter(ContentBlock.class, new InfoSectionTypeAdapter())
        .registerTypeAdapter(ContentBlock.MultimediaItem.class, new MultimediaItemTypeAdapter())
        .registerTypeAdapter(ImageOperation.class, new ImageOperationTypeAdapter())
        .registerTypeAdapter(AndroidColor.class, new AndroidColorTypeAdapter())
        .registerTypeAdapter(MediaContentType.class, new MediaContentTypeAdapter())
        .registerTypeAdapter(VideoContent.Status2.class, new VideoContent.StatusAdapter())
        .registerTypeAdapterFactory(
            RuntimeTypeAdapterFactory.of(EntryMediaContent.class, "contentType", true)
                .registerSubtype(VideoContent.class, String.valueOf(MediaContentType.VIDEO.getValue()))
                .registerSubtype(ImageContent.class, String.valueOf(MediaContentType.IMAGE.getValue()))
                .registerSubtype(FlightContent.class, String.valueOf(MediaContentType.FLIGHT.getValue()))
                .registerSubtype(WeatherContent.class, String.valueOf(MediaContentType.WEATHER.getValue()))
                .registerSubtype(StickerContent.class, String.valueOf(MediaContentType.STICKER.getValue()))
                .registerSubtype(StampContent.class, String.valueOf(MediaContentType.STAMP.getValue())))
        .registerTypeHierarchyAdapter(
            RemoteImageDisplayable.class, new RemoteImageDisplayableTypeAdapter());
  }

  @Singleton
  @Provides
  static Retrofit provideRetrofit(
      NetworkFactory factory,
      @ApplicationContext Context context,
      OkHttpClient.Builder clientBuilder,
      GsonBuilder codecBuilder,
      String mainAPIEndpoint) {
    // Singleton, so the app holds one Retrofit. Its endpoint is the unqualified String from
    // provideBaseUrl, and it takes the fresh client and Gson builders above.
    return RetrofitProvider.provideRetrofit(
        factory, context, clientBuilder, codecBuilder, mainAPIEndpoint);
  }

  @Singleton
  @Provides
  static ICommonAPI provideCommonApi(Retrofit retrofit) {
    // Cached, so every injection of ICommonAPI shares one proxy instead of getting a new one from
    // retrofit.create each time. The same holds for the three interfaces below.
    return retrofit.create(ICommonAPI.class);
  }

  @Singleton
  @Provides
  static IAuthAPI provideAuthApi(Retrofit retrofit) {
    return retrofit.create(IAuthAPI.class);
  }

  @Singleton
  @Provides
  static AccountApi provideAccountApi(Retrofit retrofit) {
    return retrofit.create(AccountApi.class);
  }

  @Singleton
  @Provides
  static TalretorApi provideTalretorApi(Retrofit retrofit) {
    return retrofit.create(TalretorApi.class);
  }
}
