/*
 * Watches the app-wide lifecycle and, each time the process comes to the foreground, asks the
 * repository whether an update is forced, opening the update screen if it is. Observation only
 * begins once notifyDone registers this object with ProcessLifecycleOwner, so repository has to be
 * assigned before that call. The check runs on an IO coroutine scope, and only the activity launch
 * switches to the main thread. Failures are logged to the analytics tracker, except connectivity
 * errors, which are dropped.
 */
package com.evrolor.update

import android.content.Context
import android.content.Intent

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import com.evrolor.common.TypedResult
import com.evrolor.common.network.TalretorError
import com.evrolor.update.ui.ForceUpdateActivity

import app.di2.CompletionCallback

import forceupdate.ForceUpdateRepository

import analytics.AnalyticsTracker

class ForceUpdateChecker(private val loggingHelper: AnalyticsTracker, private val context: Context) : DefaultLifecycleObserver, CompletionCallback {
    /**
     * Read by the first onStart; if it is still unset then, accessing it throws
     * UninitializedPropertyAccessException inside the coroutine.
     */
    lateinit var repository: ForceUpdateRepository

    private val scope = CoroutineScope(Dispatchers.IO)

    override fun notifyDone() {
        ProcessLifecycleOwner.get() // app lifecycle
                .lifecycle
                .addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // Runs on every return to the foreground, so the check repeats each time rather than once
        // per process.
        scope.launch {
            checkForUpdates()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        scope.cancel()
    }

    suspend fun checkForUpdates() {
        when (val result = repository.isForceUpdateRequired()) {
            is TypedResult.Success -> {
                val isUpdateRequired = result.value
                processUpdateResult(isUpdateRequired)
            }
            is TypedResult.Failure -> {
                val error = result.error
                // Only ConnectivityError is ignored; every other error is wrapped with a message
                // and recorded.
                when (error) {
                    is TalretorError.ConnectivityError -> {
                        // network errors are not logged
                    }
                    else -> {
                        loggingHelper.recordException(RuntimeException("Failed to check for force updates", error))
                    }
                }
            }
        }
    }

    private suspend fun processUpdateResult(isUpdateRequired: Boolean) {
        if (!isUpdateRequired) return
        withContext(Dispatchers.Main) {
            // NEW_TASK is needed because the context need not be an Activity; CLEAR_TOP reuses an
            // existing update screen in the task instead of stacking another.
            val intent = Intent(context, ForceUpdateActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }
    }
}
