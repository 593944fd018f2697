package com.evrolor.print.ui.article.book

import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import app.article.options.ArticleOptionProvider
import app.article.options.ArticleOptionsFragment
import app.article.options.ProductGroupViewModel
import app.print.book.HiltBookActivityBase
import app.remoteimage.ImageElementsHelper
import app.resources3.LayoutIds
import app.resources3.ViewIds
import book.preview.BookPreviewFragment
import com.evrolor.common.CommonConst
import com.evrolor.common.bean.FeatureFlagsProvider
import com.evrolor.common.helpers.IntentHelper
import com.evrolor.image.beans.SmartSuggestionModel
import com.evrolor.print.beans.ProductGroup
import javax.inject.Inject

/**
 * The photo book editor of one order article, opened by OrderBookNavigator and the shopping cart
 * with the order article id, the order id and, for a suggested book, the suggestion it starts from.
 * The editor's pages are fragments that it hosts in its container: the book preview, and, once the
 * article's cover has loaded, the cover title screen over it (UnchangedTitleFragment); the confirmed
 * title takes the book on to its options (ArticleOptionsFragment), whose "Add to shopping cart"
 * moves it from the drafts into the shopping cart, which opens then. A page picked in the preview
 * opens the page editor (BookDetailsFragment) on it.
 */
class BookActivity : HiltBookActivityBase(), ArticleOptionProvider {

    @Inject
    lateinit var featureFlagsProvider: FeatureFlagsProvider

    @Inject
    lateinit var tracker: ImageElementsHelper

    @Inject
    lateinit var intentHelper: IntentHelper

    /** The order article being edited; 0 when the intent carries none. */
    var orderArticleId = 0
        private set

    var orderId = 0
        private set

    var suggestion: SmartSuggestionModel? = null
        private set

    private val viewModel: BookViewModel by viewModels()

    private var titleShown = false

    /** The book's options, which ArticleOptionsFragment saves through. */
    override val options: ProductGroupViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_fragment_container_view)
        orderArticleId = intent.getIntExtra(CommonConst.EXTRA_ORDER_ARTICLE_ID, 0)
        orderId = intent.getIntExtra(CommonConst.EXTRA_ORDER_ID, 0)
        suggestion = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("extra_suggestion", SmartSuggestionModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("extra_suggestion")
        }
        options.productGroup = ProductGroup.KEY_BOOK
        options.setOrderArticleId(orderArticleId)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(ViewIds.fragment_container_view, BookPreviewFragment.newInstance())
                .commit()
        }
        // Once the cover has loaded, the book's pages load into the preview and the cover title
        // screen opens over it; back on it returns to the preview.
        titleShown = savedInstanceState?.getBoolean("title_shown") ?: false
        var previewFetched = viewModel.backgroundState.value != null
        viewModel.backgroundState.observe(this) {
            if (!previewFetched) {
                previewFetched = true
                viewModel.fetchBookPreview()
            }
            if (titleShown) return@observe
            titleShown = true
            supportFragmentManager.beginTransaction()
                .replace(ViewIds.fragment_container_view, UnchangedTitleFragment.newInstance())
                .addToBackStack(null)
                .commit()
        }
        // A page picked in the preview opens the page editor on it; back returns to the preview.
        viewModel.pageSelected.observe(this) { event ->
            event.consume() ?: return@observe
            supportFragmentManager.beginTransaction()
                .replace(ViewIds.fragment_container_view, BookDetailsFragment.newInstance())
                .addToBackStack(null)
                .commit()
        }
        // The confirmed title opens the book's options; once they are saved, the cart.
        viewModel.titleConfirmed.observe(this) { event ->
            event.consume() ?: return@observe
            supportFragmentManager.beginTransaction()
                .replace(ViewIds.fragment_container_view, ArticleOptionsFragment.newInstance(false, orderArticleId, options.articleId))
                .addToBackStack(null)
                .commit()
        }
        options.triggerEvent.observe(this) { event ->
            event.consume() ?: return@observe
            intentHelper.openShoppingCart(this)
            finish()
        }
        viewModel.errors.observe(this) { event -> event.consume()?.showAsAlert(this) }
        if (viewModel.backgroundState.value == null) viewModel.loadCover()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("title_shown", titleShown)
    }
}
