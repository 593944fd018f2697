/*
 * Abstract service-scope component type that joins the Hilt ServiceComponent marker with three
 * service injector interfaces, so a single implementation serves them all.
 */
package app.resources6;

import app.res2.ImageUploadServiceInjector;
import app.reminder.AutomaticReminderServiceInjector;
import app.orders.DropInServiceInjector;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ServiceComponentBase implements
    ServiceComponent, GeneratedComponent, ImageUploadServiceInjector, AutomaticReminderServiceInjector,
    DropInServiceInjector {
}
