/*
 * Turns each state holding a product list and a page list into a state of the same kind holding
 * one PrintPageProduct per page, in page order, while Loaded keeps its error. When a format lookup
 * fails, the exception leaves emit, reaches whoever collects the flow, and nothing is forwarded
 * for that state.
 */
package com.evrolor.print.ui.article.prints.previewdetailed

import com.evrolor.common.ui.state.UiState
import com.evrolor.print.beans.PrintProduct
import com.evrolor.print.beans.PrintPageDetails
import model.PrintPageProduct
import kotlinx.coroutines.flow.FlowCollector

class ProductListCollector(private val collector: FlowCollector<UiState<List<PrintPageProduct>>>) :
    FlowCollector<UiState<Pair<List<PrintProduct>, List<PrintPageDetails>>>> {

    // Pairs every page with the product of the same format; a page without one throws.
    override suspend fun emit(value: UiState<Pair<List<PrintProduct>, List<PrintPageDetails>>>) {
        val uiStatePrintPageProducts = when (value) {
            is UiState.UiStateSuccess -> {
                val (products, pages) = value.value
                // When several products share a format, the earliest in the list wins. For
                // example, products [A(format 1), B(format 2)] and pages [p1(format 2), p2(format
                // 2)] give [(p1,B), (p2,B)], and an empty page list gives an empty list.
                val printPageProducts = pages.map { pg -> pg to products.first { it.formatId == pg.print.formatId } }
                    .map { PrintPageProduct(it.first, it.second) }
                UiState.UiStateSuccess(printPageProducts)
            }
            is UiState.UiStateEmpty -> {
                // A null pair skips the lookup entirely and yields a null list.
                val printPageProducts = value.value?.run {
                    val (products, pages) = this
                    pages.map { pg -> pg to products.first { it.formatId == pg.print.formatId } }
                }?.map { PrintPageProduct(it.first, it.second) }
                UiState.UiStateEmpty(printPageProducts)
            }
            is UiState.Loaded -> {
                val printPageProducts = value.value?.run {
                    val (products, pages) = this
                    pages.map { pg -> pg to products.first { it.formatId == pg.print.formatId } }
                }?.map { PrintPageProduct(it.first, it.second) }
                UiState.Loaded(value.error, printPageProducts)
            }
        }
        collector.emit(uiStatePrintPageProducts)
    }

}
