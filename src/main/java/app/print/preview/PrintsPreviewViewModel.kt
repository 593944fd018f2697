/*
 * Holds the print preview state for one order article. setArticle must run first: it records the
 * article id and mode, starts a fresh analytics summary and loads the print products and the
 * article's prints in parallel into uiState. Most editing methods read the loaded pages from
 * uiState, build the article's complete new print list and send it through updateArticle.
 * updateArticle puts the state into loading, calls the update endpoint and replaces the state with
 * the server's prints, ordered by their format's position. Where an editing method bumps an
 * analytics counter, it does so only after the update succeeds.
 */
package app.print.preview

import app.model.ArticlePrintsRequest
import app.model.PrintsAvailableBordersRequest
import app.print.api.PrintsApi
import print.model.Print
import com.evrolor.common.TypedResult
import com.evrolor.common.ui.state.UiState
import com.evrolor.common.ui.state.setLoading
import com.evrolor.common.ui.state.setResult
import com.evrolor.common.network.TalretorError
import com.evrolor.image.beans.Element
import com.evrolor.image.beans.KnownPicture
import com.evrolor.print.beans.CreatePrint
import com.evrolor.print.beans.PrintPage
import com.evrolor.print.beans.PrintProduct
import printpreview.PrintPreviewAnalytics
import dagger.hilt.android.scopes.ActivityRetainedScoped
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Hilt keeps one instance for the activity's retained lifetime, so the loaded state survives
 * configuration changes.
 */
