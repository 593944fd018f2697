/*
 * Hilt-built options view model that passes its injected PrintApi and TrackingHelper to the
 * OptionsViewModel base through overrides, and holds the product group given by the host. Close
 * clicks become Event values on finishEvent. Both action clicks always throw
 * IllegalStateException.
 */
package com.evrolor.print.ui.article.option

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import api.PrintApi
import core.Event
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.Unit
import tracking.TrackingHelper
import viewmodels.OptionsViewModel

@HiltViewModel
class ArticleOptionsViewModelImpl @Inject constructor(
    private val iPrintAPI: PrintApi,
    private val trackingHelper: TrackingHelper,
    private val savedStateHandle: SavedStateHandle
) : OptionsViewModel(savedStateHandle) {

    /**
     * Set by the host activity through setProductGroup; getProductGroup throws until then.
     */
    private lateinit var productGroup: String
    /**
     * Mutable backing source. Observers only see it through the read-only finishEvent.
     */
    private val closeEvents = MutableLiveData<Event<Unit>>()
    val finishEvent: LiveData<Event<Unit>>
        get() = closeEvents

    override fun getProductGroup(): String = productGroup

    fun setProductGroup(productGroup: String) { this.productGroup = productGroup }

    override fun getTrackingHelper(): TrackingHelper = trackingHelper

    override fun onPrimaryActionClick(): Nothing {
        throw IllegalStateException()
    }

    override fun onSecondaryActionClick(): Nothing {
        throw IllegalStateException()
    }

    override fun onCloseClick() {
        // Uses setValue, so onCloseClick has to be called on the main thread.
        closeEvents.value = Event(Unit)
    }

    override fun getPrintApi(): PrintApi = iPrintAPI
}
