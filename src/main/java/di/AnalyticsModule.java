package di;

import analytics.EventTracker;
import analytics.TrackingHelper;
import android.app.Application;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.Multibinds;
import java.util.Set;
import javax.inject.Singleton;

/**
 * The one EventTracker of the application: TrackingHelper, which hands every event to the tracker
 * listeners contributed to the set (none until their parts are built).
 */
@Module
@InstallIn(SingletonComponent.class)
public abstract class AnalyticsModule {

  @Multibinds
  abstract Set<TrackingHelper.TrackerListener> trackerListeners();

  @Singleton
  @Provides
  static EventTracker provideEventTracker(
      Application application, Set<TrackingHelper.TrackerListener> trackers) {
    return new TrackingHelper(application, trackers);
  }
}
