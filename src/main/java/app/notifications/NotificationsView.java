package app.notifications;

import com.evrolor.common.bean.Notification;

import java.util.List;

/**
 * The notifications screen as its presenter drives it: loading state, the unread indicator and
 * the list with the ids of the trips the user follows.
 */
public interface NotificationsView {

    void setPresenter(NotificationsPresenter presenter);

    boolean isReady();

    void showLoading();

    void hideLoading();

    void updateIndicator(boolean hasNewNotifications);

    void showNotifications(List<Notification> notifications, List<Integer> myTripIds);
}
