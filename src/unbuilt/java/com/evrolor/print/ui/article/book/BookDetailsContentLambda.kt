/*
 * Renders the book details action buttons for one BookDetailsFragment. Each composition reads
 * three values from the fragment's view model through b_2.a, plus a derived flag saying whether
 * the content view is laid out. It turns these into the inputs of ActionButtons and gives it a
 * PreviewActionListener. Every callback in that listener is a handler object or lambda cached in
 * its own replace group. Each keeps its identity across recompositions and is rebuilt only when
 * the fragment or view model instance it was keyed on changes.
 */
package com.evrolor.print.ui.article.book

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.cache
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.evrolor.common.ui.state.UiState
import l1.b_2
import print.model.BorderStyleType
import ui.customviews.ActionButtons
import bookstate.PreviewActionListener
import preview.toBookUiState
import app.book.preview.BookShapeAndPreview
import views.ViewChecks

/**
 * Implementing Function2 lets this object be passed wherever a function of (Composer, Int) is
 * expected. The fragment is its only state and is the cache key for most of the handlers built in
 * Content.
 */
class BookDetailsContentLambda(private val fragment: BookDetailsFragment) :
    Function2<Composer, Int, Unit> {

    /**
     * Each helper here is a plain cast that narrows an untyped State<*> value to the type Content
     * needs, so a value of an unrelated type fails at the cast.
     */
    companion object {
        /**
         * Only UiState itself is checked at runtime because of erasure. A null value stays null,
         * which makes every later step of the preview chain yield null.
         */
        private fun unwrapAsyncState(state: State<*>): UiState<BookShapeAndPreview>? =
            state.value as UiState<BookShapeAndPreview>?

        private fun unwrapInt(state: State<*>): Int? = state.value as Int?

        private fun unwrapFlag(state: State<*>): Boolean =
            state.value as Boolean

        /**
         * A null page state makes uiState null instead of calling toBookUiState.
         */
        private fun unwrapViewState(state: State<*>): BookViewModel.PageState? =
            state.value as BookViewModel.PageState?

        private fun isModelNotReady(fragment: BookDetailsFragment): Boolean =
            !ViewChecks.isLaidOut(BookDetailsFragment.requireBinding(fragment).contentView)
    }

    /**
     * Forwards both arguments to Content unchanged. p1 carries the change flags that Content tests
     * to decide whether to skip.
     */
    override fun invoke(p0: Composer, p1: Int) {
        Content(p0, p1)
    }

    /**
     * Works in a fixed order: observe state, derive inputs, create or reuse the callbacks, then
     * call ActionButtons. The groups must be entered in the same order on every call, because the
     * composer matches each cached value to its slot by position and group key.
     */
    fun Content(composer: Composer, changed: Int) {
        // Nothing changed since the last composition: keep the previous content.
        if ((changed and 3) == 2 && composer.skipping) {
            // Skipping jumps past every group this call would have written, so none of the reads
            // or cache calls below run. For example, changed = 2 gives 2 and 3 = 2 and returns
            // here when the composer is skipping, while changed = 0 gives 0 and continues.
            composer.skipToGroupEnd()
            return
        }
        // The start event is written only while tracing is on and is matched by the traceEventEnd
        // at the bottom. The numeric key identifies this function in the trace.
        if (isTraceInProgress()) {
            traceEventStart(
                -381850588,
                changed,
                -1,
                "com.evrolor.print.ui.article.book.BookDetailsFragment.onViewCreated.<anonymous>.<anonymous> (BookDetailsFragment.kt:466)"
            )
        }

        // Passed as the last argument of every b_2.a call below.
        val zero = 0
        val viewModel = BookDetailsFragment.viewModelOf(fragment)
        // The result is read later as a State holding a BookViewModel.PageState.
        val pageStateState = b_2.a(
            viewModel.state,
            composer,
            zero
        )

        // This group gives the cached derived state a slot with a stable key. Each
        // startReplaceGroup in Content is closed before the next one opens.
        composer.startReplaceGroup(191663156)

        // The invalid flag is false, so the block runs only when this slot is first filled. Later
        // recompositions get back the same derived state object.
        val isModelNotReadyState = composer.cache(false) {
            derivedStateOf {
                isModelNotReady(fragment)
            }
        }

        // Closing the group here keeps the following b_2.a call outside the cached slot's group.
        composer.endReplaceGroup()

        // Read later as an Int? and passed to ActionButtons as earthOverlayTextureResId.
        val pictureStatusState = b_2.a(
            viewModel.pictureStatusLiveData,
            composer,
            zero
        )

        // Read later as a UiState of BookShapeAndPreview. Its hidden elements choose the
        // highlighted node.
        val messageState = b_2.a(
            viewModel.messageState,
            composer,
            zero
        )

        // A null message value passes through as null.
        val asyncState = messageState.let(BookDetailsContentLambda.Companion::unwrapAsyncState)

        // Any null along the chain, or a list with no picture element, gives null. sortedWith
        // builds a new stable-sorted list. With hidden elements [text, picture A, picture B], the
        // result is whichever picture the comparator puts first, not simply the first picture in
        // the list.
        val paperInformation = asyncState?.data
            ?.bookPreview
            ?.hiddenElements
            ?.sortedWith(ElementDateComparator())
            ?.firstOrNull { it.isPicture }

        // Null when no picture was found. Passed to ActionButtons as highlightedOverlayNodeId.
        val overlayGuid = paperInformation?.guid

        val viewState = pageStateState.let(BookDetailsContentLambda.Companion::unwrapViewState)
        // toBookUiState runs again on every recomposition; its result is not cached.
        val uiState = viewState?.let { toBookUiState(it) }

        // Reading the value here subscribes this composition to changes of the derived state. The
        // cast holds because isModelNotReady returns a Boolean.
        val isModelNotReady = unwrapFlag(isModelNotReadyState)

        // Null when the picture status holds no value, and passed to ActionButtons as it is.
        val theme = unwrapInt(pictureStatusState)

        composer.startReplaceGroup(191692137)
        // changedInstance compares by reference, so the handler is built once and reused until a
        // different fragment object is seen. Since fragment is fixed for this object, each such
        // handler is in practice built once per slot. The same pattern repeats for every
        // fragment-keyed handler below.
        val onQualityWarningClick = composer.cache(composer.changedInstance(fragment)) {
            QualityWarningClickHandler(this.fragment)
        }
        composer.endReplaceGroup()

        composer.startReplaceGroup(191694121)
        val onElementTypeClick = composer.cache(composer.changedInstance(fragment)) {
            ElementTypePickerHandler(this.fragment)
        }
        composer.endReplaceGroup()

        composer.startReplaceGroup(191696529)
        val selectedElement = composer.cache(composer.changedInstance(fragment)) {
            PageBackgroundColorPickerHandler(this.fragment)
        }
        composer.endReplaceGroup()

        composer.startReplaceGroup(191698750)
        val onEditIntroPageClick = composer.cache(composer.changedInstance(fragment)) {
            MapClickHandler(this.fragment)
        }
        composer.endReplaceGroup()

        composer.startReplaceGroup(191700613)
        val onRemovePageClick = composer.cache(composer.changedInstance(fragment)) {
            PickLayoutClickHandler(this.fragment)
        }
        composer.endReplaceGroup()

        composer.startReplaceGroup(191702831)
        // Keyed on the view model object instead of the fragment. If viewModelOf returns a new
        // instance, the handler is rebuilt on the next recomposition.
        val onRestoreRemovedElementsClick = composer.cache(composer.changedInstance(viewModel)) {
            ClearSelectionHandler(viewModel)
        }
        composer.endReplaceGroup()

        composer.startReplaceGroup(191705485)
        val onStampPickerClick = composer.cache(composer.changedInstance(fragment)) {
            ShowProfilePictureClickHandler(this.fragment)
        }
        composer.endReplaceGroup()

        composer.startReplaceGroup(191707617)
        val onShowCoverTitlePlacementClick = composer.cache(composer.changedInstance(fragment)) {
            RemoveClickHandler(this.fragment)
        }
        composer.endReplaceGroup()

        composer.startReplaceGroup(191709639)
        val onMakeFullPageClick = composer.cache(composer.changedInstance(fragment)) {
            MakeFullPageClickHandler(this.fragment)
        }
        composer.endReplaceGroup()

        composer.startReplaceGroup(191711913)
        val onHideCoverTitlePlacementClick = composer.cache(composer.changedInstance(fragment)) {
            RemoveFullPageClickHandler(this.fragment)
        }
        composer.endReplaceGroup()

        composer.startReplaceGroup(191714117)
        val onLayoutSelectorClick = composer.cache(composer.changedInstance(fragment)) {
            InsertHereClickHandler(this.fragment)
        }
        composer.endReplaceGroup()

        composer.startReplaceGroup(191715999)
        val onChangeClick = composer.cache(composer.changedInstance(fragment)) {
            EditClickHandler(this.fragment)
        }
        composer.endReplaceGroup()

        composer.startReplaceGroup(191717794)
        val onShowGeolocationElementsClick = composer.cache(composer.changedInstance(fragment)) {
            ShuffleClickHandler(this.fragment)
        }
        composer.endReplaceGroup()

        composer.startReplaceGroup(191719979)
        val onHideGeolocationElementsClick = composer.cache(composer.changedInstance(fragment)) {
            ChangeCoverPhotoClickHandler(this.fragment)
        }
        composer.endReplaceGroup()

        composer.startReplaceGroup(191722377)
        val onEditCoverTitleClick = composer.cache(composer.changedInstance(fragment)) {
            EditCoverTitleClickHandler(this.fragment)
        }
        composer.endReplaceGroup()

        composer.startReplaceGroup(191724843)
        val onChangeCoverStyleClick = composer.cache(composer.changedInstance(fragment)) {
            ChangeCoverStyleClickHandler(this.fragment)
        }
        composer.endReplaceGroup()

        composer.startReplaceGroup(191727109)
        val onHideStampsClick = composer.cache(composer.changedInstance(fragment)) {
            HideStampsClickHandler(this.fragment)
        }
        composer.endReplaceGroup()

        composer.startReplaceGroup(191729255)
        val onReplacePhotoClick = composer.cache(composer.changedInstance(fragment)) {
            ReplacePhotoClickHandler(this.fragment)
        }
        composer.endReplaceGroup()

        composer.startReplaceGroup(191731199)
        val onCropPhoto = composer.cache(composer.changedInstance(fragment)) {
            CropClickHandler(this.fragment)
        }
        composer.endReplaceGroup()

        composer.startReplaceGroup(191733225)
        val onChangeMapStyleClick = composer.cache(composer.changedInstance(fragment)) {
            ChangeMapStyleClickHandler(this.fragment)
        }
        composer.endReplaceGroup()

        composer.startReplaceGroup(191735429)
        val onChangeFontClick = composer.cache(composer.changedInstance(fragment)) {
            ChangeFontClickHandler(this.fragment)
        }
        composer.endReplaceGroup()

        composer.startReplaceGroup(191737476)
        val onHideDatesClick = composer.cache(composer.changedInstance(fragment)) {
            HideDatesClickHandler(this.fragment)
        }
        composer.endReplaceGroup()

        composer.startReplaceGroup(191739426)
        val onHideMapClick = composer.cache(composer.changedInstance(fragment)) {
            HideMapClickHandler(this.fragment)
        }
        composer.endReplaceGroup()

        composer.startReplaceGroup(191741479)
        val onHideOverviewClick = composer.cache(composer.changedInstance(fragment)) {
            HideOverviewClickHandler(this.fragment)
        }
        composer.endReplaceGroup()

        composer.startReplaceGroup(191743852)
        val onShowOverviewStatsClick = composer.cache(composer.changedInstance(fragment)) {
            ShowOverviewStatsClickHandler(this.fragment)
        }
        composer.endReplaceGroup()

        composer.startReplaceGroup(191746380)
        val onHideOverviewStatsClick = composer.cache(composer.changedInstance(fragment)) {
            HideOverviewStatsClickHandler(this.fragment)
        }
        composer.endReplaceGroup()

        composer.startReplaceGroup(191748908)
        val onBioClick = composer.cache(composer.changedInstance(fragment)) {
            HideProfilePhotosClickHandler(this.fragment)
        }
        composer.endReplaceGroup()

        composer.startReplaceGroup(191751331)
        val onEditInscriptionClick = composer.cache(composer.changedInstance(fragment)) {
            EditInscriptionHandler(this.fragment)
        }
        composer.endReplaceGroup()

        composer.startReplaceGroup(191753643)
        // The lambda fetches the view model through the fragment at click time instead of
        // capturing the current one. It therefore calls retryLoad on whatever viewModelOf returns
        // at that moment.
        val onEditShapeImageClick = composer.cache<() -> Unit>(composer.changedInstance(fragment)) {
            { BookDetailsFragment.viewModelOf(fragment).retryLoad() }
        }
        composer.endReplaceGroup()

        composer.startReplaceGroup(191758051)
        val onRemoveBackgroundClick = composer.cache(composer.changedInstance(fragment)) {
            InscriptionEditHandler(this.fragment)
        }
        composer.endReplaceGroup()

        composer.startReplaceGroup(191759956)
        // This and the next cached lambda differ only in the border style passed to applySpacing:
        // THICKER here, DEFAULT in the next one.
        val onPreviewClick = composer.cache<() -> Unit>(composer.changedInstance(fragment)) {
            { BookDetailsFragment.applySpacing(fragment, BorderStyleType.THICKER) }
        }
        composer.endReplaceGroup()

        composer.startReplaceGroup(191764468)
        val onPreviewClickTwice = composer.cache<() -> Unit>(composer.changedInstance(fragment)) {
            { BookDetailsFragment.applySpacing(fragment, BorderStyleType.DEFAULT) }
        }
        composer.endReplaceGroup()

        composer.startReplaceGroup(191769010)
        // Keyed on viewModel, like the other handlers built from it.
        val onDeleteInscriptionClick = composer.cache(composer.changedInstance(viewModel)) {
            RemoveSpecialPageHandler(viewModel)
        }
        composer.endReplaceGroup()

        composer.startReplaceGroup(191772057)
        // Calls showOverlay with true on click. The lambda captures only the fragment, so the
        // fragment key alone decides when it is rebuilt.
        val onEditInscription = composer.cache<() -> Unit>(composer.changedInstance(fragment)) {
            { BookDetailsFragment.showOverlay(fragment, true) }
        }
        composer.endReplaceGroup()

        composer.startReplaceGroup(191776972)
        val onRestoreInscriptionClick = composer.cache(composer.changedInstance(fragment)) {
            RestoreRemovedElementsHandler(this.fragment)
        }
        composer.endReplaceGroup()

        composer.startReplaceGroup(191779403)
        val onEditIntroPageClick5 = composer.cache(composer.changedInstance(fragment)) {
            AddCustomPagesClickedHandler(this.fragment)
        }
        composer.endReplaceGroup()

        composer.startReplaceGroup(191781768)
        val onPreviewWarningClick = composer.cache(composer.changedInstance(fragment)) {
            EditIntroPageClickHandler(this.fragment)
        }
        composer.endReplaceGroup()

        composer.startReplaceGroup(191784107)
        // The last cached callback. It too is rebuilt only when the view model instance changes.
        val onCloseClick = composer.cache(composer.changedInstance(viewModel)) {
            RemovePageHandler(viewModel)
        }
        composer.endReplaceGroup()

        // The trailing 1 lets the first parameter fall back to its default.
        ActionButtons(
            itemsList = null,
            isShowingOptions = isModelNotReady,
            earthOverlayTextureResId = theme,
            highlightedOverlayNodeId = overlayGuid,
            uiDynamicState = uiState,
            actionListener = PreviewActionListener(
                onChangeCoverPhotoClick = onQualityWarningClick,
                onCloseClick = onElementTypeClick,
                onFrontCoverPhotoClick = selectedElement,
                onPickerClick = onEditIntroPageClick,
                onAddToTop = onRemovePageClick,
                onAddToBottom = onRestoreRemovedElementsClick,
                onRemoveClick = onStampPickerClick,
                onSizingClick = onShowCoverTitlePlacementClick,
                onStyleClick = onMakeFullPageClick,
                onElementsClick = onHideCoverTitlePlacementClick,
                onGeolocationClick = onLayoutSelectorClick,
                onDateClick = onChangeClick,
                onLocationsClick = onShowGeolocationElementsClick,
                onOverviewClick = onHideGeolocationElementsClick,
                onHideCoverIntroClick = onEditCoverTitleClick,
                onShowCoverTitlePlacementClick2 = onChangeCoverStyleClick,
                onHideCoverTitlePlacementClick2 = onHideStampsClick,
                onMakeFullPageClick2 = onReplacePhotoClick,
                onRemoveFullPageClick = onCropPhoto,
                onInsertHereClick = onChangeMapStyleClick,
                onEditClick = onChangeFontClick,
                onShuffleClick = onHideDatesClick,
                onChangeCoverPhotoClick2 = onHideMapClick,
                onEditCoverTitleClick2 = onHideOverviewClick,
                onChangeCoverStyleClick2 = onShowOverviewStatsClick,
                onHideStampsClick2 = onHideOverviewStatsClick,
                onReplacePhotoClick2 = onBioClick,
                onCropClick = onEditInscriptionClick,
                onChangeMapStyleClick2 = onEditShapeImageClick,
                onChangeFontClick2 = onRemoveBackgroundClick,
                onHideDatesClick2 = onPreviewClick,
                onHideMapClick2 = onPreviewClickTwice,
                onHideOverviewClick2 = onDeleteInscriptionClick,
                onShowOverviewStatsClick2 = onEditInscription,
                onHideOverviewStatsClick2 = onRestoreInscriptionClick,
                onAddCustomPagesClicked = onEditIntroPageClick5,
                onEditIntroPage = onPreviewWarningClick,
                onRemoveBackgroundWarningClick = onCloseClick
            ),
            composer,
            0,
            1
        )

        // Ends the trace event started at the top of Content while tracing is on.
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
