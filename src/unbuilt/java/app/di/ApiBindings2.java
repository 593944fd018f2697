/*
 * Like ApiBindings, but it calls AppModule.provideUserProfile with the repository and passes the
 * result through d00.d_2.d.
 */
package app.di;

import app.gallery.UserProfileProvider;
import app.profile2.UserProfileRepository;

public abstract class ApiBindings2 implements d00.e_2 {
    public static UserProfileProvider provideUserProfile(AppModule appModule, UserProfileRepository localRepository) {
        return (UserProfileProvider) d00.d_2.d(appModule.provideUserProfile(localRepository));
    }
}
