/*
 * Holds the state of a detailed print preview in private StateFlows that start at UiState.Loading,
 * and builds public flows from them. The article product and the product/color-combination pair
 * feed the border colors and the position shown. The child index feeds the position and
 * hasPrevious. Flows built with mapNotNull or combine emit nothing until their sources have data,
 * but isLoading emits from the start.
 */
package com.evrolor.print.ui.article.prints.previewdetailed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evrolor.common.ui.state.UiState
import com.evrolor.print.beans.PrintProduct
import ew.ArticleProduct
import ew.ProductPosition
import hp.parseColor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import qt.ColorPair

class PrintsPreviewDetailedViewModel : BaseViewModel() {

    // Base pane state
    private val basePaneState = MutableStateFlow<UiState<ArticleProduct>>(UiState.Loading)

    /**
     * Products and their color combinations are held as one pair, and availableProducts and
     * colorCombinations each take one side of it.
     */
    private val productsWithCombinations =
        MutableStateFlow<UiState<Pair<List<PrintProduct>, List<List<ColorPair>>>>>(UiState.Loading)

    private val _products = MutableStateFlow<UiState<List<PrintProduct>>>(UiState.Loading)
    val products: StateFlow<UiState<List<PrintProduct>>> = _products

    /**
     * Null means no position is set, so productPosition and hasPrevious emit nothing until it is.
     */
    private val childPosition = MutableStateFlow<Int?>(null)

    // Actions
    private val _backAction: MutableLiveData<() -> Unit> = MutableLiveData({})
    val backAction: LiveData<() -> Unit> by ::_backAction

    private val currentPosition: Flow<Int> = childPosition.mapNotNull { it }

    val availableProducts: Flow<List<PrintProduct>> =
        productsWithCombinations.mapNotNull { it.data?.first }

    private val colorCombinations: Flow<List<List<ColorPair>>> =
        productsWithCombinations.mapNotNull { it.data?.second }

    val isLoading: Flow<Boolean> = basePaneState.map { it is UiState.Loading }

    private val articleProduct: Flow<ArticleProduct> = basePaneState.mapNotNull { it.data }

    /**
     * Combine waits until both sources have emitted once.
     */
    val borderColorCombinations: Flow<Pair<ColorPair, List<List<ColorPair>>>> =
        combine(articleProduct, colorCombinations) { item, combinations ->
            ColorPair(
                item.article.getBackgroundColor().parseColor(),
                item.article.getPrint().getTextColor().parseColor()
            ) to combinations
        }

    /**
     * For example, index 2 with 5 loaded products gives position 3 of 5. The total is 0 without
     * data, and a change to _products alone does not emit again.
     */
    val productPosition: Flow<ProductPosition> =
        combine(currentPosition, articleProduct) { index, item -> index to item }
            .map { (index, item) ->
                // One-based position; the total is read from the current product list
                ProductPosition(item.product, index + 1, products.value.data?.size ?: 0)
            }

    /**
     * Index 0 is the first item, so only a positive index has a previous one.
     */
    val hasPrevious: Flow<Boolean> = currentPosition.map { it > 0 }
}
