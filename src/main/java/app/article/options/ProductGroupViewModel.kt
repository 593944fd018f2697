/*
 * Adapts the base options view model to a product group by supplying the print service, the
 * tracker and the product group as articleId. Each save posts a one-shot Event to triggerEvent for
 * observers.
 */
package app.article.options

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.print.api.PrintService as IPrintAPI
import app.picker.inject.ArticleOptionsViewModel as ArticleOptionsBaseViewModel
import com.evrolor.common.Event
import analytics.EventTracker
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ProductGroupViewModel @Inject constructor(private val iPrintAPI: IPrintAPI, private val trackingHelper: EventTracker, private val savedStateHandle: SavedStateHandle) : ArticleOptionsBaseViewModel(savedStateHandle) {

    /**
     * This must be set before articleId is read, otherwise lateinit access throws.
     */
    lateinit var productGroup: String

    override val articleId: String
        get() = productGroup

    override val print: IPrintAPI
        get() = iPrintAPI

    override val tracker: EventTracker
        get() = trackingHelper

    val triggerEvent = MutableLiveData<Event<Unit>>()

    override fun showRequiredOptionsError() {
        loadOptions()
    }

    override fun showTitleUnconfirmed() {
        refreshOptions()
    }

    override fun onArticleOptionsSaved() {
        // A new Event wrapper is created on each save so an observer can handle every save once.
        triggerEvent.value = Event(Unit)
    }

    fun loadOptions(): Nothing = throw IllegalStateException()

    fun refreshOptions(): Nothing = throw IllegalStateException()
}
