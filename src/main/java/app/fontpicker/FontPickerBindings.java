package app.fontpicker;

import app.image.glide.ImageUtil;

import com.evrolor.print.customs.fontpicker.FontPickerView;

/**
 * Hands the image util dependency to a font picker view.
 */
public abstract class FontPickerBindings {
    /**
     * Writes the field directly, so the view's image util is whatever was passed last, including
     * null.
     */
    public static void setDependency(FontPickerView fontPickerView, ImageUtil imageUtil) {
        fontPickerView.imageUtil = imageUtil;
    }
}
