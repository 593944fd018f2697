package com.evrolor.print.ui.article.book

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.article.response.ArticleCoverResponse
import app.print.api.PrintService
import app.res.ViewEvent
import com.evrolor.common.TypedResult
import com.evrolor.common.network.requests.EmptyRequest
import com.evrolor.print.beans.Page
import com.evrolor.common.network.TalretorError
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import print.model.ArticleConfiguration

/**
 * The book editor's state, shared by BookActivity and its fragments: the order article's cover and
 * its configuration, loaded from the print API, and the cover title the user confirms.
 */
@HiltViewModel
class BookViewModel @Inject constructor(
    val printApi: PrintService,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /** The order article being edited, from BookActivity's intent. */
    val orderArticleId: Int = savedStateHandle.get<Int>("extra_order_article_id") ?: 0

    /** The cover page as last loaded; set before [backgroundState] first emits. */
    lateinit var cover: Page
        private set

    /** The article's configuration (cover content, inscription, style) as last loaded. */
    lateinit var bookContent: ArticleConfiguration
        private set

    /** The cover title as typed, before it is saved. */
    val coverTitleChanges = MutableSharedFlow<String?>(extraBufferCapacity = 1)

    private val _backgroundState = MutableLiveData<ArticleCoverResponse>()
    /** The loaded cover, each time it changes. */
    val backgroundState: LiveData<ArticleCoverResponse> get() = _backgroundState

    private val _borderState = MutableLiveData(false)
    /** True while the title is being saved, when saving again is not possible. */
    val borderState: LiveData<Boolean> get() = _borderState

    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> get() = _loading

    private val _titleConfirmed = MutableLiveData<ViewEvent<Unit>>()
    /** The cover title was saved and confirmed: the book is kept as a draft with it. */
    val titleConfirmed: LiveData<ViewEvent<Unit>> get() = _titleConfirmed

    private val _errors = MutableLiveData<ViewEvent<TalretorError>>()
    val errors: LiveData<ViewEvent<TalretorError>> get() = _errors

    fun loadCover() = viewModelScope.launch {
        _loading.value = true
        when (val result = printApi.getArticleCover(orderArticleId)) {
            is TypedResult.Success -> showCover(result.value)
            is TypedResult.Failure -> _errors.value = ViewEvent(result.error)
        }
        _loading.value = false
    }

    /** Saves [title] on the cover, keeping its other settings, and confirms it. */
    fun updateCoverTitle(title: String) = viewModelScope.launch {
        _borderState.value = true
        _loading.value = true
        val request = bookContent.coverContent.copy(title = title)
        val saved = printApi.postArticleCover(orderArticleId, request)
        val confirmed = if (saved is TypedResult.Success) {
            showCover(saved.value)
            printApi.postArticleConfirmTitle(orderArticleId, EmptyRequest())
        } else saved
        when (confirmed) {
            is TypedResult.Success -> _titleConfirmed.value = ViewEvent(Unit)
            is TypedResult.Failure -> _errors.value = ViewEvent(confirmed.error)
        }
        _loading.value = false
        _borderState.value = false
    }

    private fun showCover(response: ArticleCoverResponse) {
        response.cover?.let { cover = it }
        bookContent = response.config
        _backgroundState.value = response
    }
}
