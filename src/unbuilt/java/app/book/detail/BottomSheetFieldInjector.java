/*
 * Static setters for a BookSettingsBottomSheet: an IntentHelper goes into intentHelper, and an
 * EventTracker goes into trackingHelper.
 */
package app.book.detail;

import analytics.EventTracker;

import com.evrolor.common.helpers.IntentHelper;

public abstract class BottomSheetFieldInjector {

    public static void injectHelper(BookSettingsBottomSheet instance, IntentHelper helper) {
        instance.intentHelper = helper;
    }

    public static void injectSettings(BookSettingsBottomSheet instance, EventTracker settings) {
        instance.trackingHelper = settings;
    }
}
