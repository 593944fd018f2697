package com.evrolor.image.tasks.image_grouping;

import androidx.hilt.work.WorkerAssistedFactory;
import dagger.assisted.AssistedFactory;

/** What the androidx.hilt processor writes for a @HiltWorker: the factory of SystemImageWorkManager. */
@AssistedFactory
public interface SystemImageWorkManager_AssistedFactory extends WorkerAssistedFactory<SystemImageWorkManager> {
}
