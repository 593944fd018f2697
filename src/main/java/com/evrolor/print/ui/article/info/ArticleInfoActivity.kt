/*
 * Shows the product info screen for one product. It reads a required product key and an optional
 * trip id from its launching intent, and builds a Compose view whose view model is created for
 * that key through an assisted factory. When the user continues, it records a tracking event and
 * hands an action bundle to IntentHelper for dispatch. createIntent writes the extras under the
 * same delegated properties that the lazy fields read back, so callers should launch this screen
 * through it.
 */
package com.evrolor.print.ui.article.info

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.viewmodel.compose.viewModel
import com.evrolor.common.CommonConst
import com.evrolor.common.helpers.IntentHelper
import dagger.hilt.android.AndroidEntryPoint
import extras.NullableIntIntentExtra
import extras.RequiredStringIntentExtra
import javax.inject.Inject
import androidx.core.view.WindowCompat
import app.articleinfo.previews.ArticleInfoScreen
import app.articleinfo.previews.BaseArticleInfoActivity
import app.theme2.AppTheme

@AndroidEntryPoint
class ArticleInfoActivity : BaseArticleInfoActivity() {

    @Inject
    lateinit var intentHelper: IntentHelper

    @Inject
    lateinit var articleInfoScreenViewModelFactory: ArticleInfoScreenViewModel.AssistedFactory

    private val productKey by lazy { intent.productKey }

    /**
     * Passed to the screen as its continue callback. customConfigSelected only chooses the event
     * label; the same action key and parameters are dispatched either way.
     */
    private fun onContinue(actionKey: String, actionParameters: String?, customConfigSelected: Boolean) {

        trackingHelper.trackNonInteractionEventWithProperties(
                CommonConst.ANALYTICS_ACTION_BUTTON,
                if (customConfigSelected) {
                    "product_info_config_action"
                } else {
                    "product_info_default_action"
                },
                mutableMapOf(
                        Pair("print_product_type", productKey)
                ).apply {
                    // The config property is added only when parameters exist, so a default action
                    // event carries just the product type.
                    if (actionParameters != null) {
                        set("print_product_config", actionParameters)
                    }
                },
        )

        intentHelper.dispatchAction(
                this,
                Bundle().apply {
                    // EXTRA_TRIP_ID is added only when a trip id came with the intent; otherwise
                    // the bundle has no such key at all.
                    tripId?.let { putInt(CommonConst.EXTRA_TRIP_ID, it) }
                    putString(CommonConst.EXTRA_ACTION_KEY, actionKey)
                    putString("extra_product_creation_params", actionParameters)
                },
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Draws edge to edge; the systemBarsPadding modifier on the screen then keeps its content
        // clear of the status and navigation bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        val composeView = ComposeView(context = this)

        composeView.setContent {
            AppTheme {
                ArticleInfoScreen(
                        modifier = Modifier.systemBarsPadding(),
                        viewModel = viewModel(
                                factory = ArticleInfoScreenViewModel.createViewModelFactory(
                                        assistedFactory = articleInfoScreenViewModelFactory,
                                        productKey = productKey,
                                )
                        ),
                        onBack = ::onBackPressed,
                        onContinue = ::onContinue,
                )
            }
        }
        setContentView(composeView)
    }

    // region intent extras

    companion object {
        private val productKeyExtra = RequiredStringIntentExtra("productKey")
        private val tripIdExtra = NullableIntIntentExtra("tripId")

        /**
         * The delegates map these Intent extension properties to extras. Because they are private,
         * only this class writes or reads these keys.
         */
        private var Intent.productKey: String by productKeyExtra
        private var Intent.tripId: Int? by tripIdExtra

        /**
         * For example, createIntent(ctx, "poster") writes only the product key, because tripId
         * defaults to null.
         */
        fun createIntent(context: Context, productKey: String, tripId: Int? = null) = Intent(context, ArticleInfoActivity::class.java).also {
            it.productKey = productKey
            // Left unset without a trip: a null extra would be read back as trip 0.
            tripId?.let { id -> it.tripId = id }
        }
    }

    /**
     * Read lazily on first use, which is in onContinue, when the activity's intent is available.
     */
    private val tripId by lazy { intent.tripId }

    // endregion

}
