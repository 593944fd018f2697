package app.profile2;

import com.evrolor.talretor.beans.TripItem;
import com.evrolor.talretor.db.room.entities.LocalTripItem;

import kotlinx.coroutines.flow.SharedFlow;

public interface TripRepository {

    /**
     * Operations taking a continuation are suspending calls and return their result or a
     * suspension marker as Object.
     */
    Object fetchTrip(int tripLocalId, boolean force, kotlin.coroutines.Continuation continuation);

    Object getTrip(int tripLocalId, boolean force, kotlin.coroutines.Continuation continuation);

    Object getTrips(boolean force, kotlin.coroutines.Continuation continuation);

    SharedFlow getTripsFlow();

    Object insertTripItem(LocalTripItem item, kotlin.coroutines.Continuation continuation);

    Object updateTripItem(LocalTripItem item, kotlin.coroutines.Continuation continuation);

    Object createTrip(String title, TripItem.Category category, String description, String coverUri, String destination, Long dateTimestamp, kotlin.coroutines.Continuation continuation);

    Object saveTrip(TripItem trip, kotlin.coroutines.Continuation continuation);

    kotlinx.coroutines.flow.Flow observeTrip(int tripLocalId, boolean force);

    abstract class DefaultArguments {

        /**
         * Bit 2 in i resets force to false; tripLocalId has no default. For example, i = 2 gives
         * getTrip(id, false).
         */
        public static Object getTrip(TripRepository repository, int tripLocalId, boolean force, kotlin.coroutines.Continuation continuation, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTrip");
            }
            if ((i & 2) != 0) {
                force = false;
            }
            return repository.getTrip(tripLocalId, force, continuation);
        }

        /**
         * Bit 1 in i resets force to false.
         */
        public static Object getTrips(TripRepository repository, boolean force, kotlin.coroutines.Continuation continuation, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTrips");
            }
            if ((i & 1) != 0) {
                force = false;
            }
            return repository.getTrips(force, continuation);
        }
    }
}
