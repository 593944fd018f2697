/*
 * Builds repository implementations and returns them as their interfaces. These are a new
 * LocalRepositoryImpl, a SystemImageRepositoryImpl over the image queries and session prefs, and a
 * TripRepository2 wired to the API, the trip media DAO, the profile repository, both helpers and
 * the app prefs. Every call makes a new instance.
 */
package app.di

import app.data.image.SmartImageQueries
import app.journal.EntryHelper
import app.journal.TripHelper
import app.network.api.TalretorApi
import app.profile2.LocalRepository
import app.profile2.LocalRepositoryImpl
import app.profile2.SuggestionRepository
import app.profile2.SystemImageRepositoryImpl
import app.profile2.TripRepository
import app.profile2.TripRepository2
import app.profile2.UserProfileRepository
import app.reminders.AppPrefs
import app.ui.SessionPrefs
import com.evrolor.talretor.db.TalretorDatabaseRoom

class RepositoryModule {

    fun provideLocalRepo(): LocalRepository {
        return LocalRepositoryImpl()
    }

    fun provideSystemImageRepo(systemImageDao: SmartImageQueries, commonSPManager: SessionPrefs): SuggestionRepository {
        return SystemImageRepositoryImpl(systemImageDao, commonSPManager)
    }

    fun provideTripRepo(talretorApi: TalretorApi, talretorDatabaseRoom: TalretorDatabaseRoom, userRepository: UserProfileRepository, tripHelper: TripHelper, entryHelper: EntryHelper, spManager: AppPrefs): TripRepository {
        // Only the database's tripMediaDao is passed in, not the whole database.
        return TripRepository2(talretorApi, talretorDatabaseRoom.tripMediaDao, userRepository, tripHelper, entryHelper, spManager)
    }
}
