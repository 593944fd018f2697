package di;

import analytics.AnalyticsTracker;
import analytics.LogstashHelper;
import android.content.Context;
import app.account.AccountApi;
import app.auth.AuthHelper;
import app.auth.GoogleAuthHelper;
import app.auth.PhotosAuthManager;
import app.di2.AppInfo;
import app.di2.EventHandler;
import app.di2.SessionHeadersInterceptor;
import app.features.TesterFeatureChecker;
import app.gallery.UserProfileRepository;
import app.image.glide.ImageUtil;
import app.image.glide.PictureCache;
import app.media.GooglePhotosHelper;
import app.rennorex.ShakeDebugLauncher;
import app.reminders.AppPrefs;
import app.resources6.StringIds;
import app.share2.PlayServicesChecker;
import app.ui.SessionPrefs;
import com.evrolor.common.CommonConst;
import com.evrolor.common.bean.FeatureFlagsProvider;
import com.evrolor.common.network.ILogstashAPI;
import com.evrolor.talretor.R;
import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.hilt.components.SingletonComponent;
import javax.inject.Named;
import javax.inject.Singleton;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The session side of the graph, as AppModule and the app's binding classes lay it out: the
 * session preferences, the feature flags and the debug-tools launcher (both read from the profile
 * repository), the sign-in helper, the application scope, and the picture loader with the
 * analytics and Google Photos helpers it is built on. The profile repository itself, the logout
 * handler and the trip sync runner come with the journal (JournalModule).
 */
@Module
@InstallIn(SingletonComponent.class)
public abstract class SessionModule {

  /** System property that points the log collector at another address (see README). */
  public static final String LOGSTASH_URL_PROPERTY = "talretor.logstash.url";

  @Binds
  abstract SessionPrefs bindSessionPrefs(AppPrefs appPrefs);

  @Binds
  abstract FeatureFlagsProvider bindFeatureFlagsProvider(UserProfileRepository profileRepository);

  @Binds
  abstract ShakeDebugLauncher bindShakeDebugLauncher(TesterFeatureChecker testerFeatureChecker);

  /** The application's own scope: its jobs outlive screens and one failure does not end it. */
  @Singleton
  @Provides
  static CoroutineScope provideExternalScope() {
    return CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null));
  }

  @Provides
  static PlayServicesChecker providePlayServicesChecker(@ApplicationContext Context context) {
    return new PlayServicesChecker(context);
  }

  @Singleton
  @Provides
  static AuthHelper provideAuthHelper(
      AccountApi accountApi,
      UserProfileRepository profileRepo,
      SessionPrefs sessionPrefs,
      EventHandler logoutManager,
      PlayServicesChecker playServicesChecker,
      CoroutineScope externalScope) {
    return new AuthHelper(
        accountApi,
        profileRepo,
        sessionPrefs,
        logoutManager,
        playServicesChecker,
        externalScope,
        Dispatchers.getDefault());
  }

  /** Google sign-in against the backend, for the web client id of the default_web_client_id setting. */
  @Provides
  static GoogleAuthHelper provideGoogleAuthHelper(
      @ApplicationContext Context context, AccountApi accountApi) {
    return new GoogleAuthHelper(
        context, accountApi, context.getString(StringIds.default_web_client_id));
  }

  /** AppModule.getAppName: the prefix of the app's user agent. */
  @Named("appName")
  @Provides
  static String provideAppName() {
    return CommonConst.APP_TALRETOR;
  }

  /** AppModule.provideBlogAppInfo: the name and version the logs report. */
  @Provides
  static AppInfo provideAppInfo() {
    return new AppInfo("Voyage Blog", "10.0.2", 642);
  }

  /**
   * The log collector's API, on a Retrofit of its own (app/di2/NetworkModule): its address is the
   * talretor.logstash.url property where it is set, else the logstash_base_url setting.
   */
  @Singleton
  @Provides
  static ILogstashAPI provideLogstashApi(@ApplicationContext Context context) {
    String baseUrl =
        System.getProperty(LOGSTASH_URL_PROPERTY, context.getString(R.string.logstash_base_url));
    return new Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(new OkHttpClient.Builder().build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ILogstashAPI.class);
  }

  /** The environment is the build flavour ("prod", as the generated `_prodRelease` names show). */
  @Singleton
  @Provides
  static LogstashHelper provideLogstashHelper(
      @ApplicationContext Context context,
      ILogstashAPI api,
      UserProfileRepository userRepo,
      CoroutineScope externalScope,
      AppInfo appInfo) {
    return new LogstashHelper(
        context,
        api,
        userRepo,
        SessionHeadersInterceptor.APP_NAME,
        "prod",
        externalScope,
        Dispatchers.getDefault(),
        appInfo);
  }

  @Singleton
  @Provides
  static AnalyticsTracker provideAnalyticsTracker(
      @ApplicationContext Context context, LogstashHelper logstashHelper) {
    return new AnalyticsTracker(context, logstashHelper);
  }

  /** AppModule.getGoogleClientId: the OAuth client id of the google_android_client_id setting. */
  @Singleton
  @Provides
  static PhotosAuthManager providePhotosAuthManager(
      @ApplicationContext Context context,
      UserProfileRepository profileRepo,
      CoroutineScope externalScope) {
    return new PhotosAuthManager(
        context,
        context.getString(StringIds.google_android_client_id),
        profileRepo,
        externalScope,
        Dispatchers.getIO(),
        Dispatchers.getMain());
  }

  @Singleton
  @Provides
  static GooglePhotosHelper provideGooglePhotosHelper(PhotosAuthManager photosAuthManager) {
    return new GooglePhotosHelper(photosAuthManager);
  }

  /** The picture cache and loader work against the app's own API (the unqualified base URL). */
  @Singleton
  @Provides
  static PictureCache providePictureCache(
      @ApplicationContext Context context, String baseInternalApiUrl) {
    return new PictureCache(context, baseInternalApiUrl);
  }

  @Singleton
  @Provides
  static ImageUtil provideImageUtil(
      @ApplicationContext Context context,
      String baseInternalApiUrl,
      PictureCache pictureCache,
      AnalyticsTracker loggingHelper,
      GooglePhotosHelper googlePhotosHelper) {
    return new ImageUtil(
        context, baseInternalApiUrl, pictureCache, loggingHelper, googlePhotosHelper);
  }
}
