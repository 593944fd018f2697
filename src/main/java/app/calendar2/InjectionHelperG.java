/*
 * Puts an ImageUtil into a FontPickerFragment's fontSettings field; each call replaces the
 * previous value.
 */
package app.calendar2;

import app.image.glide.ImageUtil;

public abstract class InjectionHelperG {
   public static void injectFontSettings(FontPickerFragment fontPickerFragment, ImageUtil fontSettings) {
      fontPickerFragment.fontSettings = fontSettings;
   }
}
