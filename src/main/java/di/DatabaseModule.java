package di;

import android.content.Context;
import app.journal.EntryHelper;
import app.journal.TripHelper;
import app.network.api.TalretorApi;
import app.profile2.LocalRepository;
import app.profile2.LocalRepositoryImpl;
import app.profile2.SuggestionRepository;
import app.profile2.SystemImageRepositoryImpl;
import app.profile2.TripRepository;
import app.profile2.TripRepository2;
import app.profile2.UserProfileRepository;
import app.reminders.AppPrefs;
import app.talretor.db.DatabaseMigrationsKtKt;
import app.talretor.db.JournalUploadingPictureDao;
import app.data.image.SmartImageQueries;
import app.ui.SessionPrefs;
import app.ui.Logger;
import androidx.room.Room;
import com.evrolor.talretor.db.TalretorDatabaseRoom;
import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.hilt.components.SingletonComponent;
import java.util.concurrent.Executors;
import javax.inject.Singleton;

/**
 * The journal's Room database and what is read from it, as AppModule (createDatabase,
 * provideJournalDao) and RepositoryModule (provideTripRepo, provideLocalRepo) lay them out. The
 * trip repository is one TripRepository2, which some callers take by its class
 * (GetLocalTripItemsUseCase) and the rest by TripRepository. The entry suggestions come from the
 * system image queries (RepositoryModule.provideSystemImageRepo), one live list for the app.
 */
@Module
@InstallIn(SingletonComponent.class)
public abstract class DatabaseModule {

  /**
   * AppModule.createDatabase: the "talretor.db" file, every migration of migrations(), each query
   * logged through AppModule.logRoomQuery's tag.
   */
  @Singleton
  @Provides
  static TalretorDatabaseRoom provideDatabase(@ApplicationContext Context context) {
    return Room.databaseBuilder(context, TalretorDatabaseRoom.class, "talretor.db")
        .allowMainThreadQueries()
        .fallbackToDestructiveMigration()
        .setQueryCallback(
            (sqlQuery, bindArgs) ->
                Logger.INSTANCE.logWithTag(
                    "RoomSqlQuery", "SQL Query: " + sqlQuery + " SQL Args: " + bindArgs),
            Executors.newSingleThreadExecutor())
        .addMigrations(DatabaseMigrationsKtKt.migrations())
        .build();
  }

  @Provides
  static JournalUploadingPictureDao provideJournalDao(TalretorDatabaseRoom talretorDatabase) {
    return talretorDatabase.getUploadingPictureDao();
  }

  @Binds
  abstract TripRepository bindTripRepository(TripRepository2 tripRepository);

  /** One repository for the app: it publishes every local change to its observers. */
  @Singleton
  @Provides
  static TripRepository2 provideTripRepo(
      TalretorApi talretorApi,
      TalretorDatabaseRoom talretorDatabaseRoom,
      UserProfileRepository userRepository,
      TripHelper tripHelper,
      EntryHelper entryHelper,
      AppPrefs spManager) {
    return new TripRepository2(
        talretorApi, talretorDatabaseRoom.getTripMediaDao(), userRepository, tripHelper, entryHelper, spManager);
  }

  @Provides
  static LocalRepository provideLocalRepo() {
    return new LocalRepositoryImpl();
  }

  @Singleton
  @Provides
  static SuggestionRepository provideSystemImageRepo(
      SmartImageQueries systemImageDao, SessionPrefs commonSPManager) {
    return new SystemImageRepositoryImpl(systemImageDao, commonSPManager);
  }
}
