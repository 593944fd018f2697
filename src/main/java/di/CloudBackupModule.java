package di;

import analytics.AnalyticsTracker;
import android.content.Context;
import app.resources6.StringIds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.hilt.components.SingletonComponent;
import ui.injection.DropboxAuthHelper;
import ui.injection.GoogleAuthHelper;

/**
 * The cloud backup sign-ins: Dropbox with the app key and redirect scheme of its settings
 * (AppModule.getDropboxApiKey, getDropboxApiKeyScheme), Google Drive with the Android client id
 * (AppModule.getGoogleClientId).
 */
@Module
@InstallIn(SingletonComponent.class)
public final class CloudBackupModule {

  @Provides
  static DropboxAuthHelper provideDropboxAuthHelper(
      @ApplicationContext Context context, AnalyticsTracker loggingHelper) {
    return new DropboxAuthHelper(
        context,
        context.getString(StringIds.dropbox_api_key),
        context.getString(StringIds.dropbox_api_key_scheme),
        loggingHelper);
  }

  @Provides
  static GoogleAuthHelper provideDriveAuthHelper(
      @ApplicationContext Context context, AnalyticsTracker loggingHelper) {
    return new GoogleAuthHelper(
        context, context.getString(StringIds.google_android_client_id), loggingHelper);
  }
}
