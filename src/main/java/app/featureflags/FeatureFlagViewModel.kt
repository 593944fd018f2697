/*
 * Drives the feature flag screen. It loads flag definitions from the API into a private state flow
 * and merges them with the cached profile's overrides and active features. The result is exposed
 * as a list of flags sorted by title. Changing a flag rebuilds the complete ON and OFF override
 * title lists and hands them to the profile repository, whose next profile emission reaches the UI
 * through the same combine. fetchFlags needs an own profile to be loaded; otherwise it does
 * nothing.
 */
package app.featureflags

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.gallery.ErrorDisplayable
import app.gallery.UserProfileRepository
import com.evrolor.common.bean.Feature
import com.evrolor.common.bean.FeatureFlagResponse
import com.evrolor.common.bean.OwnUserProfile
import com.evrolor.common.ui.state.UiState
import com.evrolor.common.ui.state.applyResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class FeatureFlagViewModel @Inject constructor(
    private val profileRepo: UserProfileRepository,
    private val iDebugApi: FeatureFlagApi
) : ViewModel() {

    /**
     * Used internally to hold state
     */
    private val mutableState = MutableStateFlow<UiState<FeatureFlagResponse>>(
        UiState.Content(null)
    )

    /**
     * Recomputed whenever the profile cache or the fetched response changes. Eager sharing keeps
     * value current for updateFlag even with no collectors. Until both sources have emitted, it
     * holds NoUserError.
     */
    val uiState: StateFlow<UiState<List<FeatureFlag>>> = combine(
        profileRepo.cachedProfiles, mutableState
    ) { profile, state -> ProfileStateCombiner.combine(profile, state) }.stateIn(
        scope = viewModelScope, started = SharingStarted.Eagerly, initialValue = UiState.Error(
            NoUserError(), null
        )
    )

    private object ProfileStateCombiner {

        // compareValues on strings is case-sensitive, so "Zeta" sorts before "alpha".
        private object TitleComparator : Comparator<FeatureFlag> {
            override fun compare(a: FeatureFlag, b: FeatureFlag): Int {
                return compareValues(a.title, b.title)
            }
        }

        internal suspend fun combine(
            profile: OwnUserProfile,
            state: UiState<FeatureFlagResponse>
        ): UiState<List<FeatureFlag>> {
            return when (state) {
                is UiState.Content -> {
                    // A null response or null features list yields Content(null), not an empty
                    // list.
                    UiState.Content(state.value?.features?.let { details ->
                        buildFlagList(profile, details)
                            .sortedWith(TitleComparator)
                    })
                }

                is UiState.Error -> {
                    // Keeps the flags built from any earlier response alongside the error.
                    UiState.Error(state.error,
                        state.data?.features?.let { details ->
                            buildFlagList(profile, details)
                                .sortedWith(TitleComparator)
                        })
                }

                is UiState.Loaded -> UiState.Loaded(
                    buildFlagList(profile, state.value.features)
                        .sortedWith(TitleComparator)
                )
            }
        }
    }


    fun refreshFlags() {
        viewModelScope.launch {
            // Syncs empty ON and OFF title lists, in the same argument order updateFlag uses.
            profileRepo.syncEntries(emptyList(), emptyList())
        }
    }

    /**
     * Sets the flag to whatever is provided
     */
    fun updateFlag(updatedFeatureFlag: FeatureFlag) {
        // With no built list (no profile or nothing fetched yet), the change is dropped.
        val cache = uiState.value.data ?: return
        viewModelScope.launch {
            // Swaps in the flag with the matching title and leaves the others as they are, so the
            // sync carries the whole override set. For example, A=ON, B=AUTO, C=OFF with B set to
            // OFF sends [A] and [B, C].
            cache.map {
                if (it.title == updatedFeatureFlag.title) {
                    updatedFeatureFlag
                } else {
                    it
                }
            }.let { list ->
                profileRepo.syncEntries(list.filter { it.status == FeatureFlagStatus.ON }
                    .map { it.title },
                    list.filter { it.status == FeatureFlagStatus.OFF }.map { it.title })
            }
        }
    }

    fun fetchFlags() {
        // No request is made without an own profile.
        if (profileRepo.ownUserProfile == null) {
            return
        }

        viewModelScope.launch {
            // Launched in viewModelScope, so the request is cancelled when the view model is
            // cleared.
            mutableState.applyResult(iDebugApi.fetchFeatureFlags())
        }
    }

    /**
     * Serves as the initial uiState error until both the profile and the state flow have emitted.
     */
    class NoUserError : ErrorDisplayable {
        override fun getIcon(context: Context): Int? {
            return null
        }

        override fun getMessage(context: Context): String {
            return "You can only change feature flags after login"
        }

        override fun getTitle(context: Context): String {
            return "No user"
        }
    }

    companion object {

        private fun buildFlagList(
            profile: OwnUserProfile,
            details: List<Feature>
        ): List<FeatureFlag> {
            // Missing profile lists are treated as empty.
            val activeOverride = profile.enabledFeatureFlags ?: listOf()
            val inactiveOverride = profile.disabledFeatureFlags ?: listOf()
            val activeFeatures = profile.features ?: listOf()
            return details.map {
                // When a key appears in both override lists, the enabled list wins.
                FeatureFlag(it.key,
                    it.testName,
                    when {
                        activeOverride.contains(it.key) -> {
                            FeatureFlagStatus.ON
                        }

                        inactiveOverride.contains(it.key) -> {
                            FeatureFlagStatus.OFF
                        }

                        else -> {
                            FeatureFlagStatus.AUTO
                        }
                    },
                    when {
                        // Overrides decide first; otherwise the server's active feature list does.
                        // For example, a key found only in features gives AUTO and true.
                        activeOverride.contains(it.key) -> {
                            true
                        }

                        inactiveOverride.contains(it.key) -> false
                        else -> activeFeatures.contains(it.key)
                    })
            }
        }
    }
}
