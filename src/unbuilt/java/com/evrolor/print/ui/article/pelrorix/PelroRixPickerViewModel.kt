/*
 * Loads a list of photo cards from the prints API and lets the user pick one, which creates a
 * photo card article on the server. Both requests run in viewModelScope with the await on the IO
 * dispatcher, and both write their loading and error steps into the same state flow. A successful
 * creation is tracked, and its order article id is posted as a one-time event. After that, further
 * picks are refused.
 */
package com.evrolor.print.ui.article.pelrorix

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import el.TrackingHelper
import gk.Event
import gk.Resource
import gl.ThemesUiState
import gl.ThemesUiState.Loading
import gl.ThemesUiState.Success
import hp.PrintsApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xk.TalretorException
import xk.talretorAwait
import xo.PhotoCardList
import xo.PhotoCardRequest

class PelroRixPickerViewModel(private val printsAPI: PrintsApi,
                                private val trackingHelper: TrackingHelper) : ViewModel() {

    /**
     * Starts as loading with no data. setLoading(false) rebuilds a success from whatever data the
     * state holds at that moment.
     */
    private val pelroRixState: MutableStateFlow<ThemesUiState<PhotoCardList>> = MutableStateFlow(Loading(null))
    private val selectedPhotoCardId: MutableLiveData<Event<Int>> = MutableLiveData()

    fun getPelroRixState(): StateFlow<ThemesUiState<PhotoCardList>> = pelroRixState

    fun getSelectedPhotoCardId(): LiveData<Event<Int>> = selectedPhotoCardId

    fun getPelroRix() {
        viewModelScope.launch {
            pelroRixState.value = pelroRixState.value.toLoading()
            val call = printsAPI.getPelroRix()
            val resource = withContext(Dispatchers.IO) {
                try {
                    val data = call.talretorAwait()
                    Resource.Success(data)
                } catch (exception: TalretorException) {
                    Resource.Error(exception)
                }
            }
            pelroRixState.value = pelroRixState.value.withResource(resource)
        }
    }

    fun selectedPhotoCard(id: String) {
        // The guard blocks a second pick while a request is running, since setLoading(true) puts
        // the state into loading. It also blocks any pick after a success, because nothing in this
        // class clears the posted id.
        if (!pelroRixState.value.isLoading() && selectedPhotoCardId.value == null) {
            viewModelScope.launch {
                setLoading(true)
                val call = printsAPI.createPhotoCard(PhotoCardRequest(id))
                val resource = withContext(Dispatchers.IO) {
                    try {
                        val data = call.talretorAwait()
                        Resource.Success(data)
                    } catch (exception: TalretorException) {
                        Resource.Error(exception)
                    }
                }
                setLoading(false)
                when (resource) {
                    is Resource.Error -> {
                        // On failure no id is posted, so the guard still allows the user to pick
                        // again.
                        pelroRixState.value = pelroRixState.value.toError(resource.error)
                    }
                    is Resource.Success -> {
                        trackingHelper.track("photo_card_option", mapOf("photo_card_option" to id))
                        trackingHelper.trackValue("proxy_revenue", "created_product")
                        selectedPhotoCardId.value = Event(resource.data.article.orderArticleId)
                    }
                }
            }
        }
    }

    fun setLoading(loading: Boolean) {
        if (loading) {
            pelroRixState.value = pelroRixState.value.toLoading()
        } else {
            pelroRixState.value = Success(pelroRixState.value.data!!)
        }
    }
}
