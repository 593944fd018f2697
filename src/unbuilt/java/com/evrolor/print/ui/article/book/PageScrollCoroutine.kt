/*
 * After a fixed delay, enables page dragging and signals pages ready.
 */
package com.evrolor.print.ui.article.book

import kotlinx.coroutines.delay

internal suspend fun BookDetailsFragment.pageScrollCoroutine() {
    delay(250)
    itemTouchHelper.attachToRecyclerView(binding.rvPages)
    bookViewModel.onPagesReady()
}
