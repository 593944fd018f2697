package com.evrolor.print.ui.article.book

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import app.print.book.HiltBookMelreBexActivityBase
import app.print.book.PostArticleBookViewModel
import app.resources6.StringIds
import com.evrolor.common.CommonConst
import com.evrolor.common.network.TalretorError
import com.evrolor.image.beans.SmartSuggestionModel
import extras.NullableParcelableIntentExtra
import extras.NullableStringIntentExtra

/**
 * Photo picker for a new photo book: the picked photos are posted as a book article of the
 * focused product, which then opens in the book editor. Opened from a smart suggestion, the
 * picker shows the suggestion's photos and the book takes its title.
 */
class BookMelreBexActivity : HiltBookMelreBexActivityBase() {

    override val viewModel: PostArticleBookViewModel by viewModels()

    override val productName: String
        get() = getString(StringIds.main_photo_book)

    override fun getChildFragmentMap() = mapOf("picker_type" to "book")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model posts postTitle as the book's product id.
        viewModel.postTitle = intent.focusFormatId
        intent.smartSuggestion?.let { suggestion ->
            viewModel.pickerEvent.suggestion = suggestion
            viewModel.pendingSmartSuggestion = suggestion
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.getSuccessEvent().observe(this) { event ->
            @Suppress("UNCHECKED_CAST")
            val (orderId, orderArticleId) = event.consume() as Pair<Int, Int>? ?: return@observe
            openBook(orderId, orderArticleId)
        }
        viewModel.getFailureEvent().observe(this) { event ->
            val error = event.consume() as TalretorError? ?: return@observe
            error.showAsAlert(this)
        }
    }

    /**
     * Finishes after starting the editor so back from the editor does not return to this picker.
     */
    fun openBook(orderId: Int, orderArticleId: Int) {
        val intent = Intent(this, BookActivity::class.java)
        intent.putExtra(CommonConst.EXTRA_ORDER_ARTICLE_ID, orderArticleId)
        intent.putExtra(CommonConst.EXTRA_ORDER_ID, orderId)
        startActivity(intent)
        finish()
    }

    companion object {
        private var Intent.focusFormatId: String? by NullableStringIntentExtra("extra_focus_format_id")
        private var Intent.smartSuggestion: SmartSuggestionModel? by NullableParcelableIntentExtra("extra_smart_suggestion")

        fun newIntent(context: Context, focusFormatId: String?, smartSuggestionModel: SmartSuggestionModel?): Intent =
            Intent(context, BookMelreBexActivity::class.java).apply {
                this.focusFormatId = focusFormatId
                this.smartSuggestion = smartSuggestionModel
            }
    }
}
