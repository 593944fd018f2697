/*
 * Assembles TripItemTasks through DataModule from a local data source, a TaskRepository and a
 * TaskMapper, the same three types the other providers in this package return; a null result
 * throws.
 */
package app.data;

import app.tasks.TripItemTasks;
import app.tasks2.TaskMapper;
import app.tasks3.TaskRepository;

import com.evrolor.talretor.data.tasks.datasource.local.LocalTasksDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class RepositoryProvider implements Factory {
    public static TripItemTasks provideRepository(DataModule dataModule, LocalTasksDataSource localTasksDataSource, TaskRepository taskRepository, TaskMapper taskMapper) {
        return Preconditions.checkNotNullFromProvides(dataModule.provideTaskRepository(localTasksDataSource, taskRepository, taskMapper));
    }
}
