/*
 * Hosts a small Compose navigation graph inside a fragment, so the user can pick a special book
 * page from an overview and then open the intro or inscription editor for the focused page. Both
 * view models are scoped to the activity, so changes made here, such as adding a blank page or
 * applying an intro topic, remain in the shared book state after this fragment is popped. The
 * overview screen reports a page type, which either adds a blank page directly or navigates to one
 * of the two editor routes. Navigating to an editor requires a non-null focused page.
 */
package aldavel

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
import androidx.navigation.NavController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import app.dormevo.IntroPageScreen
import com.evrolor.print.ui.article.book.BookViewModel
import bookpages.BookPageDirection
import app.theme2.TalretorTheme
import app.theme2.ThemeMode
import app.model.Side
import app.inscription.InscriptionPageScreen

class BookAldaVelFragment : BaseScreenFragment() {
    /**
     * Obtained with activityViewModels, so this is the activity-scoped instance shared with other
     * fragments of that activity, not a fresh copy.
     */
    private val bookViewModel: BookViewModel by activityViewModels()
    private val aldaVelViewModel: AldaVelViewModel by activityViewModels()

    override val screenName: String = "AldaVelSelection"

    companion object {
        fun newInstance(): BookAldaVelFragment = BookAldaVelFragment()
    }

    private fun openSpecialPage(
        navController: NavController,
        specialPageType: SpecialPageType,
    ) {
        // Only the intro and inscription cases navigate. A blank page is handled by the overview
        // callback before this is reached, and an unknown type is ignored.
        when (specialPageType) {
            SpecialPageType.BLANK_PAGE -> Unit
            // The double-bang on focusedPage throws a NullPointerException if no page is focused.
            // The route built here only resolves if it matches the intro pattern registered in the
            // graph below.
            SpecialPageType.INTRO ->
                navController.navigate(
                    BookPageDirection
                        .Intro(
                            orderArticleId = bookViewModel.orderArticleId,
                            pageIndex = bookViewModel.focusedPage!!,
                        ).route(),
                )
            SpecialPageType.INSCRIPTION_PAGE ->
                navController.navigate(
                    BookPageDirection
                        .Inscription(
                            orderArticleId = bookViewModel.orderArticleId,
                            pageIndex = bookViewModel.focusedPage!!,
                        ).route(),
                )
            SpecialPageType.UNKNOWN -> Unit
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.c_2)
            setContent {
                TalretorTheme {
                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        color = ThemeMode.colors().background,
                    ) {
                        // The navigation state lives inside this composition, separate from the
                        // fragment back stack, so the back callbacks below pop the whole fragment
                        // instead of returning to the overview destination.
                        val navController = rememberNavController()
                        NavHost(
                            navController = navController,
                            startDestination = BookPageDirection.Overview.route(),
                        ) {
                            composable(BookPageDirection.Overview.route()) {
                                BookAldaVelScreen(
                                    viewModel = aldaVelViewModel,
                                    onBack = { parentFragmentManager.popBackStack() },
                                    onPageSelected = { specialPageType ->
                                        if (specialPageType == SpecialPageType.BLANK_PAGE) {
                                            bookViewModel.addBlankPage(Side.LEFT)
                                            parentFragmentManager.popBackStack()
                                        } else {
                                            openSpecialPage(navController, specialPageType)
                                        }
                                    },
                                )
                            }

                            // Both declared arguments are parsed as Int, so a route whose
                            // orderArticleId or pageIndex is not an integer does not match this
                            // destination.
                            composable(
                                route = "book_special_pages/inscription?orderArticleId={orderArticleId}&pageIndex={pageIndex}&entryPoint={entryPoint}",
                                arguments =
                                    listOf(
                                        navArgument("orderArticleId") {
                                            type = NavType.IntType
                                        },
                                        navArgument("pageIndex") { type = NavType.IntType },
                                    ),
                            ) {
                                // The screen receives the shared book view model rather than the
                                // parsed route arguments, so it works from that shared state.
                                InscriptionPageScreen(
                                    viewModel = bookViewModel,
                                    onBack = { parentFragmentManager.popBackStack() },
                                )
                            }

                            composable(
                                route = "book_special_pages/intro?orderArticleId={orderArticleId}&pageIndex={pageIndex}&entryPoint={entryPoint}",
                                arguments =
                                    listOf(
                                        navArgument("orderArticleId") {
                                            type = NavType.IntType
                                        },
                                        navArgument("pageIndex") { type = NavType.IntType },
                                    ),
                            ) {
                                // A chosen topic is only forwarded to the book view model. This
                                // callback does not navigate, so the user leaves through onBack,
                                // which pops the fragment.
                                IntroPageScreen(
                                    onTopicSelected = { specialPage ->
                                        bookViewModel.applySpecialPage(specialPage)
                                    },
                                    onBack = { parentFragmentManager.popBackStack() },
                                )
                            }
                        }
                    }
                }
            }
        }

}
