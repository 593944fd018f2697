/*
 * Static setters that each assign one dependency straight to a field of ImageUploadService, with
 * no null check and no copy. All thirteen write different fields, so the order in which they are
 * called does not matter, and calling one again simply replaces the earlier value.
 */
package app.res2;

import android.app.NotificationManager;
import android.content.Context;

import com.evrolor.image.ImageUploadService;

import app.media.GooglePhotosHelper;
import app.media.MediaPermissions;

import analytics.AnalyticsTracker;
import analytics.EventTracker;

import app.gallery.UserProfileRepository;
import app.remoteimage.ImageUploader;

import app.image.glide.ImageUtil;
import app.image.glide.PictureCache;

import app.ui.SessionPrefs;

import app.api.ImageApi;

import video.compress.VideoCompressor;

public abstract class ImageUploadServiceInjections {
    /**
     * A null argument is stored as is, since none of these setters checks its input.
     */
    public static void injectContext(ImageUploadService instance, Context context) {
        instance.context = context;
    }

    /**
     * Which field is filled follows the parameter type rather than the method name: this one
     * stores a GooglePhotosHelper in googlePhotosHelper.
     */
    public static void injectNotificationRepository(ImageUploadService instance,
                                                    GooglePhotosHelper googlePhotosHelper) {
        instance.googlePhotosHelper = googlePhotosHelper;
    }

    public static void injectUploadRepository(ImageUploadService instance, ImageApi imageApi) {
        instance.imageApi = imageApi;
    }

    public static void injectUploadClient(ImageUploadService instance, ImageUploader imageUploader) {
        instance.imageUploader = imageUploader;
    }

    public static void injectPhotoStore(ImageUploadService instance, ImageUtil imageUtil) {
        instance.imageUtil = imageUtil;
    }

    /**
     * Likewise, injectDatabase stores the AnalyticsTracker in analyticsTracker.
     */
    public static void injectDatabase(ImageUploadService instance, AnalyticsTracker analyticsTracker) {
        instance.analyticsTracker = analyticsTracker;
    }

    public static void injectNotificationManager(ImageUploadService instance,
                                                 NotificationManager notificationManager) {
        instance.notificationManager = notificationManager;
    }

    public static void injectUploadScheduler(ImageUploadService instance, MediaPermissions mediaPermissions) {
        instance.mediaPermissions = mediaPermissions;
    }

    /**
     * The same holds for injectAccountStore, injectEventBus, injectImageProcessor, injectFileStore
     * and injectImageCache, whose fields are pictureCache, userProfileRepository, sessionPrefs,
     * eventTracker and videoCompressor.
     */
    public static void injectAccountStore(ImageUploadService instance, PictureCache pictureCache) {
        instance.pictureCache = pictureCache;
    }

    public static void injectEventBus(ImageUploadService instance, UserProfileRepository userProfileRepository) {
        instance.userProfileRepository = userProfileRepository;
    }

    public static void injectImageProcessor(ImageUploadService instance, SessionPrefs sessionPrefs) {
        instance.sessionPrefs = sessionPrefs;
    }

    public static void injectFileStore(ImageUploadService instance, EventTracker eventTracker) {
        instance.eventTracker = eventTracker;
    }

    public static void injectImageCache(ImageUploadService instance, VideoCompressor videoCompressor) {
        instance.videoCompressor = videoCompressor;
    }
}
