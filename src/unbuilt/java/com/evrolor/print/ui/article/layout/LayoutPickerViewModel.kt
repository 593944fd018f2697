/*
 * Publishes article layouts from a PolaroidRepository as LiveData UI state, and reports load
 * failures as separate error events. The repository must be passed to setLayoutPickerLoader before
 * either load method runs. Each load first marks the state as loading and then replaces it with
 * the outcome. Only loadMoreLayouts also raises an error event.
 */
package com.evrolor.print.ui.article.layout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evrolor.common.ui.state.UiState
import com.evrolor.common.ui.state.setLoading
import com.evrolor.common.ui.state.setResult
import core.ApiResult.ApiError
import core.ApiResult.ApiSuccess
import core.Event
import errors.ErrorDisplayable
import kotlinx.coroutines.launch
import loaders.PolaroidRepository
import models.ArticleLayout

class LayoutPickerViewModel : ViewModel() {

    private val layoutsState = MutableLiveData<UiState<ArticleLayout>>()
    /**
     * lateinit: reading it before setLayoutPickerLoader has run throws
     * UninitializedPropertyAccessException, so both load methods depend on that setter being
     * called first.
     */
    private lateinit var layoutPickerLoader: PolaroidRepository

    private val layouts: LiveData<UiState<ArticleLayout>> = layoutsState

    private val errorEvents = MutableLiveData<Event<ErrorDisplayable>>()

    fun getLayoutPickerLoader(): PolaroidRepository = layoutPickerLoader
    fun getErrorEvents(): LiveData<Event<ErrorDisplayable>> = errorEvents

    fun getLayouts(): LiveData<UiState<ArticleLayout>> = layouts

    /**
     * Runs in viewModelScope, so an unfinished fetch is cancelled when the ViewModel is cleared.
     */
    fun loadInitialLayouts() = viewModelScope.launch {
        layoutsState.setLoading()
        layoutsState.setResult(getLayoutPickerLoader().fetchInitialLayouts())
    }

    fun loadMoreLayouts() = viewModelScope.launch {
        layoutsState.setLoading()
        when (val data = getLayoutPickerLoader().fetchMoreLayouts()) {
            is ApiSuccess -> layoutsState.value = UiState.UiStateSuccess(data.data)
            is ApiError -> {
                // Keeps the previously loaded layouts alongside the error
                layoutsState.value = UiState.Loaded(data.error, layoutsState.value?.data)
                // Sent in addition to the state change, so the screen can report the failure while
                // it still shows the layouts it kept.
                errorEvents.value = Event(data.error)
            }
        }

    }

    fun setLayoutPickerLoader(loader: PolaroidRepository) {
        this.layoutPickerLoader = loader
    }
}
