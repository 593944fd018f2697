/*
 * Holds the state of an inscription editing page. Loading fetches page info through the use case,
 * seeds a text field with the cursor at the end, and publishes it as a success state that the UI
 * observes. Text edits replace the screen state inside that success state and pass the new length
 * to a tracker created during loading. Until loading finishes there is no tracker and no success
 * state, so edits and completion calls change nothing.
 */
package com.evrolor.print.ui.article.book.aldavel.inscription

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import com.evrolor.common.ui.state.UiState
import com.evrolor.common.ui.state.UiState.UiStateEmpty
import com.evrolor.common.ui.state.UiState.UiStateSuccess
import fp.ViewModelStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kv.InscriptionPageModel
import aldavel.EntryPoint
import lv.InscriptionTracker
import lx.DiscountScreenState
import pu.InscriptionPageInfoUseCase
import rp.CompletionStatus
import analytics.Trackable
import analytics.TrackingHelper
import yp.TrackingPage
import yu.InscriptionPageInfo

internal class InscriptionPageViewModel(
    override val trackingHelper: TrackingHelper,
    private val getInscriptionPageInfo: InscriptionPageInfoUseCase
) : ViewModel(), Trackable, TrackingPage {

    override val pageName: String = "CustomPageInscription"

    override var extras: Map<String, Any>? = null
        private set

    /**
     * Assigned only inside the launched load block, so reading it before loading finishes throws.
     */
    lateinit var initialInscriptionText: String
    override var inscriptionTracker: InscriptionTracker? = null

    /**
     * Stays empty with null data until loading succeeds.
     */
    private val state = ViewModelStateFlow<UiState<InscriptionPageModel>>(UiStateEmpty(null))
    val stateFlow: StateFlow<UiState<InscriptionPageModel>> = state.asStateFlow()

    /**
     * Get the current inscription text. If the text on page is not yet loaded, it will return null.
     */
    fun getCurrentInscriptionText(): String? {
        val model = state.value
        return if (model is UiStateSuccess) {
            model.data.screenState.textFieldValue.text
        } else null
    }

    fun loadInscriptionPageInfo(
        entryPoint: EntryPoint,
        pageIndex: Int?,
        position: Int
    ) {
        initTracking()
        state.launch(this) {
            val inscriptionPageInfo: InscriptionPageInfo = getInscriptionPageInfo(position, pageIndex).handle()

            initialInscriptionText = inscriptionPageInfo.inscriptionText

            // The tracker starts from the loaded text's length; for example, an initial text of
            // "Hi" gives textLength 2.
            inscriptionTracker = InscriptionTracker(
                inspirationEntryPoint = entryPoint,
                textLength = initialInscriptionText.length
            )

            state.value = UiStateSuccess(
                InscriptionPageModel(
                    screenState = DiscountScreenState(
                        TextFieldValue(
                            initialInscriptionText,
                            TextRange(initialInscriptionText.length)
                        )
                    ),
                    maxLength = inscriptionPageInfo.maxLength,
                    hasInputText = initialInscriptionText.isNotBlank()
                )
            )
        }
    }

    /**
     * Call this method when inscription page should be closed. The result is passed as completion status.
     */
    override fun completeInscription(completionStatus: CompletionStatus) {
        inscriptionTracker?.let { trackingHelper.track(it.complete(completionStatus)) }
    }

    /**
     * Call this method when the user enter or delete a character in inscription edit text.
     */
    fun onInscriptionTextChanged(inscriptionText: DiscountScreenState) {
        // The tracker gets the new length even when the state is not yet a success and the edit is
        // ignored below.
        inscriptionTracker?.updateTextLength(inscriptionText.textFieldValue.text.length)
        state.update {
            // Edits that arrive before loading finishes leave the current state as it is.
            if (it is UiStateSuccess) {
                UiStateSuccess(
                    it.data!!.copy(
                        screenState = inscriptionText,
                        hasInputText = inscriptionText.textFieldValue.text.isNotBlank()
                    )
                )
            } else it
        }
    }

    override fun onCancel() {
        inscriptionTracker?.let { trackingHelper.track(it.complete(CompletionStatus.cancel)) }
    }

    override fun onSessionEnded() {
        // Session end is tracked only while the tracker has no completion status recorded.
        inscriptionTracker?.takeIf { it.completionStatus == null }
            ?.let { trackingHelper.track(it.complete(CompletionStatus.session_ended)) }
    }

    override fun onReset() {
        // Clearing the status lets a later session end be tracked again.
        inscriptionTracker?.completionStatus = null
    }
}
