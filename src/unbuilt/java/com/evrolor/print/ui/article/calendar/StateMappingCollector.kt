/*
 * Converts each calendar data state into a UI model state and forwards it downstream. The state
 * kind is kept: empty stays empty, success stays success, and loaded stays loaded with its error
 * carried over. Data is converted by toUiModel only when it is present.
 */
package com.evrolor.print.ui.article.calendar

import com.evrolor.common.ui.state.UiState
import com.evrolor.common.ui.state.UiState.Loaded
import com.evrolor.common.ui.state.UiState.UiStateEmpty
import com.evrolor.common.ui.state.UiState.UiStateSuccess
import com.evrolor.print.ui.article.calendar.CalendarDataSource.CalendarData
import kotlinx.coroutines.flow.FlowCollector
import model.CoverElement

internal class StateMappingCollector(
    private val collector: FlowCollector<UiState<CalendarViewModel.UiModel>>,
)  : FlowCollector<UiState<CalendarData>> {

    /**
     * The when is used as an expression and has no else branch, so it must cover every UiState
     * subtype.
     */
    override suspend fun emit(value: UiState<CalendarData>) = collector.emit(
        when (value) {
            is UiStateEmpty<CalendarData> -> UiStateEmpty(value.data?.let { toUiModel(it) })
            is UiStateSuccess<CalendarData> -> UiStateSuccess(toUiModel(value.data))
            is Loaded<CalendarData> -> Loaded<CalendarViewModel.UiModel>(value.error, value.data?.let { toUiModel(it) })
        }
    )

    private fun toUiModel(it: CalendarData): CalendarViewModel.UiModel {
        val products = it.products
        val selectedProductId = it.selectedProductId
        // The cover comes first, followed by the calendar pages.
        val pages = mutableListOf<CoverElement>().apply {
            // The cover object fills both of the first two arguments, so it sits at index 0. For
            // example, three calendar pages give a list of four entries.
            add(CoverElement(it.cover, it.cover, it.cover.backgroundColor, it.coverElementsLeft))
            addAll(it.pages)
        }.toList()
        val selectedProduct = products.firstOrNull { product -> product.productId == it.selectedProductId }
        // This is true only when a product matches the selected id and its shapeId is 1. When no
        // product matches, it is false.
        val isPortrait = selectedProduct?.shapeId == 1
        return CalendarViewModel.UiModel(
            products = products,
            selectedProductId = selectedProductId,
            pages = pages,
            isPortrait = isPortrait,
            coverColor = it.coverColor,
            title = it.title,
            coverElementsLeft = it.coverElementsLeft,
            settings = it.settings,
        )
    }


}
