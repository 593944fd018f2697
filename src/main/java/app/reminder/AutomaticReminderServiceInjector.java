/*
 * Declares the component hook that AutomaticReminderServiceBase calls to inject an
 * AutomaticReminderService.
 */
package app.reminder;

import com.evrolor.talretor.services.AutomaticReminderService;

public interface AutomaticReminderServiceInjector {
    void injectService(AutomaticReminderService service);
}
