/*
 * Declares the data-access contract for trips and their author, follower and entry rows. It covers
 * lookups by trip id, user id or index, per-id and bulk deletes, status updates, and varargs
 * inserts and upserts. The nested TripDaoHelper empties tables only through this interface, so it
 * works with any implementation.
 */
package app.data4;

import app.mapper.TripAuthor;

import com.evrolor.talretor.db.room.entities.TripEntity;
import com.evrolor.talretor.db.room.entities.TripWithAuthors;
import com.evrolor.talretor.db.room.entities.TripWithEntries;

import java.util.List;

import app.mapper.TripFollower;

public interface TripDao {

    void deleteAllTrips();

    void deleteAllTripAuthors();

    void deleteAllTripEntries();

    TripEntity get(final int tripId);

    List<TripFollower> getTripIdsForUser(int tripId);

    List<TripEntity> getAllTrips();

    void updateTripStatus(int tripId, int status);

    void deleteTripById(int tripId);

    void deleteTripAuthorsById(int tripId);

    void deleteTripEntriesById(int tripId);

    List<TripEntity> getAllTripsWithAuthors();

    TripWithAuthors getTripWithAuthorsById(int tripId);

    TripWithEntries getTripWithEntriesById(int tripId);

    void deleteTripRecordById(int tripId);

    List<TripWithAuthors> getAllTripEntities();

    TripWithAuthors getCurrentTripWithAuthors();

    List<TripAuthor> getTripsByUserId(int userId);

    TripWithAuthors getTripWithAuthorsByUser(int userId);

    TripWithAuthors getTripWithAuthorsByIndex(int index);

    List<Long> insertTripEntities(TripEntity... trips);

    void insertTripUsers(TripAuthor... authors);

    void insertTripLinks(TripFollower... entries);

    void upsertTripUsers(TripAuthor... authors);

    void insertTripRecords(TripFollower... records);

    void insertTripAuthors(TripUpdateStartEndDatesCase... authors);

    void insertTripEntries(TripDeleteCase... trips);

    void clear();

    abstract class TripDaoHelper {
        /**
         * Calls deleteAllTrips, deleteAllTripAuthors and deleteAllTripEntries in that order. This
         * method opens no transaction of its own, so if a later call throws, the tables already
         * emptied stay empty.
         */
        public static void clearTripTables(TripDao dao) {
            dao.deleteAllTrips();
            dao.deleteAllTripAuthors();
            dao.deleteAllTripEntries();
        }
    }
}
