package di;

import android.app.Application;
import app.di2.CompletionCallback;
import app.emoji.EmojiCompatInitializer;
import app.image.glide.ImageUtil;
import app.images.ImageCacheInit;
import app.reminders.NotificationChannels;
import app.startup2.ActivityMonitorInit;
import app.startup2.ApplicationContextHolder;
import app.ui.ActivityMonitor;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.IntoSet;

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
    return new ActivityMonitorInit(application, activityMonitor);
  }

  @IntoSet
  @Provides
  static CompletionCallback provideEmojiCompatInitializer(Application application) {
    return new EmojiCompatInitializer(application);
  }

  @IntoSet
  @Provides
  static CompletionCallback provideImageCacheInit(ImageUtil imageUtil) {
    return new ImageCacheInit(imageUtil);
  }
}
