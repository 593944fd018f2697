/*
 * Static setters for a PrintsSizePickerBottomSheetDialog: setImageLoader stores an ImageUtil in
 * imageUtil, and setPriceFormatter stores an EventTracker in trackingHelper.
 */
package app.print.preview;

import com.evrolor.print.ui.article.prints.PrintsSizePickerBottomSheetDialog;

import app.image.glide.ImageUtil;
import analytics.EventTracker;

/**
 * Field injection setters for PrintsSizePickerBottomSheetDialog.
 */
public abstract class PrintsSizePickerBindings {
    public static void setImageLoader(PrintsSizePickerBottomSheetDialog instance, ImageUtil imageLoader) {
        instance.imageUtil = imageLoader;
    }

    public static void setPriceFormatter(PrintsSizePickerBottomSheetDialog instance, EventTracker priceFormatter) {
        instance.trackingHelper = priceFormatter;
    }
}
