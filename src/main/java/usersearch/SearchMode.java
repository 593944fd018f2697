/*
 * The two user-search modes, DEFAULT and INVITE_TRIP, reported by UserSearchView.getSearchMode.
 */
package usersearch;

public enum SearchMode {
    DEFAULT,
    INVITE_TRIP
}
