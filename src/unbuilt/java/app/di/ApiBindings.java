/*
 * Static provider that asks AppModule.provideUserProfileAdapter to build a UserProfileProvider
 * from the given repository, passes the result through d00.d_2.d, then casts it.
 */
package app.di;

import app.gallery.UserProfileProvider;
import app.profile2.UserProfileRepository;

public abstract class ApiBindings implements d00.e_2 {
    public static UserProfileProvider provideUserProfileAdapter(AppModule appModule, UserProfileRepository localRepository) {
        return (UserProfileProvider) d00.d_2.d(appModule.provideUserProfileAdapter(localRepository));
    }
}
