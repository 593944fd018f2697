/*
 * Builds the LocalTasksDataSource by handing the Room database and the image and video query
 * objects to DataModule.
 */
package app.data;

import app.data.image.SmartImageQueries;
import app.data.image.SmartVideoQueries;

import com.evrolor.talretor.data.tasks.datasource.local.LocalTasksDataSource;
import com.evrolor.talretor.db.TalretorDatabaseRoom;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class LocalDataSourceProvider implements Factory {
    /**
     * The arguments go to the module in the order they arrive, and checkNotNullFromProvides throws
     * a NullPointerException rather than return a null source.
     */
    public static LocalTasksDataSource provideLocalDataSource(DataModule dataModule, TalretorDatabaseRoom talretorDatabaseRoom, SmartImageQueries smartImageQueries, SmartVideoQueries smartVideoQueries) {
        return Preconditions.checkNotNullFromProvides(dataModule.provideTaskLocalDataSource(talretorDatabaseRoom, smartImageQueries, smartVideoQueries));
    }
}
