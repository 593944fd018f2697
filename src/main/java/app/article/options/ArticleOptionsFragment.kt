/*
 * Hosts the article options Compose screen inside a fragment and routes its callbacks to the host
 * activity. newInstance stores the stand-alone flag, order article id and product group in the
 * arguments bundle through private extension properties, and onCreateView reads them back to build
 * the assisted screen view model. The screen's picture, finish and back callbacks go to the
 * fragment's own methods. Back either finishes the activity or reports saved options to the
 * activity-provided object, depending on the stand-alone flag.
 */
package app.article.options

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.viewmodel.compose.viewModel
import app.print.utils.openFullScreenViewer
import app.theme2.AppTheme
import app.theme2.talretorColors
import com.evrolor.common.CommonConst
import com.evrolor.image.beans.IdentifiedPicture
import extras.BooleanBundleExtra
import extras.IntBundleExtra
import extras.RequiredStringBundleExtra
import javax.inject.Inject

class ArticleOptionsFragment : HiltFragmentBase() {
    companion object {
        /**
         * Arguments are written through the same delegated Bundle properties that the fragment
         * later reads, so the keys always match between writer and reader.
         */
        fun newInstance(standAlone: Boolean, orderArticleId: Int, productGroup: String) = ArticleOptionsFragment().apply {
            arguments = Bundle().apply {
                isStandAlone = standAlone
                this.orderArticleId = orderArticleId
                this.productGroup = productGroup
            }
        }

        private var Bundle.isStandAlone by BooleanBundleExtra("extra_is_stand_alone")
        private var Bundle.orderArticleId by IntBundleExtra(CommonConst.EXTRA_ORDER_ARTICLE_ID)
        private var Bundle.productGroup by RequiredStringBundleExtra("extra_product_group")
    }

    /**
     * Lazy because the activity is only reachable once attached; the host activity must implement
     * ArticleOptionProvider or this cast throws.
     */
    private val viewModel by lazy { (requireActivity() as ArticleOptionProvider).options }

    /**
     * Field-injected, so it must be set before onCreateView runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var articleOptionsScreenViewModelFactory: ArticleOptionsScreenViewModel.AssistedFactory

    override val screenName: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    val modifier = Modifier.background(color = talretorColors.background)
                    // The factory is rebuilt on every composition, but viewModel returns the
                    // instance already stored for this owner, so these arguments only take effect
                    // when the view model is first created.
                    val assistedViewModel: ArticleOptionsScreenViewModel = ArticleOptionsScreenViewModel.provideFactory(articleOptionsScreenViewModelFactory, this@ArticleOptionsFragment, requireArguments().productGroup,
                        requireArguments().isStandAlone, requireArguments().orderArticleId).let { injectedParamsFactory ->
                        viewModel(factory = injectedParamsFactory)
                    }
                    ArticleOptionsScreen(
                        modifier,
                        assistedViewModel,
                        ::showPictures,
                        ::finishActivity,
                        ::handleBack,
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so portrait is requested again each time the fragment comes back
        // to the foreground.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    private fun showPictures(guids: List<String>) {
        // Each guid is wrapped as an IdentifiedPicture and the viewer opens at index 0; nothing
        // happens when the fragment has no activity.
        activity?.openFullScreenViewer(guids.map { IdentifiedPicture(it) }, 0)
    }

    private fun finishActivity() {
        requireActivity().finish()
    }

    private fun handleBack() {
        if (requireArguments().isStandAlone)
            requireActivity().finish()
        else
            viewModel.onArticleOptionsSaved()
    }
}
