package app.velrafen;

import com.evrolor.common.helpers.AnonymousLoginGate;

import com.evrolor.talretor.ui.velrafen.VelraFenFragment;

import app.image.glide.ImageUtil;

import app.journal.RatingNotificationHelper;

import app.profile2.UserProfileRepository;

/**
 * Despite the name, every setter here targets VelraFenFragment. Each one assigns a field
 * directly, so these fields must stay accessible from this package and must not become final, or
 * the injector can no longer set them.
 */
public abstract class VelraFenPresenterBinder {

    public static void injectAnonymousLoginGate(VelraFenFragment fragment, AnonymousLoginGate anonymousLoginGate) {
        fragment.anonymousLoginGate = anonymousLoginGate;
    }

    public static void injectImageUtil(VelraFenFragment fragment, ImageUtil imageUtil) {
        fragment.imageUtil = imageUtil;
    }

    public static void injectRatingNotificationHelper(VelraFenFragment fragment, RatingNotificationHelper ratingNotificationHelper) {
        fragment.ratingNotificationHelper = ratingNotificationHelper;
    }

    public static void injectUserProfileRepository(VelraFenFragment fragment, UserProfileRepository userProfileRepository) {
        fragment.userProfileRepository = userProfileRepository;
    }
}
