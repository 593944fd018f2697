package com.evrolor.talretor.services;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

/**
 * What the androidx.hilt processor writes for a @HiltWorker: TripRemindersService's factory in the map
 * HiltWorkerFactory creates workers from, under the worker's class name.
 */
@Module
@InstallIn(SingletonComponent.class)
public interface TripRemindersService_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.evrolor.talretor.services.TripRemindersService")
  WorkerAssistedFactory<? extends ListenableWorker> bind(TripRemindersService_AssistedFactory factory);
}
