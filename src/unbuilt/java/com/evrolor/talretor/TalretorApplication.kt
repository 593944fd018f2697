package com.evrolor.talretor

import androidx.work.Configuration
import app.resources6.BaseTalretorApplication
import dagger.hilt.android.HiltAndroidApp
import di.Initializers
import javax.inject.Inject
import u5.a_2

@HiltAndroidApp
class TalretorApplication : BaseTalretorApplication(), Configuration.Provider {

    @Inject
    lateinit var initializers: Initializers

    @Inject
    lateinit var workerFactory: a_2

    /**
     * WorkManager reads this property for its configuration, so the injected workerFactory is
     * handed to the builder here.
     */
    override val workManagerConfiguration: Configuration
        get() =
            Configuration.Builder()
                .u(workerFactory)
                .build()

    override fun onCreate() {
        // Hilt injects fields in super.onCreate, so initializers is usable only after this call.
        super.onCreate()
        initializers.initialize()
    }
}
