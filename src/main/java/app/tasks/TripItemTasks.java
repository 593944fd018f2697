package app.tasks;

import com.evrolor.talretor.db.room.entities.LocalTripItem;
import com.evrolor.talretor.domain.tasks.model.Task;

import model.OrderStatus;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * Sync and task operations for trip items; every method returns a Flow, whose meaning lies with the
 * implementer.
 */
public interface TripItemTasks {

    Flow<? extends List<? extends Task>> syncItemsForTrip(List<? extends Task> tasks, LocalTripItem localTripItem);

    Flow<? extends Task> runTask(Task task, OrderStatus status);

    Flow<? extends List<? extends Task>> syncItem(LocalTripItem localTripItem);

    Flow<? extends List<? extends Task>> syncItems(List<? extends Task> tasks);
}