@ActivityRetainedScoped
class PrintsPreviewViewModel @Inject constructor(
    private val api: PrintsApi
) {
    /**
     * Thrown by the methods that read uiState.value.data when it is null, for example while a load
     * has reset the state to Content(null).
     */
    class ContentNotLoadedException :
        IllegalStateException("This method is expected to be called only after content has been loaded")

    /**
     * Assigned in setArticle; reading it before then throws UninitializedPropertyAccessException,
     * and the load job itself writes to it.
     */
    lateinit var printsPreviewSummary: PrintPreviewAnalytics
        private set

    /** Initialize [orderArticleId], [mode] by calling [setArticle]
     * before accessing the other functions
     */
    private var orderArticleId: Int? = null
    /**
     * Assigned by setArticle only when the article id changes.
     */
    lateinit var mode: PrintCategory

    /**
     * The current load; startLoading cancels and joins the previous one first, so at most one load
     * writes the state at a time.
     */
    private var job: Job? = null

    var formatSelection = MutableStateFlow<Pair<PrintProduct, PrintPage?>?>(null)
        private set

    /**
     * Data is the pair (products in server order, pages sorted by their product's position); it
     * starts with no data.
     */
    private val mutableUiState =
        MutableStateFlow<UiState<Pair<List<PrintProduct>, List<PrintPage>>>>(UiState.Content(null))
    val uiState: StateFlow<UiState<Pair<List<PrintProduct>, List<PrintPage>>>> = mutableUiState

    /**
     * Returns at once when no load has started.
     */
    suspend fun awaitJob() = job?.join()

    suspend fun setArticle(orderArticleId: Int, mode: PrintCategory, photoCardBundleId: String?) =
        coroutineScope {
            // Calling again with the same id neither reloads nor applies the new mode or
            // photoCardBundleId.
            if (orderArticleId == this@PrintsPreviewViewModel.orderArticleId) return@coroutineScope
            this@PrintsPreviewViewModel.mode = mode
            this@PrintsPreviewViewModel.orderArticleId = orderArticleId
            // A new summary per article, so counts from the previous article are dropped.
            printsPreviewSummary = PrintPreviewAnalytics(orderArticleId, mode, photoCardBundleId)
            startLoading()
        }

    /**
     * Loads the current article again, e.g. after a failed load; [setArticle] must have run.
     */
    suspend fun reload() = startLoading()

    /**
     * The job is launched inside this coroutineScope, so the call suspends until the load
     * finishes, and cancelling the caller cancels the load.
     */
    private suspend fun startLoading() = coroutineScope {
        // Reached through reload before setArticle has ever run.
        val orderArticleId = this@PrintsPreviewViewModel.orderArticleId
            ?: throw IllegalStateException("Client must 1st set the orderArticleId")

        // might not be active, and that's okay
        job?.cancelAndJoin()

        job = launch {
            // Clearing the data here makes editing calls during the load throw
            // ContentNotLoadedException instead of editing stale prints.
            mutableUiState.value = UiState.Content(null)

            // Both requests run concurrently, and the state is written only after both have
            // answered.
            val formatsPromise = async {
                api.getPrintProducts()
            }
            val articlePrintsPromise = async {
                api.getPrintsArticle(orderArticleId)
            }

            val formats = formatsPromise.await()
            val articlePrints = articlePrintsPromise.await()

            // When both requests fail, the products error is shown, because its branch is checked
            // first.
            mutableUiState.value = when {
                formats is TypedResult.Success && articlePrints is TypedResult.Success ->
                    UiState.Loaded(
                        data =
                            articlePrints.value.prints.apply {
                                // The summary gets the prints in the server's order, before
                                // sorting.
                                printsPreviewSummary.setPrints(map { it.print })
                            }.zipPrintsWithFormats(formats.value.formats)
                    )

                formats is TypedResult.Failure -> UiState.Error(formats.error, null)
                articlePrints is TypedResult.Failure -> UiState.Error(articlePrints.error, null)

                else -> throw IllegalStateException("Unreachable branch")
            }
        }
    }

    // Orders the prints by the position of their format in the format list
    private fun List<PrintPage>.zipPrintsWithFormats(
        formats: List<PrintProduct>
    ): Pair<List<PrintProduct>, List<PrintPage>> {
        // Maps each formatId to its position, e.g. products [A, B] give {A=0, B=1}.
        val formatIndices = formats.withIndex().associate { it.value.formatId to it.index }
        // sortedBy is stable and ranks a null key first, so prints [B1, A1, B2] become [A1, B1,
        // B2], and prints whose format is not in the list go to the front.
        return formats to sortedBy { formatIndices[it.print.formatId] }
    }

    /**
     * Sends the article's new prints and applies the answer to the state. It runs to its end even
     * when the screen that asked for the change closes meanwhile (a sheet closed right after a
     * pick): cut short, the state would stay loading, and the sheets that wait for a loaded page
     * (the text style's fonts) would show nothing.
     */
    private suspend fun updateArticle(createPrints: List<CreatePrint>) =
        withContext(NonCancellable) { sendArticle(createPrints) }

    /**
     * The products are read before setLoading so the response can be sorted with them; without
     * loaded data this throws before any request is sent.
     */
    private suspend fun sendArticle(createPrints: List<CreatePrint>): TypedResult<Unit, TalretorError> {
        val orderArticleId = orderArticleId
            ?: throw IllegalStateException("Expected an orderArticleId to be set")
        val (formats) = uiState.value.data ?: throw ContentNotLoadedException()

        mutableUiState.setLoading()

        val result = api.updatePrintsArticle(orderArticleId, ArticlePrintsRequest(createPrints))

        val updatedData = when (result) {
            is TypedResult.Success -> {
                // The summary is refreshed with the server's prints, then the pages are re-sorted
                // like a fresh load.
                result.value.apply { printsPreviewSummary.setPrints(prints.map { it.print }) }
                    .let { response -> TypedResult.Success(response.prints.zipPrintsWithFormats(formats)) }
            }

            is TypedResult.Failure -> TypedResult.Failure(result.error)
        }

        // On failure setResult applies the error; the return value drops the data and keeps only
        // success or error.
        mutableUiState.setResult(updatedData)
        return when (updatedData) {
            is TypedResult.Success -> TypedResult.Success(Unit)
            is TypedResult.Failure -> TypedResult.Failure(updatedData.error)
        }
    }

    /**
     * A null argument means "keep the current value", so no field can be cleared to null here. For
     * the colour pairs, first is the colour and second tells whether it was a suggested colour.
     */
    suspend fun editPrint(
        printId: Int,
        text: String? = null,
        textFont: String? = null,
        textColor: Pair<Int, Boolean>? = null,
        quantity: Int? = null,
        borderStyle: String? = null,
        borderColor: Pair<Int, Boolean>? = null,
        formatId: String? = null,
        orientation: Int? = null
    ): TypedResult<Unit, TalretorError> = uiState.value.data?.second
        ?.map(PrintPage::print)
        ?.toMutableList()
        ?.let { prints ->
            val printIndex = prints.indexOfFirst { it.printId == printId }
            // printId must be among the loaded pages; otherwise indexOfFirst gives -1 and this
            // access throws.
            val oldPrint = prints[printIndex]

            val newText = text ?: oldPrint.text
            val newTextFont = textFont ?: oldPrint.textFont

            // Only the one print is changed, but the whole list is sent because the update
            // replaces all of the article's prints.
            prints.set(
                printIndex, prints[printIndex].copy(
                    text = newText,
                    textColor = textColor?.first ?: prints[printIndex].textColor,
                    textFont = newTextFont,
                    quantity = quantity ?: prints[printIndex].quantity,
                    borderStyle = borderStyle ?: prints[printIndex].borderStyle,
                    borderColor = borderColor?.first ?: prints[printIndex].borderColor,
                    formatId = formatId ?: prints[printIndex].formatId,
                    orientation = orientation ?: prints[printIndex].orientation
                )
            )

            updateArticle(prints.map { modifiedPrint -> CreatePrint(modifiedPrint) })
                .apply {
                    // Counters change only when the server accepted the edit.
                    if (this is TypedResult.Success) {
                        val editedPrintId = prints[printIndex].printId

                        // Counted whenever an orientation is passed, even if it equals the old
                        // one.
                        orientation?.let { printsPreviewSummary.countOrientationChange() }

                        // true counts a suggested colour, false a custom one; with no borderColor
                        // nothing is counted.
                        when (borderColor?.second) {
                            true -> printsPreviewSummary.countSuggestedColorBorder(editedPrintId)
                            false -> printsPreviewSummary.countCustomColorBorder(editedPrintId)
                            else -> {}
                        }
                        when (textColor?.second) {
                            true -> printsPreviewSummary.countSuggestedColorText(editedPrintId)
                            false -> printsPreviewSummary.countCustomColorText(editedPrintId)
                            else -> {}
                        }
                        // Counted whenever a font argument is given, even an unchanged one.
                        textFont?.let { printsPreviewSummary.countFont(editedPrintId) }
                    }
                }
        } ?: throw ContentNotLoadedException()

    /**
     * Returns null without calling the server when the removal would leave the article with no
     * prints.
     */
    suspend fun removePrint(printId: Int): TypedResult<Unit, TalretorError>? {
        val prints = uiState.value.data?.second
            ?.map(PrintPage::print)
            ?.toMutableList()
            ?: throw ContentNotLoadedException()
        // An unknown printId gives removeAt(-1), which throws.
        prints.removeAt(prints.indexOfFirst { it.printId == printId })
        if (prints.isEmpty()) return null
        return updateArticle(prints.map { CreatePrint(it) }).also {
            if (it is TypedResult.Success) printsPreviewSummary.countDeletePrint()
        }
    }

    /**
     * Drops every print of the format, returns null if none would remain, and resends the list
     * unchanged if no print has that format.
     */
    suspend fun removeFormat(formatId: String): TypedResult<Unit, TalretorError>? {
        val prints = uiState.value.data?.second
            ?.map(PrintPage::print)
            ?: throw ContentNotLoadedException()
        val remainingPrints = prints.filter { it.formatId != formatId }
        if (remainingPrints.isEmpty()) return null
        return updateArticle(remainingPrints.map { CreatePrint(it) }).also {
            if (it is TypedResult.Success) printsPreviewSummary.countDeleteSize()
        }
    }

    /**
     * Duplicating A1 into B with prints [A1, B1] inserts the copy after A1: [A1, A1', B1]. Sorting
     * by keys [0, 1, 1] keeps that order, so the copy sits before B1 and index 1 is returned.
     */
    suspend fun duplicatePrint(printId: Int, newFormatId: String?): TypedResult<Int, TalretorError> =
        uiState.value.data?.let { preloadedData ->
            val prints = preloadedData.second
                .map { CreatePrint(it.print) }
                .toMutableList()
            val printIndex = prints.indexOfFirst { it.printId == printId }

            val newPrint = prints[printIndex].run {
                // A null printId makes the copy a new print; without newFormatId it keeps the
                // original's format.
                copy(printId = null, formatId = newFormatId ?: formatId)
            }

            prints.add(
                printIndex + 1,
                newPrint
            )

            // Sorted here as well, so the returned index matches the order the list is sent in.
            val formatIndices = preloadedData.first.withIndex().associate { it.value.formatId to it.index }
            val sortedPrints = prints.sortedBy { formatIndices[it.formatId] }
            val newPrintIndex = sortedPrints.indexOf(newPrint)

            when (val result = updateArticle(sortedPrints)) {
                is TypedResult.Success -> TypedResult.Success(newPrintIndex)
                is TypedResult.Failure -> TypedResult.Failure(result.error)
            }
        } ?: throw ContentNotLoadedException()

    /**
     * groupBy keeps formats in order of first appearance, so old [A1, B1] plus new [A2, C1] gives
     * [A1, A2, B1, C1]. New prints of an existing format join its group, and new formats go last.
     */
    suspend fun addPrints(newPrints: List<CreatePrint>): TypedResult<Unit, TalretorError> {
        val oldPrints = uiState.value.data?.second
            ?.map { oldPrint -> CreatePrint(oldPrint.print) }
            ?: throw ContentNotLoadedException()
        // prints of the same format are kept next to each other
        val allPrints = oldPrints.toMutableList()
            .apply { addAll(newPrints) }
            .groupBy(CreatePrint::formatId)
            .values.flatten()
        return updateArticle(allPrints).also {
            if (it is TypedResult.Success) {
                // With two old formats and three after the call, countAddedSizes(1) is recorded.
                val oldFormats = oldPrints.map(CreatePrint::formatId).distinct().size
                val newFormats = allPrints.map(CreatePrint::formatId).distinct().size - oldFormats
                if (newFormats > 0) printsPreviewSummary.countAddedSizes(newFormats)
            }
        }
    }

    /**
     * Gives the print an image element with the picture; an unknown printId throws on the -1
     * index.
     */
    suspend fun replacePicture(printId: Int, picture: KnownPicture) =
        uiState.value.data?.second
            ?.map(PrintPage::print)
            ?.toMutableList()
            ?.apply {
                val printIndex = indexOfFirst { it.printId == printId }
                set(printIndex, get(printIndex).copy(element = Element.ImageElement(picture)))
            }
            ?.map { updatedPrint -> CreatePrint(updatedPrint) }
            ?.let { updateArticle(it) } ?: throw ContentNotLoadedException()

    /**
     * Reads borders for one loaded print without changing any state; an unknown printId also ends
     * in ContentNotLoadedException.
     */
    suspend fun loadAvailableBorders(printId: Int) =
        uiState.value.data?.second?.firstOrNull { it.print.printId == printId }?.let { printPage ->
            val print = printPage.print
            when (val response = api.getAvailableBorders(PrintsAvailableBordersRequest(print))) {
                is TypedResult.Success -> TypedResult.Success(response.value.prints)
                is TypedResult.Failure -> TypedResult.Failure(response.error)
            }
        } ?: throw ContentNotLoadedException()

    /**
     * The prints of currentFormatId take replacingFormatId and are moved.
     */
    suspend fun replaceFormat(currentFormatId: String, replacingFormatId: String) =
        uiState.value.data?.second?.map { it.print }?.let { prints ->
            val replacedPrints = prints
                .filter { print -> print.formatId == currentFormatId }
                .map { print -> print.copy(formatId = replacingFormatId) }
            // From [A1, B1, C1], replacing A by C gives [B1, C1] plus [C1'], so the result is [B1,
            // C1, C1']. If no print has the replacing format, lastIndex is -1 and the moved prints
            // go to the front.
            prints.filter { print -> print.formatId != currentFormatId }.toMutableList().apply {
                // the replaced prints go right after the last print of the replacing format
                val lastIndex = indexOfLast { it.formatId == replacingFormatId }
                addAll(
                    lastIndex + 1,
                    replacedPrints
                )
            }
        }?.map { CreatePrint(it) }?.let { updateArticle(it) }
            ?: throw ContentNotLoadedException()

    /**
     * Sends the given prints as the whole list and in the given order; it still needs loaded data,
     * because sendArticle sorts the response with the loaded products.
     */
    suspend fun updatePrints(prints: List<Print>) =
        updateArticle(prints.map { CreatePrint(it) })
}
