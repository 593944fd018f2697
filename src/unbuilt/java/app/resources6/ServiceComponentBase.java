package app.resources6;

import app.print.customs.CustomsCardInjector;
import app.print.customs.PrintPageViewInjector;

import emoji.EmojiViewInjector;

import app.fontpicker.FontPickerComponent;

import app.imageedit.WeatherViewInjector;

import app.share.ShareOptionsViewInjector;

/**
 * Aggregates the custom view injectors listed here.
 */
public abstract class ServiceComponentBase implements ShareOptionsViewInjector, EmojiViewInjector,
    WeatherViewInjector, CustomsCardInjector, PrintPageViewInjector, FontPickerComponent,
    vz.e_2, c00.a_2 {
}
