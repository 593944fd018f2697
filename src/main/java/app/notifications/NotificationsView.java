package app.notifications;

import app.base.ResultListener;

import java.util.List;

public interface NotificationsView extends ResultListener {

    void hideEmptyState();

    void setLoading(boolean z);

    void showEmptyState();

    /**
     * Trips and circles arrive as two separate, untyped lists.
     */
    void updateSections(List trips, List circles);
}
