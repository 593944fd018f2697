/*
 * Abstract view-scope component type that joins the Hilt ViewComponent marker and
 * GeneratedComponent with six view injector interfaces. A single implementing class must therefore
 * supply every injection method they declare.
 */
package app.resources6;

import app.share.ShareOptionsViewInjector;
import emoji.EmojiViewInjector;
import app.imageedit.WeatherViewInjector;
import app.print.customs.CustomsCardInjector;
import app.print.customs.PrintPageViewInjector;
import app.fontpicker.FontPickerComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ViewComponentBase implements
    ViewComponent, GeneratedComponent, ShareOptionsViewInjector, EmojiViewInjector,
    WeatherViewInjector, CustomsCardInjector, PrintPageViewInjector, FontPickerComponent {
}
