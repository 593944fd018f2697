package app.notifications;

import app.base.Startable;
import app.network.api.TalretorApi;

import com.evrolor.talretor.network.entities.trip.RemoteTrip;

import java8.util.function.Consumer;

public interface NotificationsPresenter extends Startable {

    /**
     * The loaded result goes to the consumer, not the return value.
     */
    void loadTrip(TalretorApi talretorApi, int i, Consumer consumer);

    void hideProgress();

    void showProgress();

    void showTrip(RemoteTrip remoteTrip, int i);
}
