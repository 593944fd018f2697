package com.evrolor.print.ui.article.polaroid

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import androidx.fragment.app.commit
import app.article.options.ArticleOptionProvider
import app.article.options.ArticleOptionsFragment
import extras.RequiredIntIntentExtra
import app.polaroid.HiltPolaroidActivity
import app.polaroid.PolaroidPreviewSummary
import app.remoteimage.ImageElementsHelper
import app.res.AnimResources
import app.resources3.LayoutIds
import app.resources3.ViewIds
import preview.setupPreview
import app.ui.addFragmentToActivity
import app.ui.replaceFragmentInActivity
import com.evrolor.common.bean.FeatureFlagsProvider
import com.evrolor.common.helpers.IntentHelper
import com.evrolor.print.ui.article.polaroid.PolaroidViewModel.PolaroidScreenEvent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Hosts the polaroid editing flow for one order article, swapping sheet, presentation and
 * option-editor fragments in a single container.
 */
@AndroidEntryPoint
class PolaroidActivity : HiltPolaroidActivity(), ArticleOptionProvider {
    override val options: PolaroidViewModel by viewModels()

    @Inject lateinit var previewSummary: PolaroidPreviewSummary
    @Inject lateinit var imageElementsHelper: ImageElementsHelper
    @Inject lateinit var intentHelper: IntentHelper
    @Inject lateinit var featureFlagsProvider: FeatureFlagsProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lets the content draw behind the system bars
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContentView(LayoutIds.activity_fragment_container_view)

        setupPreview(triggerPreviewLoad = { options.endSession() })

        // The same order article id goes to both the view model and the preview summary so they
        // describe the same article.
        options.setOrderArticleId(intent.orderArticleId)
        previewSummary.articleId = intent.orderArticleId

        // On recreation the fragment manager restores the existing fragments, so the initial sheet
        // is only added on a fresh start.
        if (savedInstanceState == null)
            showInitialFragment()

        options.getErrors().observe(this) { event ->
            event.consume()?.showAsAlert(this)
        }

        // Each event is consumed once through getContentIfNotHandled, so a re-delivered value
        // after rotation does nothing.
        options.actionEventsLiveData.observe(this) { event ->
            val uiEvent = event?.getContentIfNotHandled() ?: return@observe
            when (uiEvent) {
                PolaroidScreenEvent.ShowTextEditorEvent -> showEditorFragment()
                // The picker event leaves this screen for the shopping cart and closes it instead
                // of showing a picker.
                PolaroidScreenEvent.ShowPickerEvent -> finishWithIntent()
                PolaroidScreenEvent.ScrollToFocusedEvent -> showPresentationFragment()
                is PolaroidScreenEvent.ShowErrorEvent -> uiEvent.error.showAsAlert(this)
            }
        }
    }

    fun showInitialFragment() {
        replaceFragmentInActivity(PolaroidSheetFragment.create(), containerViewId = ViewIds.fragment_container_view)
    }

    /**
     * Uses the back stack so that back returns to the previous fragment with the pop animations.
     */
    fun showPresentationFragment() {
        val fragment = PolaroidDetailsFragment.newInstance()

        supportFragmentManager.commit {
            setReorderingAllowed(true)
            setCustomAnimations(AnimResources.present_enter, AnimResources.present_exit, AnimResources.present_pop_enter, AnimResources.present_pop_exit)
            replace(ViewIds.fragment_container_view, fragment)
            addToBackStack(null)
        }
    }

    private fun showEditorFragment() {
        addFragmentToActivity(ArticleOptionsFragment.newInstance(false, options.getOrderArticleId(), options.articleId), containerViewId = ViewIds.fragment_container_view)
    }

    private fun finishWithIntent() {
        intentHelper.openShoppingCart(this)
        finish()
    }

    /**
     * Options are saved only when no fragment is on the back stack, meaning back is about to close
     * the activity.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount == 0)
            options.onArticleOptionsSaved()
        super.onBackPressed()
    }

    companion object {
        val orderArticleIdExtra = RequiredIntIntentExtra("orderArticleId")

        /**
         * Required extra: the activity expects createIntent to have set it before launch.
         */
        private var Intent.orderArticleId: Int by orderArticleIdExtra

        fun createIntent(context: Context, orderArticleId: Int): Intent {
            val intent = Intent(context, PolaroidActivity::class.java)
            intent.orderArticleId = orderArticleId
            return intent
        }
    }
}
