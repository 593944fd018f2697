/*
 * Keeps tasks in a local data source and hands them back as cold flows, so nothing is written or
 * read until a collector starts the flow. The sync methods store the given tasks first and then
 * emit either those tasks or the rows stored under the trip's local id. runTask accepts only tasks
 * that are already local entities and stores them with the new status.
 */
package app.task.repository

import app.tasks.TripItemTasks
import app.tasks2.TaskMapper
import app.tasks3.TaskRepository
import com.evrolor.talretor.data.tasks.datasource.local.LocalTasksDataSource
import com.evrolor.talretor.data.tasks.datasource.local.entity.LocalTask
import com.evrolor.talretor.data.tasks.datasource.local.entity.LocalTaskWithSystemMedia
import com.evrolor.talretor.db.room.entities.LocalTripItem
import com.evrolor.talretor.domain.tasks.model.Task
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import model.OrderStatus

class TaskRepositoryImpl(
    private val localDataSource: LocalTasksDataSource,
    private val remoteDataSource: TaskRepository,
    private val mapper: TaskMapper
) : TripItemTasks {

    override fun syncItemsForTrip(
        tasks: List<Task>,
        trip: LocalTripItem
    ): Flow<List<LocalTaskWithSystemMedia>> = flow {
        // Writes before reading, so the emitted list already contains the tasks passed in.
        localDataSource.insertOrUpdate(tasks.toTypedArray())
        emit(localDataSource.getTasks(trip.localId))
    }

    override fun runTask(task: Task, status: OrderStatus): Flow<LocalTask> = flow {
        // Throws IllegalArgumentException for any other Task type; copy gives a new object with
        // the status set, and that object is both stored and emitted.
        val localTask = task.toLocalTaskOrThrow().copy(status = status)
        localDataSource.insertOrUpdate(arrayOf<LocalTask>(localTask))
        emit(localTask)
    }

    override fun syncItem(trip: LocalTripItem): Flow<List<LocalTaskWithSystemMedia>> = flow {
        emit(localDataSource.getTasks(trip.localId))
    }

    override fun syncItems(tasks: List<Task>): Flow<List<Task>> = flow {
        localDataSource.insertOrUpdate(tasks.toTypedArray())
        emit(tasks)
    }

    /**
     * A task with media is unwrapped to its inner task, so only that inner task is stored.
     */
    private fun Task.toLocalTaskOrThrow(): LocalTask {
        return when (this) {
            is LocalTask -> this
            is LocalTaskWithSystemMedia -> task
            else -> throw IllegalArgumentException(
                "Unknown task type. " +
                        "Only local tasks are supported."
            )
        }
    }
}
