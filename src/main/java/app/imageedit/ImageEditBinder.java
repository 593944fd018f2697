/*
 * Static setters that store values into ImageEditActivity fields. setEditorState stores the
 * tracker, and setImageSession stores the image utility.
 */
package app.imageedit;

import com.evrolor.image.ui.ImageEditActivity;

import app.image.glide.ImageUtil;
import app.analytics2.AmplitudeTracker;

public abstract class ImageEditBinder {
    public static void setEditorState(ImageEditActivity activity, AmplitudeTracker amplitudeTracker) {
        activity.amplitudeTracker = amplitudeTracker;
    }

    public static void setImageSession(ImageEditActivity activity, ImageUtil imageUtil) {
        activity.imageUtil = imageUtil;
    }
}
