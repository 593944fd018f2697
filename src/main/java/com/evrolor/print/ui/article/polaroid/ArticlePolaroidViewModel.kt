/*
 * Holds the polaroid pages of one order article as a StateFlow of UiState. It fetches the
 * article's polaroids and the polaroid product group in parallel and merges them into a Model.
 * Callers must set an orderArticleId with selectOrderArticleId before loadContent or
 * postPolaroidPictures, and a new load cancels any running one. Uploading pictures waits for the
 * current load, then replaces the pages and price while keeping addMoreBulkSize. Each successful
 * fetch or upload also pushes the polaroid list into the shared preview summary.
 */
package com.evrolor.print.ui.article.polaroid

import com.evrolor.common.TypedResult
import com.evrolor.common.bean.Price
import com.evrolor.common.network.TalretorError
import com.evrolor.common.ui.state.UiState
import com.evrolor.common.ui.state.toLoading
import com.evrolor.print.beans.PolaroidPage
import com.evrolor.print.beans.ProductGroup
import app.print.api.PrintService
import app.model.PolaroidsRequest
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.polaroid.PolaroidPreviewSummary
import print.model.Polaroid
import javax.inject.Inject

class ArticlePolaroidViewModel @Inject constructor(
        private val iPrintAPI: PrintService,
        private val previewSummary: PolaroidPreviewSummary,
) {
    data class Model(
            val polaroids: List<PolaroidPage>,
            val pricePerPage: Price,
            val addMoreBulkSize: Int
    )

    private val mutableState = MutableStateFlow<UiState<Model>>(UiState.Loading(null))
    val state: StateFlow<UiState<Model>> = mutableState

    /**
     * Throws IllegalStateException until some load or upload has left data in the state.
     */
    val requireModel get(): Model = checkNotNull(state.value.dataOrNull()) {
        "This method is expected to be called only after content has been loaded"
    }

    private var orderArticleId: Int? = null
    val requireOrderArticleId get(): Int = checkNotNull(orderArticleId) {
        "This method is expected to be called only after an orderArticleId is set"
    }

    private var contentJob: Job? = null

    suspend fun selectOrderArticleId(orderArticleId: Int) = coroutineScope {
        val previousArticleId = this@ArticlePolaroidViewModel.orderArticleId
        // Selecting the same id again does nothing, so there is no reload. A new id resets state
        // to Loading with no data, so the previous article's pages are not shown while the new
        // ones load.
        if (previousArticleId == null || orderArticleId != previousArticleId) {
            this@ArticlePolaroidViewModel.orderArticleId = orderArticleId
            mutableState.value = UiState.Loading(null)
            loadContent()
        }
    }

    /**
     * Calling this again will restart the process
     */
    suspend fun loadContent() = coroutineScope {
        val orderArticleId = this@ArticlePolaroidViewModel.orderArticleId
                ?: throw IllegalStateException("Client must 1st set the orderArticleId")
        // Cancelling and awaiting the earlier job first keeps an older response from overwriting
        // state after the new load has begun.
        contentJob?.cancelAndJoin()
        contentJob = launch {
            mutableState.value = mutableState.value.toLoading()
            // Both requests run concurrently inside contentJob. Both are awaited before a result
            // is chosen, so a failure is reported only after both calls finish.
            val polaroidsDeferred = async { iPrintAPI.getArticlePolaroid(orderArticleId) }
            val summaryDeferred = async { iPrintAPI.getProductGroup(ProductGroup.KEY_POLAROID) }

            val polaroidsResult = polaroidsDeferred.await()
            val summaryResult = summaryDeferred.await()
            val newState = when {
                polaroidsResult is TypedResult.Success
                        && summaryResult is TypedResult.Success -> {
                    val polaroids = polaroidsResult.value
                    previewSummary.setPolaroids(polaroids.polaroids.map { it.polaroid })
                    UiState.Loaded(
                            Model(
                                    polaroidsResult.value.polaroids,
                                    polaroidsResult.value.pricePerPage,
                                    addMoreBulkSize = summaryResult.value.productGroup.maxElementCount!!))
                }
                // If both requests fail, the polaroid error is reported because its branch is
                // checked before the summary one.
                polaroidsResult is TypedResult.Failure -> UiState.Error(polaroidsResult.error, null)
                summaryResult is TypedResult.Failure -> UiState.Error(summaryResult.error, null)
                else -> throw IllegalStateException("Unreachable branch")
            }
            mutableState.value = newState
        }
        // Suspends until the new job ends, so when loadContent returns, state already holds Loaded
        // or Error.
        contentJob?.join()
    }

    suspend fun postPolaroidPictures(picturesUrls: List<Polaroid>): TypedResult<Unit, TalretorError> {
        // Waits for any running load so the upload builds on its result. requireModel below still
        // throws if that load left no data.
        contentJob?.join()
        mutableState.value = mutableState.value.toLoading()
        val result = iPrintAPI.postArticlePolaroidPictures(requireOrderArticleId,
                PolaroidsRequest(picturesUrls))
        when (result) {
            is TypedResult.Success -> {
                previewSummary.setPolaroids(result.value.polaroids.map { it.polaroid })
                mutableState.value = UiState.Loaded(
                        requireModel.copy(
                                polaroids = result.value.polaroids,
                                pricePerPage = result.value.pricePerPage,
                        ))
            }
            is TypedResult.Failure -> {
                // On failure the previous model is restored as Loaded and the error is only
                // returned to the caller, not put into state.
                mutableState.value = UiState.Loaded(requireModel)
            }
        }
        // The response body is dropped here; callers read the updated pages from state instead.
        return when (result) {
            is TypedResult.Success -> TypedResult.Success(Unit)
            is TypedResult.Failure -> TypedResult.Failure(result.error)
        }
    }

    /**
     * Lets callers wait for an in-flight load without starting one. It returns null at once if no
     * load was ever started.
     */
    suspend fun joinContentJob() = contentJob?.join()
}
