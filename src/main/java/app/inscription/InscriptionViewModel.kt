/*
 * Loads an order article's inscription page when created and publishes it as a UI state flow
 * holding the editable text, the maximum length and whether the add button is enabled. Edits go
 * through updateInscriptionText, which records the latest character count on the page session and
 * re-derives the button flag. The page session is created only after the load finishes, so
 * tracking calls made earlier find no session and do nothing. The lifecycle callbacks and
 * completeWith report the session to the tracker with a result status.
 */
package app.inscription

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.base.SafeStateFlow
import app.gallery.ResultAction
import app.inscription2.PageInscriptionEvent
import analytics.EventTracker
import analytics.LifecycleListener
import analytics.Trackable
import com.evrolor.common.ui.state.UiState
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import aldavel.EntryPoint
import app.print.api.PrintService
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import customviews.TextFieldInput

@HiltViewModel
class InscriptionViewModel @Inject constructor(
    private val trackingHelper: EventTracker,
    private val printApi: PrintService,
    savedStateHandle: SavedStateHandle,
) : ViewModel(), Trackable,
    LifecycleListener {

    /**
     * Set only after the load completes, so reading it earlier throws for an uninitialized
     * lateinit.
     */
    private lateinit var initialInscriptionText: String
    private var trackingParams: Map<String, Any>? = null
    private var pageSession: PageInscriptionEvent? = null
    /**
     * Starts as Content(null) and is replaced by Loaded once the page info arrives.
     */
    private val scope = SafeStateFlow<UiState<InscriptionPageUiState>>(UiState.Content(null))
    private val uiState: StateFlow<UiState<InscriptionPageUiState>> = scope.asStateFlow()

    val entryPoint: EntryPoint =
        EntryPoint.fromValue(savedStateHandle["entryPoint"]!!)

    init {
        Trackable.TrackableHelper.track(this)

        // A missing article id falls back to 0 rather than failing.
        val orderArticleId: Int = savedStateHandle.get<Int>("orderArticleId") ?: 0
        val pageIndex: Int? = savedStateHandle.get<Int>("pageIndex")

        scope.launchInScope {
            // With a pageIndex the page-specific lookup is used, otherwise the article-level one.
            val inscription = (pageIndex?.let { printApi.getInscriptionPageInfo(orderArticleId, it) }
                ?: printApi.getInscriptionPageInfo(orderArticleId)).map()
            setInitialInscriptionText(inscription.inscriptionText)
            // The session starts from the loaded length, so "Happy" begins at 5 characters.
            setPageSession(PageInscriptionEvent(entryPoint, inscription.inscriptionText.length))

            scope.value = (
                UiState.Loaded(
                    InscriptionPageUiState(
                        TextFieldInput(
                            TextFieldValue(
                                inscription.inscriptionText,
                                TextRange(inscription.inscriptionText.length)
                            )
                        ),
                        inscription.maxLength,
                        inscription.inscriptionText.isNotBlank()
                    )
                )
            )
        }
    }

    fun getUiState() = uiState

    /**
     * Null until the state is Loaded.
     */
    fun currentInscriptionText() =
        (scope.value as? UiState.Loaded)
            ?.value?.inscriptionText?.value?.text

    fun getPageSession() = pageSession

    fun completeWith(status: ResultAction) {
        getPageSession()?.let { getTracker().trackItem(it.complete(status)) }
    }

    override fun getTracker(): EventTracker {
        return trackingHelper
    }

    override fun getEventName(): String = "CustomPageInscription"

    override fun getProperties(): Map<String, Any>? {
        return trackingParams
    }

    fun setInitialInscriptionText(text: String) {
        initialInscriptionText = text
    }

    fun setPageSession(pageInscriptionEvent: PageInscriptionEvent?) {
        pageSession = pageInscriptionEvent
    }

    fun requireInitialInscriptionText() = initialInscriptionText

    override fun onStart() {
        getPageSession()?.let { getTracker().trackItem(it.complete(ResultAction.cancel)) }
    }


    override fun onStop() {
        getPageSession()?.let {
            // Reports session_ended only when nothing has completed the session yet, so an earlier
            // status is not overwritten.
            if (it.completionStatus == null)
                getTracker().trackItem(it.complete(ResultAction.session_ended))
        }
    }

    override fun onDestroy() {
        // Clearing the status lets a later onStop report the session again.
        getPageSession()?.completionStatus = null
    }

    fun updateInscriptionText(inscriptionText: TextFieldInput) {
        getPageSession()?.setLastCharacterCount(inscriptionText.value.text.length)
        scope.update {
            // Edits arriving before the page is loaded leave the state unchanged.
            if (it is UiState.Loaded) {
                with(it.data) {
                    UiState.Loaded(
                        copy(
                            inscriptionText = inscriptionText,
                            addButtonEnabled = inscriptionText.value.text.isNotBlank()
                        )
                    )
                }
            } else it
        }
    }
}
