package app.imageedit;

import com.evrolor.image.ui.PhotoBrowserFragment;

import app.gallery.UserProfileRepository;

/**
 * A static setter that puts a UserProfileRepository into the userProfileRepository field of a
 * PhotoBrowserFragment.
 */
public abstract class EditorViewBinder {
    public static void setPresenter(PhotoBrowserFragment fragment, UserProfileRepository userProfileRepository) {
        fragment.userProfileRepository = userProfileRepository;
    }
}
