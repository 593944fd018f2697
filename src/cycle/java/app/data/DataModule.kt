package app.data

import app.tasks.TripItemTasks
import app.tasks2.TaskMapper
import app.tasks3.TaskRepository
import app.trip.api.TripTaskApi
import com.evrolor.talretor.data.tasks.datasource.local.LocalTasksDataSource
import com.evrolor.talretor.db.TalretorDatabaseRoom
import app.data.image.SmartImageQueries
import app.data.image.SmartVideoQueries
import app.task.repository.TaskRepositoryImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
class DataModule(
) {

    @Provides
    fun provideTaskRepository(
        localDataSource: LocalTasksDataSource,
        remoteDataSource: TaskRepository,
        mapper: TaskMapper
    ): TripItemTasks = TaskRepositoryImpl(
        localDataSource,
        remoteDataSource,
        mapper
    )

    @Provides
    fun provideTaskLocalDataSource(
        talretorDatabaseRoom: TalretorDatabaseRoom,
        systemImageDao: SmartImageQueries,
        systemVideoDao: SmartVideoQueries
    ): LocalTasksDataSource {
        // The queries go in video-then-image order, the reverse of this method's parameters, so
        // this must match the LocalTasksDataSource constructor order.
        return LocalTasksDataSource(
            talretorDatabaseRoom.getLocalTaskDao(),
            systemVideoDao,
            systemImageDao
        )
    }

    @Provides
    fun provideTaskMapper(): TaskMapper {
        return TaskMapper()
    }

    @Provides
    fun provideTaskRemoteDataSource(retrofit: Retrofit): TaskRepository {
        // Each call builds a new TripTaskApi proxy from the given Retrofit instance. The base URL
        // and converters come from that instance.
        val api = retrofit.create(TripTaskApi::class.java)
        return TaskRepository(api)
    }
}
