/*
 * Notifications screen presenter, started through Startable. It loads followed trips up to a limit
 * into a callback, syncs notifications, submits trips and refreshes the profile.
 */
package app.notifications;

import app.base.Startable;
import app.network.api.TalretorApi;

import com.evrolor.talretor.network.entities.trip.RemoteTrip;

import java8.util.function.Consumer;

public interface NotificationsPresenter extends Startable {

    void loadFollowingTrips(TalretorApi talretorApi, int limit, Consumer<Object> callback);

    void syncNotifications();

    void submitRemoteTrip(RemoteTrip remoteTrip, int mediaToScrollTo);

    void refreshProfile();
}
