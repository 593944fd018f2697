package com.evrolor.talretor.services;

import androidx.hilt.work.WorkerAssistedFactory;
import dagger.assisted.AssistedFactory;

/** What the androidx.hilt processor writes for a @HiltWorker: the factory of TripRemindersService. */
@AssistedFactory
public interface TripRemindersService_AssistedFactory extends WorkerAssistedFactory<TripRemindersService> {
}
