/*
 * Assigns a ColorCombinationHistory to a ColorPickerFragment's recentColors field, overwriting it;
 * null is stored as given.
 */
package app.calendar2;

import colorpicker.ColorCombinationHistory;

public abstract class InjectionHelperE {
   public static void injectRecentColors(ColorPickerFragment colorPickerFragment, ColorCombinationHistory recentColors) {
      colorPickerFragment.recentColors = recentColors;
   }
}
