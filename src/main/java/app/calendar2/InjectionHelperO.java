/*
 * Assigns a ColorCombinationHistory to a TextStyleDialog's recentColors field, overwriting any
 * earlier value without checks.
 */
package app.calendar2;

import colorpicker.ColorCombinationHistory;

public abstract class InjectionHelperO {
   public static void injectRecentColors(TextStyleDialog textStyleDialog, ColorCombinationHistory recentColors) {
      textStyleDialog.recentColors = recentColors;
   }
}
