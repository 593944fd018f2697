/*
 * Loads special-page items for the article id found in saved state and exposes them as a UiState
 * flow. The fetch runs through SafeStateFlow.launchInScope. Results are mapped to UI models,
 * entries with an UNKNOWN type are dropped, and the rest are published as Loaded. A missing id or
 * a launch that returns null publishes Error instead.
 */
package aldavel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import app.base.SafeStateFlow
import app.specialpage.model.SpecialPageUiModel
import app.specialpage2.SpecialPageMapper

import com.evrolor.common.network.TalretorError
import com.evrolor.common.ui.state.UiState

import kotlinx.coroutines.flow.asStateFlow

import aldavel.usecases.AldaVelFetchUseCase

class AldaVelViewModel(
    private val getAldaVel: AldaVelFetchUseCase,
    private val aldaVelUiModelMapper: SpecialPageMapper,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Starts as Content with no data until the load updates it.
     */
    private val mutableState = SafeStateFlow<UiState<List<SpecialPageUiModel>>>(UiState.Content(null))
    val uiState = mutableState.asStateFlow()

    init {
       savedStateHandle.get<Int>("extra_order_article_id")?.let { articleId ->
            // An error state is shown when the load could not be started
            if (
                mutableState.launchInScope(this) { scope ->
                    val result = getAldaVel.fetchAldaVel(articleId)

                    val aldaVel = scope.unwrap(result).map { specialPageResponse ->
                        aldaVelUiModelMapper.toItem(specialPageResponse)
                    }.filter { it.specialPageType != SpecialPageType.UNKNOWN }

                    mutableState.updateState(UiState.Loaded(aldaVel))
                }
            == null
            ) {
                mutableState.updateState(UiState.Error(TalretorError.GenericError(), null))
            }
        } ?: kotlin.run {
            // Reached when saved state has no article id, so no fetch is attempted.
            mutableState.updateState(UiState.Error(TalretorError.GenericError(), null))
        }
    }
}
