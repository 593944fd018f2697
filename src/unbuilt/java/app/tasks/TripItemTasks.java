package app.tasks;

import com.evrolor.talretor.db.room.entities.LocalTripItem;
import com.evrolor.talretor.domain.tasks.model.Task;

import model.OrderStatus;

import java.util.List;

import v30.h_2;

/**
 * Sync and task operations for trip items; every method returns h_2, whose meaning lies with the
 * implementer.
 */
public interface TripItemTasks {

    h_2 syncItemsForTrip(List<Task> tasks, LocalTripItem localTripItem);

    h_2 runTask(Task task, OrderStatus status);

    h_2 syncItem(LocalTripItem localTripItem);

    h_2 syncItems(List<LocalTripItem> localTripItems);
}
