/*
 * Holds the preview screen's state for one book: init stores the book and emits whether it is
 * ready and what fraction of its pages has loaded, while the caller sets the next-button flag
 * separately.
 */
package com.evrolor.print.ui.article.book.preview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evrolor.print.ui.article.book.BookPreviewData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class BookPreviewViewModel : ViewModel() {

    private var book: BookPreviewData? = null

    private val _progress = MutableStateFlow(0F)
    val progress: StateFlow<Float> = _progress

    private val _nextButtonEnabled = MutableStateFlow(false)
    val nextButtonEnabled: StateFlow<Boolean> = _nextButtonEnabled

    private val _ready = MutableStateFlow(false)
    val ready: StateFlow<Boolean> = _ready

    fun init(book: BookPreviewData?) {
        this.book = book
        viewModelScope.launch {
            // Ready stays false whenever the book is null.
            _ready.emit(book != null && book.isReady())

            if (book != null) {
                // Ensure pageCount is at least 1 to avoid division by zero
                val pageCount = maxOf(1f, book.pageCount)
                // For example, 5 loaded of 20 pages gives 0.25; a page count of 0 counts as 1, so
                // 3 loaded pages give 3.0.
                val previousViewedPercent = book.loadedPageCount / pageCount
                _progress.emit(previousViewedPercent)
            }
        }
    }

    fun setNextButtonEnabled(nextButtonEnabled: Boolean) {
        _nextButtonEnabled.value = nextButtonEnabled
    }
}
