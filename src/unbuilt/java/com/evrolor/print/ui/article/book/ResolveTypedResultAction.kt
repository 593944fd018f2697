/*
 * Dispatches a page state to a view model call, returning its TypedResult: intro pages post a
 * selected-state event; inscriptions update page focus, the only branch using dayId.
 */
package com.evrolor.print.ui.article.book

import com.evrolor.common.TypedResult
import aldavel.PageState
import aldavel.PageState.Inscription
import aldavel.PageState.IntroPage

internal class ResolveTypedResultAction(
    private val pageState: PageState,
    private val viewModel: BookViewModel,
    private val dayId: Int?,
) {
    suspend operator fun invoke(): TypedResult<*> {
        return when (pageState) {
            is IntroPage ->
                viewModel.postSelectedPageStateEvent(pageState)
            is Inscription ->
                viewModel.updateSelectedPageFocus(dayId, pageState)
        }
    }
}
