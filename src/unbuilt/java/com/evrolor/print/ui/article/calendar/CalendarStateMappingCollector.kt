/*
 * Converts each calendar-model state into a UI-model state as it arrives and emits it to the
 * downstream collector. The state kind and any error displayable stay the same. Only the carried
 * value is rebuilt, by a private extension that assembles the page list and derives the portrait
 * flag from the selected product.
 */
package com.evrolor.print.ui.article.calendar

import com.evrolor.common.ui.state.UiState
import com.evrolor.print.ui.article.calendar.CalendarViewModel2.UiModel
import j00.z_2
import kotlinx.coroutines.flow.FlowCollector
import print.model.CalendarPage

class CalendarStateMappingCollector(
    private val downstream: FlowCollector<UiState<UiModel>>,
) : FlowCollector<UiState<CalendarViewModel.CalendarModel>> {
    override suspend fun emit(value: UiState<CalendarViewModel.CalendarModel>) {
        // Content and Error may carry no value, so null stays null. Loaded always carries one, so
        // it is always mapped.
        val mappedState =
            when (value) {
                is UiState.Content -> UiState.Content(value.value?.toUiModel())
                is UiState.Loaded -> UiState.Loaded(value.value.toUiModel())
                is UiState.Error -> UiState.Error(value.errorDisplayable, value.value?.toUiModel())
            }
        downstream.emit(mappedState)
    }

    private fun CalendarViewModel.CalendarModel.toUiModel(): UiModel {
        // The cover page comes first, followed by the month pages.
        val pages = mutableListOf<CalendarPage>()
        pages.add(
            CalendarPage(
                cover,
                cover,
                cover.backgroundColor,
                coverElementsLeft,
            ),
        )
        pages.addAll(months)
        val pagesWithBlanks = z_2.g1(pages)
        val currentProduct = products.find { it.productId == selectedProductId }
        // Portrait is false when no product has the selected id. Otherwise it is true only for
        // shapeId 1, so a matching product with shapeId 2 gives false.
        val isPortrait = currentProduct != null && currentProduct.shapeId == 1

        return UiModel(
            products = products,
            selectedProductId = selectedProductId,
            pages = pagesWithBlanks,
            portrait = isPortrait,
            coverColor = coverColor,
            title = title,
            coverElementsLeft = coverElementsLeft,
            settings = settings,
        )
    }
}
