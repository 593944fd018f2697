/*
 * Static setters that each store one dependency in a UserListFragment field: a
 * CollaboratePremiumHelper in collaborateHelper, an ImageUtil in imageUtil and a
 * UserProfileRepository in userProfileRepo, whatever the parameter names say.
 */
package app.userlist;

import com.evrolor.talretor.ui.userlist.UserListFragment;

import app.image.glide.ImageUtil;
import app.journal.CollaboratePremiumHelper;
import app.profile2.UserProfileRepository;

public abstract class UserListFragmentMembersInjector {

    public static void injectAdapter(UserListFragment instance, CollaboratePremiumHelper adapter) {
        instance.collaborateHelper = adapter;
    }

    public static void injectPresenter(UserListFragment instance, ImageUtil presenter) {
        instance.imageUtil = presenter;
    }

    public static void injectNavigator(UserListFragment instance, UserProfileRepository navigator) {
        instance.userProfileRepo = navigator;
    }
}
