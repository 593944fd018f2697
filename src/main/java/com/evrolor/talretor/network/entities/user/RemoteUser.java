/*
 * People subtype that adds a public suggestion flag alongside the inherited user data.
 */
package com.evrolor.talretor.network.entities.user;

public class RemoteUser extends People {
    public boolean isSuggestion;

    public RemoteUser(int userId, String firstName, String lastName, String pictureGuid, int status, int trips,
            boolean isSuggestion, boolean isAccepted, boolean isAuthor) {
        super(userId, firstName, lastName, pictureGuid, status, trips, isSuggestion, isAccepted, isAuthor);
        // isSuggestion is passed to the People constructor and is also kept in this class's own
        // field.
        this.isSuggestion = isSuggestion;
    }
}
