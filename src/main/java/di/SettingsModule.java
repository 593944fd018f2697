package di;

import android.app.Application;
import app.journal.PhotoUploader;
import app.share2.ImageUploader;
import com.evrolor.talretor.helpers.JournalImageUpload;
import com.evrolor.image.stickers.ExternalScope;
import com.evrolor.image.stickers.IoDispatcher;
import com.evrolor.image.stickers.MainDispatcher;
import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

/**
 * What the settings screen is built on besides the session: the photo uploader behind
 * ImageUploader (its image API comes from app.imaging.AppModule), the main and IO dispatchers (app/di2's
 * MainDispatcherProvider and IoDispatcherProvider), and the application scope under the
 * ExternalScope qualifier the views use.
 */
@Module
@InstallIn(SingletonComponent.class)
public abstract class SettingsModule {

  @Binds
  abstract ImageUploader bindImageUploader(PhotoUploader photoUploader);

  @Binds
  abstract app.remoteimage.ImageUploader bindUploadQueue(JournalImageUpload journalImageUpload);

  @MainDispatcher
  @Provides
  static CoroutineDispatcher provideMainDispatcher() {
    return Dispatchers.getMain();
  }

  @IoDispatcher
  @Provides
  static CoroutineDispatcher provideIoDispatcher() {
    return Dispatchers.getIO();
  }

  @ExternalScope
  @Provides
  static CoroutineScope provideExternalScope(CoroutineScope externalScope) {
    return externalScope;
  }
}
