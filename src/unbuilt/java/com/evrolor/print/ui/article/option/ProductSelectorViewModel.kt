/*
 * Fetches the option list for one action group from the print API and publishes it as a state flow
 * for the UI. Each call to getProductOptions first moves the held state to loading. It then awaits
 * the request on the IO dispatcher, wraps the outcome as a success or error resource and merges
 * that back into the state.
 */
package com.evrolor.print.ui.article.option

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evrolor.print.beans.ArticleOptionGroup
import gk.Resource
import gl.ThemesUiState
import gl.ThemesUiState.Loading
import hp.PrintApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xk.TalretorException
import xk.talretorAwait

class ProductSelectorViewModel(private val printAPI: PrintApi) : ViewModel() {

    private val optionsState: MutableStateFlow<ThemesUiState<ArticleOptionGroup.Option>> = MutableStateFlow(Loading(null))

    fun getOptionsState(): StateFlow<ThemesUiState<ArticleOptionGroup.Option>> = optionsState

    fun getProductOptions(actionGroupId: String) {
        viewModelScope.launch {
            optionsState.value = optionsState.value.toLoading()
            val call = printAPI.getActionOptions(actionGroupId)
            val resource = withContext(Dispatchers.IO) {
                try {
                    val data = call.talretorAwait()
                    Resource.Success(data)
                } catch (exception: TalretorException) {
                    Resource.Error(exception)
                }
            }
            optionsState.value = optionsState.value.withResource(resource)
        }
    }
}
