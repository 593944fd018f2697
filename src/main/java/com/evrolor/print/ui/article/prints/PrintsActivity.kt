/*
 * Runs the prints flow inside a single fragment container. The companion's intents carry three
 * values: an order article id, a PrintCategory ordinal, and, for photo cards, an optional bundle
 * id. onCreate passes these to a view model, which also serves as this activity's
 * ArticleOptionProvider. Events from that view model drive navigation between the preview, a
 * detailed print preview kept on the back stack, the article options screen, and leaving for the
 * shopping cart. The view model hears of session end on every stop, and of cancellation when back
 * is pressed with an empty back stack.
 */
package com.evrolor.print.ui.article.prints

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import app.article.options.ArticleOptionProvider
import app.article.options.ArticleOptionsFragment
import app.print.editor.PrintsDetailedPreviewFragment
import app.print.preview.BasePrintsActivity
import app.print.preview.PrintCategory
import app.res.AnimResources
import app.resources3.LayoutIds
import app.resources3.ViewIds
import app.share2.bindLifecycle
import app.ui.addFragmentToActivity
import app.ui.replaceFragmentInActivity
import com.evrolor.common.bean.FeatureFlagsProvider
import com.evrolor.common.helpers.IntentHelper
import com.evrolor.print.ui.article.prints.preview.PrintsPreviewFragment
import dagger.hilt.android.AndroidEntryPoint
import extras.NullableStringIntentExtra
import extras.RequiredIntIntentExtra
import javax.inject.Inject

@AndroidEntryPoint
class PrintsActivity : BasePrintsActivity(), ArticleOptionProvider {

    companion object {
        private val ORDER_ARTICLE_ID_KEY = RequiredIntIntentExtra("orderArticleId")
        private var Intent.orderArticleId: Int by ORDER_ARTICLE_ID_KEY

        // Holds the ordinal of a PrintCategory.
        private val MODE_KEY = RequiredIntIntentExtra("mode")
        /**
         * The stored ordinal is read back by indexing PrintCategory.values(), so reordering the
         * enum constants changes which category an already built intent maps to.
         */
        private var Intent.mode: Int by MODE_KEY

        private val PHOTO_CARD_BUNDLE_ID_KEY = NullableStringIntentExtra("photoCardBundleId")
        private var Intent.photoCardBundleId: String? by PHOTO_CARD_BUNDLE_ID_KEY

        /**
         * Sets mode to PRINTS and leaves photoCardBundleId unset.
         */
        fun createPrintsIntent(context: Context, orderArticleId: Int): Intent =
            Intent(context, PrintsActivity::class.java).also {
                it.orderArticleId = orderArticleId
                it.mode = PrintCategory.PRINTS.ordinal
            }

        /**
         * Sets mode to PHOTO_CARDS and stores photoCardBundleId even when it is null.
         */
        fun createPelroRixIntent(
            context: Context,
            orderArticleId: Int,
            photoCardBundleId: String?
        ): Intent =
            Intent(context, PrintsActivity::class.java).also {
                it.orderArticleId = orderArticleId
                it.mode = PrintCategory.PHOTO_CARDS.ordinal
                it.photoCardBundleId = photoCardBundleId
            }
    }

    @Inject
    lateinit var intentHelper: IntentHelper

    @Inject
    lateinit var featureFlagsProvider: FeatureFlagsProvider

    private val viewModel: PrintsViewModel by viewModels()

    /**
     * Hands out the same view model instance as the provider's options, so this activity and
     * anything reading options share one state.
     */
    override val options: PrintsViewModel get() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContentView(LayoutIds.activity_fragment_container_view)
        bindLifecycle(onStop = { options.onSessionEnded() })
        // These three calls run on every creation, including after recreation, so the view model
        // is updated from the intent each time.
        options.updateMode(PrintCategory.values()[intent.mode])
        options.setArticleExtra(intent.photoCardBundleId)
        options.setOrderArticleId(intent.orderArticleId)
        // Adds the preview only on first creation; after recreation the fragment manager restores
        // the existing fragment, and adding again would stack a second preview.
        savedInstanceState ?: showPreview()
        options.getEvents().observe(this) { event ->
            val viewAction = event.value ?: return@observe
            when (viewAction) {
                is PrintsViewModel.ViewAction.PreviewDetailed -> showPrintFragment(viewAction.printId)
                PrintsViewModel.ViewAction.Dismiss -> showPrintsFragment()
                is PrintsViewModel.ViewAction.Retry -> openNextAndFinish()
            }
        }
    }

    /**
     * Opens the shopping cart, then finishes so this activity does not stay beneath it.
     */
    private fun openNextAndFinish() {
        intentHelper.openShoppingCart(
            activity = this
        )
        finish()
    }

    private fun showPreview() {
        addFragmentToActivity(PrintsPreviewFragment.newInstance(), ViewIds.fragment_container_view)
    }

    /**
     * Builds the options fragment from false, the view model's order article id and its articleId.
     */
    fun showPrintsFragment() {
        replaceFragmentInActivity(
            fragment = ArticleOptionsFragment.newInstance(false, options.getOrderArticleId(), options.articleId),
            containerViewId = ViewIds.fragment_container_view)
    }

    /**
     * The transaction goes onto the back stack with no name, so back returns to the previous
     * fragment using the present_pop animations.
     */
    fun showPrintFragment(printId: Int) {
        val fragment = PrintsDetailedPreviewFragment.newInstance(printId)
        supportFragmentManager.beginTransaction()
            .setReorderingAllowed(true)
            .setCustomAnimations(AnimResources.present_enter, AnimResources.present_exit, AnimResources.present_pop_enter, AnimResources.present_pop_exit)
            .replace(ViewIds.fragment_container_view, fragment)
            .addToBackStack(null)
            .commit()
    }

    override fun onBackPressed() {
        // With no back stack entry, back leaves the activity, so onCancel runs only then; popping
        // a detailed preview is not reported as a cancel.
        if (supportFragmentManager.backStackEntryCount == 0) {
            options.onCancel()
        }
        super.onBackPressed()
    }
}
