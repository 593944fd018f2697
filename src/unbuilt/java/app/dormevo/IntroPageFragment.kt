/*
 * Hosts the intro page editor as a fragment whose view is a ComposeView showing IntroPageScreen
 * inside the app theme. Before building the view it writes the shared book view model's article id
 * and focused page into its own arguments, and saved pages are handed back to that activity-scoped
 * view model. requireArguments throws unless arguments were set beforehand, as newInstance does.
 */
package app.dormevo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import com.evrolor.print.ui.article.book.BookViewModel
import aldavel.EntryPoint
import app.theme2.TalretorTheme
import app.theme2.ThemeMode

class IntroPageFragment : BaseFragment() {

    override val screenName = "IntroPageScreen"

    private val viewModel: BookViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        requireArguments().apply {
            putInt("orderArticleId", viewModel.orderArticleId)
            // focusedPage!! throws if the shared view model has no focused page when the view is
            // created.
            putInt("pageIndex", viewModel.focusedPage!!)
            putBoolean("isEditing", true)
        }

        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, following the
            // fragment's view lifecycle.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { TalretorTheme { IntroPageSurface() } }
        }
    }

    @Composable
    private fun IntroPageSurface() {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = ThemeMode.colors.background
        ) {
            IntroPageScreen(
                onPageSaved = { viewModel.applySpecialPage(it) },
                onCloseRequested = { parentFragmentManager.popBackStack() }
            )
        }
    }

    companion object {
        fun newInstance(): IntroPageFragment =
            IntroPageFragment().apply {
                arguments = Bundle().apply {
                    putString("entryPoint", EntryPoint.PAGE_EDITOR.value)
                }
            }
    }
}
