/*
 * Injection contract that BaseNotificationsFragment.inject casts its generated component to.
 */
package app.notifications;

public interface FragmentInjectable {

    void injectFragment(NotificationsFragment notificationsFragment);
}
