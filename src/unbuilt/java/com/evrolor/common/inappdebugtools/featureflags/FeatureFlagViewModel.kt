/*
 * Builds the debug screen's list of toggleable feature flags by merging the features fetched from
 * the debug API with the current profile's overrides. Fetched features are kept in a private state
 * flow. Each emission from it or from the profile flow is rebuilt into flag items sorted by id,
 * keeping the state's kind. Edits go back through the profile repository as lists of forced-on and
 * forced-off keys. updateFeatureFlagSelection has to load a list before updateFeatureFlag can act.
 */
package com.evrolor.common.inappdebugtools.featureflags

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evrolor.common.bean.FeaturesResponse
import com.evrolor.common.bean.OwnUserProfile
import com.evrolor.common.interfaces.ProfileRepo
import com.evrolor.common.ui.state.UiState
import com.evrolor.common.ui.state.updateFromResult
import debugtools.FeatureFlagItem
import debugtools.IDebugApi
import debugtools.SelectionType
import errors.ErrorDisplayable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class FeatureFlagViewModel(
    private val profileRepo: ProfileRepo<OwnUserProfile>,
    private val iDebugApi: IDebugApi,
) : ViewModel() {
    /**
     * Starts empty with no data, so the combined list has no items until a fetch result arrives.
     */
    private val profileState = MutableStateFlow<UiState<FeaturesResponse>>(UiState.UiStateEmpty(null))

    /**
     * Each branch keeps the incoming state's kind and error and maps only its data, so a failed or
     * empty fetch still passes through with null data. Eager sharing starts collecting at
     * construction, and the "No user" value holds until both sources have emitted.
     */
    val featureFlags =
        profileRepo.profileFlow
            .combine(profileState) { profile, profileState ->
                when (profileState) {
                    is UiState.UiStateEmpty ->
                        UiState.UiStateEmpty(
                            profileState
                                .data
                                ?.buildFlagList(profile)
                                ?.sortedBy { it.id },
                        )
                    is UiState.UiStateSuccess ->
                        UiState.UiStateSuccess(data = profileState.data.buildFlagList(profile).sortedBy { it.id })
                    is UiState.Loaded ->
                        UiState.Loaded(
                            error = profileState.error,
                            data = profileState.data?.buildFlagList(profile)?.sortedBy { it.id },
                        )
                }
            }
            .stateIn(
                viewModelScope,
                SharingStarted.Eagerly,
                UiState.Loaded(
                    object : ErrorDisplayable {
                        override fun getTitle(context: Context): String = "No user"

                        override fun getMessage(context: Context): String = "You can only change feature flags after login"

                        override fun getIcon(context: Context): Int? = null
                    },
                    null,
                ),
            )

    /**
     * Sending both lists empty clears every override, so each flag reads as AUTO and its exposure
     * follows the profile's own features.
     */
    fun setAllToAuto() {
        viewModelScope.launch {
            profileRepo.updateFeatureFlags(
                trueKeys = emptyList(),
                falseKeys = emptyList(),
            )
        }
    }

    fun updateFeatureFlag(updatedFeatureFlag: FeatureFlagItem) {
        // Edits apply to the last combined snapshot; with no loaded list the call returns without
        // writing anything.
        val currentFlags = featureFlags.value.dataOrNull() ?: return
        viewModelScope.launch {
            val updatedFlags =
                currentFlags.map { flag ->
                    if (flag.id == updatedFeatureFlag.id) {
                        updatedFeatureFlag
                    } else {
                        flag
                    }
                }
            // The whole set is resent and AUTO flags appear in neither list; for example a=ON,
            // b=AUTO, c=OFF sends trueKeys [a] and falseKeys [c].
            profileRepo.updateFeatureFlags(
                trueKeys = updatedFlags.filter { it.selectionType == SelectionType.ON }.map { it.id },
                falseKeys = updatedFlags.filter { it.selectionType == SelectionType.OFF }.map { it.id },
            )
        }
    }

    fun updateFeatureFlagSelection() {
        // Without a current profile no fetch is made and profileState is left unchanged.
        profileRepo.currentProfile ?: return
        viewModelScope.launch {
            // Storing the result in profileState makes featureFlags rebuild against the latest
            // profile.
            profileState.updateFromResult(iDebugApi.getAvailableFeatures())
        }
    }

    companion object {
        // Explicit overrides win; otherwise a flag is exposed when the profile already has the feature.
        private fun FeaturesResponse.buildFlagList(userProfile: OwnUserProfile): List<FeatureFlagItem> {
            val enabledFeatureFlags = userProfile.enabledFeatureFlags.orEmpty()
            val disabledFeatureFlags = userProfile.disabledFeatureFlags.orEmpty()
            val features = userProfile.features.orEmpty()
            // Only features in the response are listed; overrides for keys absent from it are
            // ignored.
            return this.features.map { feature ->
                FeatureFlagItem(
                    id = feature.key,
                    name = feature.testName,
                    selectionType =
                        when {
                            // The enabled list is checked first, so a key present in both override
                            // lists counts as ON.
                            enabledFeatureFlags.contains(feature.key) -> SelectionType.ON
                            disabledFeatureFlags.contains(feature.key) -> SelectionType.OFF
                            else -> SelectionType.AUTO
                        },
                    exposed =
                        when {
                            // Exposure uses the same precedence as the selection, so a forced flag
                            // is exposed exactly when it is forced ON.
                            enabledFeatureFlags.contains(feature.key) -> true
                            disabledFeatureFlags.contains(feature.key) -> false
                            else -> features.contains(feature.key)
                        },
                )
            }
        }
    }
}
