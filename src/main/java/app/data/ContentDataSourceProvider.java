/*
 * Static factory that returns DataModule's TaskMapper and throws if the module hands back null.
 */
package app.data;

import app.tasks2.TaskMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ContentDataSourceProvider implements Factory {
    public static TaskMapper provideContentDataSource(DataModule dataModule) {
        return Preconditions.checkNotNullFromProvides(dataModule.provideTaskMapper());
    }
}
