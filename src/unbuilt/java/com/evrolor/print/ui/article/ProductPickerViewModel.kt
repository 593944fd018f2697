/*
 * View model for picking products that keeps the print API and a private LiveData holding the UI
 * state of a product-group list.
 */
package com.evrolor.print.ui.article

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evrolor.common.ui.state.UiState
import com.evrolor.print.beans.ProductGroup
import printapi.PrintApi

class ProductPickerViewModel(private val printAPI: PrintApi) : ViewModel() {

    private val productGroupsState = MutableLiveData<UiState<List<ProductGroup>>>()
}
