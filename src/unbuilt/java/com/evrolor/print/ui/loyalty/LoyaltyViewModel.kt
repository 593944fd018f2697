/*
 * Holds the user's credit history as a UiState flow. The history is fetched once, when the view
 * model is created, and resetState returns the flow to an empty state.
 */
package com.evrolor.print.ui.loyalty

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import api.PrintApi

import com.evrolor.common.ui.state.UiState
import com.evrolor.common.ui.state.applyResult
import com.evrolor.common.ui.state.setEmpty

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import model.CreditHistory

class LoyaltyViewModel(
    private val iPrintAPI: PrintApi
) : ViewModel() {

    private val mutableState: MutableStateFlow<UiState<CreditHistory>> = MutableStateFlow(UiState.UiStateEmpty(null))
    val state: StateFlow<UiState<CreditHistory>> = mutableState

    /**
     * The request starts in init, so each instance makes one call. Nothing here fetches again
     * after resetState.
     */
    init {
        viewModelScope.launch {
            val response = iPrintAPI.getUserCreditHistory()
            applyResult(mutableState, response)
        }
    }

    fun resetState() {
        setEmpty(mutableState, null)
    }
}
