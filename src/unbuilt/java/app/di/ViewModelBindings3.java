/*
 * Static provider that builds the TripRepository by handing the API client, the Room database, the
 * user profile repository and the trip helper to RepositoryModule.provideTripRepo, in that order.
 */
package app.di;

import app.journal.TripHelper;
import app.network.api.TalretorApi;
import app.profile2.TripRepository;
import app.profile2.UserProfileRepository;

import com.evrolor.talretor.db.TalretorDatabaseRoom;

public abstract class ViewModelBindings3 implements d00.e_2 {
    public static TripRepository provideTripRepository(RepositoryModule repositoryModule,
                                 TalretorApi talretorApi, TalretorDatabaseRoom talretorDatabaseRoom,
                                 UserProfileRepository userProfileRepository, TripHelper tripHelper
    ) {

        // The built repository passes through d00.d_2.d before it is cast to TripRepository.
        return (TripRepository) d00.d_2.d(repositoryModule.provideTripRepo(talretorApi, talretorDatabaseRoom, userProfileRepository, tripHelper));
    }
}
