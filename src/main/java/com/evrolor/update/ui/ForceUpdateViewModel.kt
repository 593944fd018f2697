/*
 * Holds the forced-update screen's state as a StateFlow that starts as Success with
 * isUpdateSuccessful false. On creation it fetches update data from the repository. Later
 * callbacks merge AppUpdateInfo and the update outcome into the same model. A failed attempt
 * becomes an error carrying UpdateFailedAlert. The Trackable hooks supply only the tracker, with
 * no event name or properties.
 */
package com.evrolor.update.ui

import app.gallery.ErrorDisplayable

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.android.play.core.appupdate.AppUpdateInfo

import com.evrolor.common.ui.state.UiState
import com.evrolor.common.TypedResult
import com.evrolor.common.ui.state.setError
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import friends.updateIfContentOrError

import forceupdate.ForceUpdateRepository

import resources.R

import forceupdate.ui.ForceUpdateUiModel

import analytics.EventTracker
import analytics.Trackable

@HiltViewModel
class ForceUpdateViewModel @Inject constructor(
    private val trackingHelper: EventTracker,
    private val repository: ForceUpdateRepository
) : ViewModel(), Trackable {
    
    /**
     * Seeded with content so collectors see a model before the fetch finishes, and so the
     * copy-based updates have a model to copy.
     */
    private val uiState = MutableStateFlow<UiState<ForceUpdateUiModel>>(UiState.Success(ForceUpdateUiModel(isUpdateSuccessful = false)))
    val stateFlow = uiState.asStateFlow()

    init {
        // Runs once per ViewModel; a failed result turns into the flow's error state
        // instead of updating data.
        viewModelScope.launch {
            when (val updateResult = repository.fetchForceUpdate()) {
                is TypedResult.Success -> uiState.updateIfContentOrError { it.copy(updateInfo = updateResult.value) }
                is TypedResult.Failure -> uiState.setError(updateResult.error)
            }
        }
    }

    /**
     * Passes null to setError, which drops an error left by the init fetch or by onUpdateResult.
     */
    fun resetState() {
        uiState.setError(null)
    }

    override fun getEventName(): String? {
        return null
    }

    override fun getTracker(): EventTracker {
        return trackingHelper
    }

    override fun getProperties(): Map<String, Any?>? {
        return null
    }

	fun onUpdateInfoLoaded(appUpdateInfo: AppUpdateInfo) {
		uiState.updateIfContentOrError { it.copy(appUpdateInfo = appUpdateInfo) }
	}

    /**
     * The model is updated first, so on failure it holds isUpdateSuccessful false before the alert
     * error is set; a true result sets no error.
     */
    fun onUpdateResult(isSuccess: Boolean) {
		uiState.updateIfContentOrError { it.copy(isUpdateSuccessful = isSuccess) }
		if (!isSuccess) {
			uiState.setError(UpdateFailedAlert())
		}
    }

    /**
     * Title and message are fixed strings that ignore context; only the icon is read from
     * resources.
     */
    class UpdateFailedAlert: ErrorDisplayable {
        override fun getTitle(context: Context): String {
            return "#Update failed!"
        }

        override fun getMessage(context: Context): String {
            return "#Please try again later"
        }

        override fun getIcon(context: Context): Int? {
            return R.drawable.icon_warning_v2
        }

    }
}
