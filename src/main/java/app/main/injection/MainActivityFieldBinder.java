/*
 * Static setters that each place one dependency into a single MainActivity field. There is one
 * method per field, and none depends on another, so they can be called in any order before the
 * fields are read. Method and parameter names often differ from the field they fill, so go by the
 * assignment in each method. For example, injectStore stores an AmplitudeTracker in
 * appReviewHelper, and injectDownloads stores AppPrefs in spManager. No method checks its
 * arguments; passing null stores null in that field.
 */
package app.main.injection;

import com.evrolor.common.helpers.AnonymousLoginGate;
import com.evrolor.talretor.ui.main.MainActivity;

import app.analytics2.AmplitudeTracker;
import app.image.glide.ImageUtil;
import app.journal.AppNavigator;
import app.journal.RatingNotificationHelper;
import app.journal.TripHelper;
import app.media.MediaPermissions;
import app.network.api.TalretorApi;
import app.print.utils.OrderBookNavigator;
import app.profile2.TripRepository;
import app.profile2.UserProfileRepository;
import app.reminders.AppPrefs;
import app.share2.PlayServicesChecker;

public abstract class MainActivityFieldBinder {
    public static void injectStore(
            MainActivity instance,
            AmplitudeTracker store
    ) {
        // The tracker is stored in appReviewHelper, not in a field named after analytics.
        instance.appReviewHelper = store;
    }

    public static void injectHelperCache(
            MainActivity instance,
            AnonymousLoginGate helperCache
    ) {
        instance.anonymousController = helperCache;
    }

    public static void setLanguage(
            MainActivity instance,
            String language
    ) {
        // The string argument becomes baseInternalApiUrl; nothing here reads or validates it as a
        // language.
        instance.baseInternalApiUrl = language;
    }

    public static void injectCallbacks(
            MainActivity instance,
            OrderBookNavigator callbacks
    ) {
        instance.bookUtils = callbacks;
    }

    public static void injectGooglePlayServices(
            MainActivity instance,
            PlayServicesChecker googlePlayServices
    ) {
        instance.googlePlayServicesHelper = googlePlayServices;
    }

    public static void injectBackendApi(
            MainActivity instance,
            TalretorApi backendApi
    ) {
        // Stores the API client in iTalretorAPI.
        instance.iTalretorAPI = backendApi;
    }

    public static void injectImageUtil(
            MainActivity instance,
            ImageUtil imageUtil
    ) {
        instance.imageUtil = imageUtil;
    }

    public static void injectRepository(
            MainActivity instance,
            AppNavigator repository
    ) {
        // An AppNavigator goes into intentHelper.
        instance.intentHelper = repository;
    }

    public static void injectSettings(
            MainActivity instance,
            MediaPermissions settings
    ) {
        instance.photoPermissionHelper = settings;
    }

    public static void injectSync(
            MainActivity instance,
            UserProfileRepository sync
    ) {
        // A UserProfileRepository goes into profileRepo.
        instance.profileRepo = sync;
    }

    public static void injectAnalytics(
            MainActivity instance,
            RatingNotificationHelper analytics
    ) {
        // A RatingNotificationHelper goes into ratingNotificationHelper, whatever the parameter is
        // called.
        instance.ratingNotificationHelper = analytics;
    }

    public static void injectDownloads(
            MainActivity instance,
            AppPrefs downloads
    ) {
        instance.spManager = downloads;
    }

    public static void injectSchedule(
            MainActivity instance,
            TripHelper schedule
    ) {
        // A TripHelper goes into tripHelper, and in the next method a TripRepository goes into
        // tripRepository; the two are separate fields.
        instance.tripHelper = schedule;
    }

    public static void injectFeeds(
            MainActivity instance,
            TripRepository feeds
    ) {
        instance.tripRepository = feeds;
    }

}
