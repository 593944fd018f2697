package app.resources6;

import app.reminder.AutomaticReminderServiceInjector;

import app.orders.DropInServiceInjector;

import app.res2.ImageUploadServiceInjector;

/**
 * Aggregates the service injectors listed here.
 */
public abstract class FragmentComponentBase implements ImageUploadServiceInjector,
    AutomaticReminderServiceInjector, DropInServiceInjector, vz.d_2, c00.a_2 {
}
