/*
 * Writes a UserProfileRepository straight into an EmptyTestActivity's field, storing the argument
 * as given, null included.
 */
package emptytest;

import com.evrolor.talretor.ui.launch.EmptyTestActivity;

import repository.UserProfileRepository;

public abstract class EmptyTestActivityMembers {
    public static void injectUserProfileRepository(EmptyTestActivity emptyTestActivity,
                                              UserProfileRepository userProfileRepository) {
        emptyTestActivity.userProfileRepository = userProfileRepository;
    }
}
