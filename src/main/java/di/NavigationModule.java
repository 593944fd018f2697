package di;

import app.journal.AppNavigator;
import app.journal.UploadingPictureStore;
import app.remoteimage.ImageElementsHelper;
import com.evrolor.common.helpers.IntentHelper;
import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/**
 * The app's navigator behind the common IntentHelper, and the picture upload store behind
 * ImageElementsHelper (AppModule.provideArticleHelper).
 */
@Module
@InstallIn(SingletonComponent.class)
public abstract class NavigationModule {

  @Binds
  abstract IntentHelper bindIntentHelper(AppNavigator appNavigator);

  @Binds
  abstract ImageElementsHelper bindArticleHelper(UploadingPictureStore journalArticleHelper);
}
