/*
 * Loads the option group for a package and creates a photo card from a chosen option, reporting
 * progress through a single UiState flow. Loading starts as soon as the view model is built, and a
 * later createPhotoCard call reuses the same state. createPhotoCard sets loading, then either
 * stores the error or tracks the purchase and returns the new article. The screen collects
 * uiState. The factory in the companion lets the activity supply the package id, which Hilt cannot
 * inject.
 */
package com.evrolor.print.ui.article.pelrorix

import analytics.EventTracker
import analytics.Trackable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.print.api.PrintsApi
import com.evrolor.common.TypedResult
import com.evrolor.common.ui.state.UiState
import com.evrolor.common.ui.state.setError
import com.evrolor.common.ui.state.setLoading
import com.evrolor.common.ui.state.setResult
import com.evrolor.print.beans.OrderArticle
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import print.model.CreatePhotoCardRequest
import print.model.PelroRixOptionGroup

class PelroRixPickerScreenViewModel @AssistedInject constructor(
    private val printsAPI: PrintsApi,
    private val trackingHelper: EventTracker,
    @Assisted private val packageId: String?
) : ViewModel(), Trackable {

    /**
     * Starts as content with no data, so nothing is loading until init runs.
     */
    private val mutableState = MutableStateFlow<UiState<PelroRixOptionGroup>>(UiState.Content(null))

    val uiState = mutableState.asStateFlow()

    init {
        loadPelroRix()
    }

    fun loadPelroRix(): Job = viewModelScope.launch {
        mutableState.setLoading()

        // A null package id is sent as an empty string.
        val pelroRix = printsAPI.getPelroRix(packageId.orEmpty())

        mutableState.setResult(pelroRix)
    }

    override fun getEventName(): String = "photo_card_options"

    override fun getProperties(): Map<String, Any>? = null

    override fun getTracker(): EventTracker = trackingHelper

    /**
     * Suspends until the request finishes and leaves state in loading meanwhile. It returns the
     * new article, or null after storing the error in state.
     */
    suspend fun createPhotoCard(option: String): OrderArticle? {
        mutableState.setLoading()

        val created = printsAPI.createPhotoCard(CreatePhotoCardRequest(photocardId = option))

        return when (created) {
            is TypedResult.Failure -> {
                mutableState.setError(created.error)
                null
            }
            is TypedResult.Success -> {
                // Tracking is sent only on success, with the chosen option and the created product
                // group as properties.
                trackingHelper.trackButton("photo_card_option", mapOf("photo_card_option" to option))
                trackingHelper.trackEventWithProperties("proxy_revenue", "created_product", mapOf(
                    "print_product_type" to created.value.article.productGroup
                ))

                // Switch to the loaded state when options are present, otherwise keep the current state
                mutableState.update { current ->
                    val photoCardOptions = current.data
                    // For example, if the option group is still present in current.data, state
                    // returns to Loaded with that group; with no data the current state is kept.
                    if (photoCardOptions != null) UiState.Loaded(photoCardOptions) else current
                }

                created.value.article
            }
        }
    }

    @AssistedFactory
    interface ViewModelFactory {
        fun create(packageId: String?): PelroRixPickerScreenViewModel
    }

    companion object {

        fun provideFactory(
            assistedFactory: ViewModelFactory,
            packageId: String?
        ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // modelClass is ignored, so any requested type receives this view model through an
                // unchecked cast.
                return assistedFactory.create(packageId) as T
            }
        }
    }
}
