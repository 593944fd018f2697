package di;

import analytics.AnalyticsTracker;
import analytics.EventTracker;
import android.content.Context;
import android.content.SharedPreferences;
import app.core.AuthHandler;
import app.core.PushHandler;
import app.core.ServiceBridge;
import app.core.SessionController;
import app.core.ShopBannerProvider;
import app.di.LogoutRunner;
import app.di2.AppInfo;
import app.di2.DeepLinkLauncher;
import app.di2.EventHandler;
import app.di2.IterableJwtProvider;
import app.di2.ServiceRunner;
import app.image.glide.ImageUtil;
import app.journal.CollaboratePremiumHelper;
import app.journal.EntryHelper;
import app.journal.TripHelper;
import app.network.api.TalretorApi;
import app.orders.AdyenSessionController;
import app.profile2.TripRepository;
import app.profile2.UserProfileRepository;
import app.reminder.SyncService;
import app.reminder.TripsSyncAdapter;
import app.reminders.AppPrefs;
import app.session.SessionStore;
import app.share2.SupportHelper;
import app.ui.ActivityMonitor;
import app.ui.SessionPrefs;
import com.evrolor.common.bean.FeatureFlagsProvider;
import com.evrolor.common.helpers.IntentHelper;
import com.evrolor.common.network.ICommonAPI;
import com.evrolor.common.utils.CommonSPManager;
import com.evrolor.talretor.db.TalretorDatabaseRoom;
import com.evrolor.talretor.helpers.JournalImageUpload;
import dagger.Binds;
import dagger.Lazy;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.hilt.components.SingletonComponent;
import javax.inject.Provider;
import javax.inject.Singleton;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

/**
 * The journal's side of the session graph: the profile repository (the one the whole app reads
 * as app.gallery.UserProfileRepository), the session store it keeps the user in, the logout
 * handler and the trip sync runner the repository starts on resume. It joins SingletonC's modules
 * when the journal comes into the build.
 */
@Module
@InstallIn(SingletonComponent.class)
public abstract class JournalModule {

  @Binds
  abstract app.gallery.UserProfileRepository bindUserProfileRepository(
      UserProfileRepository userProfileRepository);

  @Binds
  abstract EventHandler bindLogoutManager(LogoutRunner logoutRunner);

  @Binds
  abstract ServiceRunner bindServiceRunner(TripsSyncAdapter tripsSyncAdapter);

  /**
   * AppModule.getSessionPreferences: the "Session" file, which OnboardingMigrator also edits by
   * name. The second store is meant to be encrypted; androidx.security is not served here, so it
   * is a private preferences file of its own.
   */
  @Singleton
  @Provides
  static SessionStore provideSessionStore(@ApplicationContext Context context) {
    SharedPreferences session = context.getSharedPreferences(CommonSPManager.PREFS_NAME, Context.MODE_PRIVATE);
    Lazy<SharedPreferences> secure =
        () -> context.getSharedPreferences("SessionSecure", Context.MODE_PRIVATE);
    return new SessionStore(session, secure);
  }

  @Singleton
  @Provides
  static UserProfileRepository provideUserProfileRepository(
      TalretorApi talretorApi,
      ICommonAPI commonApi,
      SessionStore sessionStore,
      Provider<EventTracker> trackingHelper,
      SessionPrefs sessionPrefs,
      Provider<CollaboratePremiumHelper> collaborateHelper,
      ServiceBridge iterableHelper,
      Provider<app.auth.AuthHelper> authHelper,
      CoroutineScope externalScope,
      Provider<ServiceRunner> serviceRunner,
      TalretorDatabaseRoom talretorDatabaseRoom) {
    return new UserProfileRepository(
        talretorApi,
        commonApi,
        sessionStore,
        trackingHelper,
        sessionPrefs,
        collaborateHelper,
        iterableHelper,
        authHelper,
        externalScope,
        Dispatchers.getDefault(),
        Dispatchers.getIO(),
        serviceRunner,
        talretorDatabaseRoom);
  }

  /**
   * The Iterable helper (app.core.AuthHandler): global actions open through the navigator
   * (DeepLinkLauncher), and its JWT is the signed-in user's, fetched from the backend.
   */
  @Singleton
  @Provides
  static ServiceBridge provideIterableHelper(
      Lazy<ActivityMonitor> activityMonitor,
      Lazy<IntentHelper> intentHelper,
      ICommonAPI commonApi,
      Lazy<app.gallery.UserProfileRepository> userProfileRepository) {
    return new AuthHandler(
        new DeepLinkLauncher(activityMonitor, intentHelper),
        new IterableJwtProvider(commonApi, userProfileRepository));
  }

  /**
   * The shop's Iterable banners, read from the Iterable helper above (an AuthHandler, the only
   * ServiceBridge there is).
   */
  @Singleton
  @Provides
  static SessionController provideIterableShopBannerRepository(ServiceBridge iterableHelper) {
    return new ShopBannerProvider((AuthHandler) iterableHelper);
  }

  /** The push handler the messaging service asks first: the Iterable helper above. */
  @Provides
  static PushHandler providePushHandler(ServiceBridge iterableHelper) {
    return (AuthHandler) iterableHelper;
  }

  @Provides
  static SupportHelper provideSupportHelper(
      app.gallery.UserProfileRepository profileRepository, AppInfo appInfo) {
    return new SupportHelper(profileRepository, appInfo);
  }

  @Provides
  static CollaboratePremiumHelper provideCollaboratePremiumHelper(
      SessionPrefs sessionPrefs,
      UserProfileRepository userProfileRepository,
      FeatureFlagsProvider featureFlagsProvider,
      EventTracker trackingHelper) {
    return new CollaboratePremiumHelper(
        sessionPrefs, userProfileRepository, featureFlagsProvider, trackingHelper);
  }

  @Provides
  static LogoutRunner provideLogoutRunner(
      @ApplicationContext Context context,
      UserProfileRepository userProfileRepository,
      ImageUtil imageUtil,
      TalretorDatabaseRoom databaseRoom,
      AdyenSessionController currentOrderCacheProvider) {
    return new LogoutRunner(
        context, userProfileRepository, imageUtil, databaseRoom, currentOrderCacheProvider);
  }

  @Provides
  static TripsSyncAdapter provideTripsSyncAdapter(SyncService syncService) {
    return new TripsSyncAdapter(syncService);
  }

  @Singleton
  @Provides
  static SyncService provideSyncService(
      @ApplicationContext Context context,
      TalretorApi talretorApi,
      AppPrefs spManager,
      JournalImageUpload journalImageUpload,
      EntryHelper entryHelper,
      UserProfileRepository userProfileRepo,
      TripRepository tripRepository,
      TripHelper tripHelper,
      TalretorDatabaseRoom talretorDatabaseRoom,
      CoroutineScope externalScope,
      AnalyticsTracker loggingHelper) {
    return new SyncService(
        context,
        talretorApi,
        spManager,
        journalImageUpload,
        entryHelper,
        userProfileRepo,
        tripRepository,
        tripHelper,
        talretorDatabaseRoom,
        externalScope,
        Dispatchers.getIO(),
        loggingHelper);
  }
}
