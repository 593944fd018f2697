/*
 * Hosts the inscription page, a Compose screen, inside a fragment whose state comes from a
 * BookViewModel shared across the hosting activity. newInstance stores the entry point in the
 * arguments. Each onCreateView then copies the view model's order article id, and its focus page
 * index when set, into those same arguments before it builds the Compose tree. Going back from the
 * screen pops the parent fragment manager's back stack.
 */
package app.inscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import com.evrolor.print.ui.article.book.BookViewModel
import aldavel.EntryPoint
import app.theme2.AppTheme
import app.theme2.talretorColors

class InscriptionFragment : InscriptionFragmentHiltBase() {

    override val screenName = "InscriptionScreen"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?, ): View {
        // requireArguments throws if no bundle was set, so the fragment is expected to come from
        // newInstance. The id is rewritten on every view creation, so it tracks the view model's
        // current value.
        requireArguments()
        .putInt("orderArticleId", viewModel.orderArticleId)
        // pageIndex is only written when the view model has a focus page; a value written earlier
        // stays in the bundle otherwise.
        viewModel.focusPageIndex?.let {
            requireArguments().putInt("pageIndex", it)
        }
        return ComposeView(requireContext()).apply {
            // Keeps the composition until the view tree's lifecycle is destroyed, so it is
            // released with the fragment's view rather than on detach.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = talretorColors.background) {
                        InscriptionPageScreen(
                            bookViewModel = viewModel,
                            onBack = {
                                parentFragmentManager.popBackStack()
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * activityViewModels returns the instance owned by the activity, so this BookViewModel is
     * shared with the activity's other fragments and outlives this fragment.
     */
    private val viewModel: BookViewModel by activityViewModels()

    companion object {
        fun newInstance(
            entryPoint: EntryPoint): InscriptionFragment =  InscriptionFragment().apply {
            // Only entryPoint.value is kept, as a string under "entryPoint".
            val args = Bundle().apply { putString("entryPoint", entryPoint.value) }
            arguments = args
        }

    }
}
