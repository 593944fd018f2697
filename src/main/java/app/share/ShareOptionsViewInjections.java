/*
 * Static setters that each write one dependency into a field of ShareOptionsView, assigning it
 * directly with no checks. Each targets a different field, so they can be called in any order.
 */
package app.share;

import com.evrolor.common.customs.ShareOptionsView;
import com.evrolor.common.helpers.AnonymousLoginGate;
import com.evrolor.common.helpers.IntentHelper;
import com.evrolor.common.network.ICommonAPI;

import analytics.EventTracker;

import app.di2.ServiceRunner;

public abstract class ShareOptionsViewInjections {
    /**
     * The target field follows the parameter type, not the method name: this one stores the
     * AnonymousLoginGate in anonymousController.
     */
    public static void injectEventHelper(ShareOptionsView instance,
        AnonymousLoginGate anonymousController) {
        instance.anonymousController = anonymousController;
    }

    public static void injectCommonApi(ShareOptionsView instance, ICommonAPI iCommonAPI) {
        instance.iCommonAPI = iCommonAPI;
    }

    public static void injectHelper(ShareOptionsView instance, IntentHelper intentHelper) {
        instance.intentHelper = intentHelper;
    }

    public static void injectSettings(ShareOptionsView instance, ServiceRunner serviceRunner) {
        instance.serviceRunner = serviceRunner;
    }

    public static void injectTracker(ShareOptionsView instance, EventTracker trackingHelper) {
        instance.trackingHelper = trackingHelper;
    }
}
