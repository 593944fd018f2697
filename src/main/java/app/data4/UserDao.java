/*
 * Declares the data-access contract for User rows and FriendSuggestionCancel records; UserDaoImpl
 * implements it with Room.
 */
package app.data4;

import app.mapper.FriendSuggestionCancel;

import com.evrolor.talretor.db.room.entities.UserEntity;

import java.util.List;

public interface UserDao {

    /**
     * In UserDaoImpl this runs a delete by id and returns the count of removed rows.
     */
    int countUserById(final int userId);

    void insertFriendSuggestionCancels(FriendSuggestionCancel... suggestions);

    List getFriendSuggestionCancels();

    UserEntity get(final int userId);

    void insertUsers(UserEntity... users);

    void updateUsers(UserUpdateNoTripsCase... users);

    void clear();
}
