package com.evrolor.print.ui.article.book

import android.os.Build
import android.os.Bundle
import app.print.book.HiltBookActivityBase
import app.remoteimage.ImageElementsHelper
import app.resources3.LayoutIds
import com.evrolor.common.bean.FeatureFlagsProvider
import com.evrolor.common.helpers.IntentHelper
import com.evrolor.image.beans.SmartSuggestionModel
import javax.inject.Inject

/**
 * The photo book editor of one order article, opened by OrderBookNavigator and the shopping cart
 * with the order article id, the order id and, for a suggested book, the suggestion it starts from.
 * The editor's pages are fragments (preview, details, cover text) that it hosts in its container.
 */
class BookActivity : HiltBookActivityBase() {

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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_fragment_container_view)
        orderArticleId = intent.getIntExtra("extra_order_article_id", 0)
        orderId = intent.getIntExtra("extra_order_id", 0)
        suggestion = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("extra_suggestion", SmartSuggestionModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("extra_suggestion")
        }
    }
}
