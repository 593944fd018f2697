/*
 * Exposes one order article's special pages as UI state: on creation it reads the article id from
 * saved state, fetches and maps that article's pages, and publishes the list, or publishes an
 * error when no id was passed.
 */
package com.evrolor.print.ui.article.book.aldavel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.evrolor.common.network.ApiError
import com.evrolor.common.ui.state.UiState
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import mapper.SpecialPagesUiModelMapper
import aldavel.SpecialPageType
import app.specialpage.model.SpecialPageUiModel
import uistateflow.UiStateFlow
import usecase.GetSpecialPages
import javax.inject.Inject

@HiltViewModel
class BookAldaVelViewModel @Inject internal constructor(
    private val getAldaVel: GetSpecialPages,
    private val aldaVelUiModelMapper: SpecialPagesUiModelMapper,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Starts as Empty so observers have a state before the fetch ends; only this class writes it.
     */
    private val _pagesState = UiStateFlow<List<SpecialPageUiModel>>(UiState.Empty(null))
    val uiState: StateFlow<UiState<List<SpecialPageUiModel>>> = _pagesState.asStateFlow()

    init {
        val orderArticleId: Int? = savedStateHandle["extra_order_article_id"]
        orderArticleId?.let { articleId ->
            _pagesState.load(this) {
                _pagesState.value = UiState.Success(
                    unwrap(getAldaVel.execute(articleId)).map {
                        aldaVelUiModelMapper.map(
                            it
                        )
                    }.filterNot { it.type == SpecialPageType.UNKNOWN },
                )
            }
        } ?: run {
            // With no article id there is nothing to fetch, so the state goes straight to a
            // generic error.
            _pagesState.value = UiState.Error(ApiError.Unknown(), null)
        }
    }
}
