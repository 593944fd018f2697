package com.evrolor.update.ui

import alert.ErrorDisplayable

import android.content.Context

import androidx.lifecycle.ViewModel

import com.google.android.play.core.appupdate.AppUpdateInfo

import com.evrolor.common.ui.state.UiState
import com.evrolor.common.ui.state.showAlert
import com.evrolor.common.ui.state.updateData

import e20.j_2

import flow.MutableUiStateFlow

import repository.UpdateRepository

import resources.R

import state.ForceUpdateState

import tracking.Trackable
import tracking.TrackingHelper

class ForceUpdateViewModel(
    private val trackingHelper: TrackingHelper,
    private val repository: UpdateRepository
) : ViewModel(), Trackable {
    
    /**
     * Starts as success with isSuccess false so the screen renders before the update result
     * arrives.
     */
    private val uiState = MutableUiStateFlow(UiState.Success(ForceUpdateState(isSuccess = false)))
    val stateFlow = j_2.b(uiState)

    init {
        // Runs once per ViewModel; unwrap turns a failed result into the flow's error state
        // instead of updating data.
        uiState.safeApiCall(this) {
            val updateResult = unwrap(repository.fetchUpdateResult())
            uiState.updateData { copy(updateResult = updateResult) }
        }
    }

    fun resetState() {
        // Clears any shown alert, such as the failed-update one, after the view has displayed it.
        uiState.showAlert(null)
    }

    /**
     * A null screen name and extras mean this screen supplies no tracking name or extra
     * properties.
     */
    override fun getScreenName(): String? {
        return null
    }

    override fun getTrackingHelper(): TrackingHelper {
        return trackingHelper
    }

    override fun getExtras(): Map<String, Any?>? {
        return null
    }

	fun onUpdateInfoLoaded(appUpdateInfo: AppUpdateInfo) {
		uiState.updateData { copy(appUpdateInfo = appUpdateInfo) }
	}

    fun onUpdateResult(isSuccess: Boolean) {
		uiState.updateData { copy(isSuccess = isSuccess) }
		// Only a failed update raises an alert; success just records the flag.
		if (!isSuccess) {
			uiState.showAlert(UpdateFailedAlert())
		}
    }

    class UpdateFailedAlert: ErrorDisplayable {
        override fun getTitle(context: Context): String {
            return "#Update failed!"
        }

        override fun getMessage(context: Context): String {
            return "#Please try again later"
        }

        override fun getIcon(context: Context): Int {
            return R.drawable.icon_warning_v2
        }

    }
}
