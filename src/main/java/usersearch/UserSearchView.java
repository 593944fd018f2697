/*
 * A Startable view contract for user search. It applies and shows filters keyed from String to
 * People, shows pages, and reports invite requests as sent, accepted or removed. It also exposes
 * the search mode and the selected users.
 */
package usersearch;

import java.util.ArrayList;
import java.util.HashMap;

import app.base.Startable;
import com.evrolor.talretor.network.entities.user.People;
import com.evrolor.talretor.network.model.request.user.InviteRequest;

public interface UserSearchView extends Startable {
    void applyFilters(HashMap<String, People> userParams);

    void showFilters(HashMap<String, People> userParams);

    SearchMode getSearchMode();

    void showPage(int page, HashMap<String, People> filter);

    void showRequestSent(InviteRequest request);

    /**
     * Accepted and removed invites pass the current filters, presumably so the view can refresh
     * using them.
     */
    void showRequestAccepted(InviteRequest request, HashMap<String, People> filters);

    void showRequestRemoved(InviteRequest request, HashMap<String, People> filters);

    ArrayList<People> getSelectedUsers();
}
