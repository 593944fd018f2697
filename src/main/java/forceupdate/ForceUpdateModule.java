package forceupdate;

import android.app.Application;

import analytics.AnalyticsTracker;
import app.di2.CompletionCallback;
import app.forceupdate.data.ForceUpdateInteractor;
import app.update.UpdateApi;
import com.evrolor.update.ForceUpdateChecker;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.IntoSet;
import javax.inject.Singleton;
import retrofit2.Retrofit;

/**
 * The backend's version check, the repository over it, and the checker that Initializers
 * registers at start, which opens the force update screen when the check requires it.
 */
@Module
@InstallIn(SingletonComponent.class)
public final class ForceUpdateModule {

  @Singleton
  @Provides
  static UpdateApi provideUpdateApi(Retrofit retrofit) {
    return retrofit.create(UpdateApi.class);
  }

  @Singleton
  @Provides
  static ForceUpdateRepository provideForceUpdateRepository(UpdateApi updateApi) {
    return new ForceUpdateInteractor(updateApi);
  }

  @IntoSet
  @Provides
  static CompletionCallback provideForceUpdateChecker(
      AnalyticsTracker loggingHelper, Application application, ForceUpdateRepository repository) {
    ForceUpdateChecker checker = new ForceUpdateChecker(loggingHelper, application);
    checker.setRepository(repository);
    return checker;
  }
}
