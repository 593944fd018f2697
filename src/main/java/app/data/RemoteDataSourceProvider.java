/*
 * Turns a Retrofit instance into a TaskRepository through DataModule.provideTaskRemoteDataSource;
 * a null result throws instead of being returned.
 */
package app.data;

import app.tasks3.TaskRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class RemoteDataSourceProvider implements Factory {
    public static TaskRepository provideRemoteDataSource(DataModule dataModule, retrofit2.Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(dataModule.provideTaskRemoteDataSource(retrofit));
    }
}
