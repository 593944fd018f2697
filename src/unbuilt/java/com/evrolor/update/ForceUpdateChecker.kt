package com.evrolor.update

import android.content.Context
import android.content.Intent

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import b20.c1_2
import b20.i_2
import b20.n0_2

import com.evrolor.common.network.ApiError
import com.evrolor.update.ui.ForceUpdateActivity

import core.ApiResult

import observer.ObserverRegistrar

import repository.UpdateRepository

import tracking.LoggingHelper

class ForceUpdateChecker(private val loggingHelper: LoggingHelper, private val context: Context) : DefaultLifecycleObserver, ObserverRegistrar {
    lateinit var repository: UpdateRepository

    private val scope = n0_2.a(c1_2.b())

    override fun registerObserver() {
        // Registered on the process lifecycle, so onStart fires when the whole app comes to the
        // foreground, not per activity.
        ProcessLifecycleOwner.get() // app lifecycle
                .lifecycle
                .a(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // Each foreground launches a fresh check in the scope, so repeated starts can run several
        // checks.
        i_2.d(scope) {
            checkForUpdates()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Cancelling the scope stops any check still running; the process lifecycle does not
        // normally deliver onDestroy.
        n0_2.d(scope)
    }

    suspend fun checkForUpdates() {
        when (val result = repository.fetchUpdateStatus()) {
            is ApiResult.ApiSuccess -> {
                val isUpdateRequired = result.value
                processUpdateResult(isUpdateRequired)
            }
            is ApiResult.ApiFailure -> {
                val error = result.value
                when (error) {
                    is ApiError.Network -> {
                        // network errors are not logged
                    }
                    else -> {
                        loggingHelper.logException(RuntimeException("Failed to check for force updates", error))
                    }
                }
            }
        }
    }

    private suspend fun processUpdateResult(isUpdateRequired: Boolean) {
        if (!isUpdateRequired) return
        // Starting an activity is switched off the background context used for the check.
        i_2.g(c1_2.c()) {
            val intent = Intent(context, ForceUpdateActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }
    }
}
