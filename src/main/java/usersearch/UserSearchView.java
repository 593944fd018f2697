package usersearch;

import java.util.ArrayList;
import java.util.HashMap;

import app.base.Startable;
import com.evrolor.talretor.network.model.request.user.InviteRequest;

/**
 * View contract for user search, covering filters, paging, invite results and selection.
 */
public interface UserSearchView extends Startable {
    void applyFilters(HashMap userParams);

    void showFilters(HashMap userParams);

    SearchMode getSearchMode();

    void showPage(int page, HashMap filter);

    void showRequestSent(InviteRequest request);

    void showRequestAccepted(InviteRequest request, HashMap filters);

    void showRequestRemoved(InviteRequest request, HashMap filters);

    ArrayList getSelectedUsers();
}
