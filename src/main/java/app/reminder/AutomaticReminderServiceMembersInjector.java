/*
 * Static setters that each write one dependency straight into a field of AutomaticReminderService.
 * Method and parameter names do not match what is stored, so go by the assignment:
 * injectRepository sets permissionHelper, injectDispatcher sets spManager, injectPreferences sets
 * trackingHelper and injectClock sets tripHelper.
 */
package app.reminder;

import com.evrolor.talretor.services.AutomaticReminderService;

import app.ui.PermissionRequester;

import app.reminders.AppPrefs;

import analytics.EventTracker;

import app.journal.TripHelper;

public abstract class AutomaticReminderServiceMembersInjector {
    public static void injectRepository(AutomaticReminderService instance, PermissionRequester repository) {
        instance.permissionHelper = repository;
    }

    public static void injectDispatcher(AutomaticReminderService instance, AppPrefs dispatcher) {
        instance.spManager = dispatcher;
    }

    public static void injectPreferences(AutomaticReminderService instance, EventTracker preferences) {
        instance.trackingHelper = preferences;
    }

    public static void injectClock(AutomaticReminderService instance, TripHelper clock) {
        instance.tripHelper = clock;
    }
}
