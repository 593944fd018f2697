/*
 * Each @IntoSet method adds one CompletionCallback to the Set that Initializers receives, and
 * Initializers.initialize calls notifyDone on each of them. The methods are unscoped, so the
 * callbacks are built anew whenever that set is injected. Building them also builds their
 * dependencies, such as the profile repository, the Iterable helper and the image loader
 * singletons.
 */
package di;

import android.app.Application;
import app.di2.CompletionCallback;
import analytics.EventTracker;
import app.core.ServiceBridge;
import app.emoji.EmojiCompatInitializer;
import app.image.glide.ImageUtil;
import app.images.ImageCacheInit;
import app.reminders.NotificationChannels;
import app.resources6.StringIds;
import app.startup2.ActivityMonitorInit;
import app.startup2.AmplitudeInit;
import app.startup2.AppsFlyerInit;
import app.startup2.ApplicationContextHolder;
import app.startup2.DeviceLanguageTracker;
import app.startup2.ImageLoaderInit;
import app.startup2.IterableInit;
import app.startup2.RemoteConfigInit;
import app.startup2.SdkInit;
import app.ui.ActivityMonitor;
import app.ui.SessionPrefs;
import com.evrolor.common.helpers.IntentHelper;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.IntoSet;
import javax.inject.Named;
import javax.inject.Provider;

/**
 * Contributes the startup tasks that Initializers runs when the application is created; the
 * application context is held first, so the later tasks may read it.
 */
@Module
@InstallIn(SingletonComponent.class)
public final class StartupModule {

  @IntoSet
  @Provides
  static CompletionCallback provideApplicationContextHolder(Application application) {
    return new ApplicationContextHolder(application);
  }

  @IntoSet
  @Provides
  static CompletionCallback provideNotificationChannels(Application application) {
    return new NotificationChannels(application);
  }

  @IntoSet
  @Provides
  static CompletionCallback provideActivityMonitorInit(
      Application application, ActivityMonitor activityMonitor) {
    // Takes the ActivityMonitor binding that JournalModule's deep-link launcher also reads.
    return new ActivityMonitorInit(application, activityMonitor);
  }

  @IntoSet
  @Provides
  static CompletionCallback provideEmojiCompatInitializer(Application application) {
    return new EmojiCompatInitializer(application);
  }

  @IntoSet
  @Provides
  static CompletionCallback provideSdkInit(Application application) {
    return new SdkInit(application);
  }

  @IntoSet
  @Provides
  static CompletionCallback provideImageLoaderInit(Application application) {
    return new ImageLoaderInit(application);
  }

  @IntoSet
  @Provides
  static CompletionCallback provideRemoteConfigInit() {
    return new RemoteConfigInit();
  }

  @IntoSet
  @Provides
  static CompletionCallback provideAmplitudeInit(
      Application application, @Named("appName") String appUserAgentPrefix) {
    // The user-agent prefix is the @Named("appName") string that SessionModule provides.
    return new AmplitudeInit(application, appUserAgentPrefix);
  }

  @IntoSet
  @Provides
  static CompletionCallback provideAppsFlyerInit(
      Application application, Provider<IntentHelper> intentHelper) {
    // IntentHelper comes through a Provider, so the navigator is only built when the callback
    // calls get(). The OneLink domain is read from resources when this callback is constructed.
    return new AppsFlyerInit(
        application, application.getString(StringIds.onelink_branded_domain), intentHelper);
  }

  @IntoSet
  @Provides
  static CompletionCallback provideIterableInit(
      Application application,
      ServiceBridge iterableHelper,
      app.gallery.UserProfileRepository userProfileRepo) {
    // Gets the ServiceBridge singleton, the AuthHandler that JournalModule builds, together with
    // the profile repository that its JWT provider reads.
    return new IterableInit(application, iterableHelper, userProfileRepo);
  }

  @IntoSet
  @Provides
  static CompletionCallback provideDeviceLanguageTracker(
      EventTracker trackingHelper, SessionPrefs commonSpManager) {
    // SessionPrefs here resolves to AppPrefs through SessionModule's binding.
    return new DeviceLanguageTracker(trackingHelper, commonSpManager);
  }

  @IntoSet
  @Provides
  static CompletionCallback provideImageCacheInit(ImageUtil imageUtil) {
    // ImageUtil is a singleton, so this callback works on the same instance the rest of the app
    // loads pictures with.
    return new ImageCacheInit(imageUtil);
  }
}
