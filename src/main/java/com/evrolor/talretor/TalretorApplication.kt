/*
 * Supplies WorkManager with a configuration built on Hilt's worker factory, so workers can receive
 * injected dependencies. The initializers run only after super.onCreate, where Hilt fills these
 * lateinit fields.
 */
package com.evrolor.talretor

import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import app.resources6.InjectingApplication
import dagger.hilt.android.HiltAndroidApp
import di.Initializers
import javax.inject.Inject

@HiltAndroidApp
class TalretorApplication : InjectingApplication(), Configuration.Provider {

    @Inject
    lateinit var initializers: Initializers

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    override val workManagerConfiguration: Configuration
        get() =
            Configuration.Builder()
                .setWorkerFactory(workerFactory)
                .build()

    override fun onCreate() {
        super.onCreate()
        initializers.initialize()
    }
}
