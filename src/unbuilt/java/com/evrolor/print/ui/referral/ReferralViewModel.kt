/*
 * Loads the user's credits and exposes them as a UI-state stream. Each load first sets the loading
 * state, then awaits the credits fetcher and passes its result to handleNetworkResult.
 */
package com.evrolor.print.ui.referral

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.PrintAPI
import credits.UserCredits
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import state.ThemesUiState
import state.handleNetworkResult
import state.setLoadingState

class ReferralViewModel constructor(private val printApi: PrintAPI) : ViewModel() {
    private val userCredits = MutableLiveData<ThemesUiState<UserCredits>>()
    val userCreditsData: LiveData<ThemesUiState<UserCredits>>
        get() = userCredits

    fun loadUserCredits(): Job {
        return viewModelScope.launch {
            userCredits.setLoadingState()
            val result = CreditsFetcher(printApi.getUserCredits())
            userCredits.handleNetworkResult(result)
        }
    }

    /**
     * Discards the returned Job, so callers cannot wait for or cancel this refresh.
     */
    fun refreshCredits() {
        loadUserCredits()
    }

}
