package app.print.postpurchase;

import com.evrolor.print.ui.PhotoUploadActivity;

/**
 * Implemented by the activity component that injects PhotoUploadActivity fields.
 */
public interface PhotoUploadActivityInjector {
    void injectPhotoUploadActivity(final PhotoUploadActivity photoUploadActivity);
}
