/*
 * Holds the state of the product info screen for one product key. When it is created, it asks
 * PrintService for that product's info and publishes the outcome through a StateFlow. The flow
 * moves from Content to either Error or Loaded. The key is supplied at runtime through assisted
 * injection, and createViewModelFactory wraps the assisted factory so Compose's viewModel() can
 * build the instance. As a Trackable, it exposes a product name mapped from the key as its event
 * name, along with its tracker.
 */
package com.evrolor.print.ui.article.info

import analytics.EventTracker
import analytics.Trackable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.evrolor.common.TypedResult
import com.evrolor.common.ui.state.UiState
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import app.articleinfo.previews.ArticleElement
import app.articleinfo.previews.ArticleInfoMapper
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.print.api.PrintService

class ArticleInfoScreenViewModel @AssistedInject constructor(
        private val printAPI: PrintService,
        private val trackingHelper: EventTracker,
        @Assisted private val productKey: String,
) : ViewModel(),
        Trackable {

    companion object {
        fun createViewModelFactory(assistedFactory: AssistedFactory, productKey: String): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // Every instance this factory creates gets the productKey that was captured
                    // when the factory was built.
                    return assistedFactory.createWithKey(productKey) as T
                }
            }
        }
    }

    @dagger.assisted.AssistedFactory
    interface AssistedFactory {
        fun createWithKey(productKey: String): ArticleInfoScreenViewModel
    }

    /**
     * Mapped once at construction. If the mapper yields null, getEventName returns null.
     */
    private val productName: String? = ArticleInfoMapper.getInfoName(productKey)

    // region tracking

    override fun getEventName(): String? {
        return productName
    }

    override fun getTracker(): EventTracker {
        return trackingHelper
    }

    override fun getProperties(): Map<String, Any?>? {
        return trackingProperties
    }

    private var trackingProperties: Map<String, Any?>? = null

    // endregion

    private val uiStateMutable = MutableStateFlow<UiState<ArticleElement>>(UiState.Content(null))
    /**
     * A read-only view of the mutable flow, so only this class can change the state.
     */
    val uiState: StateFlow<UiState<ArticleElement>> = uiStateMutable.asStateFlow()

    init {
        // Loading starts as soon as the view model exists, so the screen sees the in-progress
        // state on its first collect.
        loadProductInfo()
    }

    private fun loadProductInfo(): Job = viewModelScope.launch {
        // Content keeps the previous data. On the first load that data is null, and on a reload
        // the last loaded element stays visible while the request runs.
        uiStateMutable.update { UiState.Content(it.data) }
        // A failure keeps the last data next to the error, while a success replaces the state with
        // the freshly mapped model.
        when (val result = printAPI.getProductInfo(productKey = productKey)) {
            is TypedResult.Failure -> uiStateMutable.update { UiState.Error(result.error, it.data) }
            is TypedResult.Success -> uiStateMutable.update { UiState.Loaded(ArticleInfoMapper.toInfoModel(result.value)) }
        }
    }

    /**
     * Runs the same load path as init, first resetting the state to Content with the current data.
     */
    fun reloadProductInfo() {
        loadProductInfo()
    }
}
