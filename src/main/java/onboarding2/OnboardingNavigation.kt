/*
 * Builds the onboarding flow as a Compose navigation graph that starts at the start route. One
 * OnboardingViewModel is shared by every screen, and the nav controller goes to every screen
 * except create-entry. Nothing is drawn until StateLayout gets data from the view model's state
 * flow. Sign-in, both create-entry callbacks, and sign-up when no celebration applies all call
 * exitOnboarding, which sets a SessionPrefs flag and replaces the task with MainActivity. The
 * celebration route is reached from sign-up only when the view model allows it and skippedOnScreen
 * holds no value.
 */
package onboarding2

import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import com.evrolor.common.ui.state.StateLayout
import com.evrolor.talretor.ui.main.MainActivity
import app.ui.SessionPrefs
import app.ui.compose.addAnimatedComposable

@Composable
fun OnboardingNavGraph(
    modifier: Modifier = Modifier,
    navController: NavHostController,
    commonSPManager: SessionPrefs,
    viewModel: OnboardingViewModel = androidx.lifecycle.viewmodel.compose.viewModel(),
) {
    // Collection follows the lifecycle, so updates stop while the screen is below the started
    // state and resume afterwards.
    val state by viewModel.stateFlow.collectAsStateWithLifecycle()

    StateLayout(
        state = state,
        modifier = modifier,
        loadingView = {},
    ) { data ->
        val model = data as OnboardingViewModel.UiModel
        val backStackEntry by navController.currentBackStackEntryAsState()
        // Back is handled here only when there is an entry to pop back to; on the first screen the
        // event is not intercepted and goes to the next handler.
        BackHandler(enabled = backStackEntry != null && navController.previousBackStackEntry != null) { navController.popBackStack() }
        NavHost(
            navController,
            OnboardingRoute.Start.path,
        ) {
            addStartScreenRoute(navController, viewModel)
            addFirstJournalRoute(navController, viewModel)
            addInviteLinkRoute(navController, viewModel)
            addTripCountryRoute(navController, viewModel)
            addTripDateRoute(navController, viewModel)
            addJournalTitleRoute(navController, viewModel)
            addSetupRemindersRoute(navController, viewModel)
            addJournalCreatedCelebrationRoute(navController, viewModel)
            // The finish and skip callbacks both end onboarding in the same way, so the
            // create-entry screen has no path back into the flow.
            addJournalCreateEntryRoute(viewModel,
                {
                    exitOnboarding(commonSPManager, navController)
                },
                {
                    exitOnboarding(commonSPManager, navController)
                })
            addSignInRoute(navController) { exitOnboarding(commonSPManager, navController) }
            addSignUpRoute(navController, viewModel) {
                // This runs first on both branches, before the celebration check.
                viewModel.launchObserveTrips()
                // Go to the celebration screen when it applies, otherwise leave onboarding
                if (viewModel.shouldShowCelebration() && model.skippedOnScreen.value == null) {
                    // Both conditions must hold. For example, if skippedOnScreen holds any value,
                    // the user exits even when shouldShowCelebration returns true.
                    navController.navigate(OnboardingRoute.JournalCreatedCelebration.path)
                } else {
                    exitOnboarding(commonSPManager, navController)
                }
            }
        }
    }
}

/**
 * Every way out of onboarding comes through here, so adding a step to all exits belongs here.
 */
fun exitOnboarding(
    commonSPManager: SessionPrefs,
    navController: NavHostController
) {
    navigateToMain(commonSPManager, navController)
}

fun navigateToMain(
    commonSPManager: SessionPrefs,
    navController: NavHostController
) {
    // The flag is set before MainActivity starts, so it is stored whichever exit path was taken.
    commonSPManager.inOnboardingExperiment = true
    val mainActivityIntent =
        Intent(navController.context, MainActivity::class.java)
    // CLEAR_TASK with NEW_TASK removes the existing task, including the onboarding screens, so
    // back from MainActivity cannot return to onboarding.
    mainActivityIntent.flags =
        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    navController.context.startActivity(mainActivityIntent)
}

/**
 * Each add function registers one route path through addAnimatedComposable and passes the shared
 * objects to that route's screen.
 */
fun NavGraphBuilder.addStartScreenRoute(
    navController: NavController,
    viewModel: OnboardingViewModel
) {
    addAnimatedComposable(OnboardingRoute.Start.path) {
        OnboardingStartScreen(
            navController = navController,
            viewModel = viewModel,
        )
    }
}

/**
 * The screen decides when to call onFinished; the branching on celebration versus exit lives in
 * the caller above.
 */
fun NavGraphBuilder.addSignUpRoute(
    navController: NavController,
    viewModel: OnboardingViewModel,
    onFinished: () -> Unit
) {
    addAnimatedComposable(OnboardingRoute.SignUp.path) {
        OnboardingSignUpScreen(
            navController = navController,
            viewModel = viewModel,
            onFinished = onFinished,
        )
    }
}

/**
 * The sign-in route takes no view model, and onSignedIn goes straight to exitOnboarding.
 */
fun NavGraphBuilder.addSignInRoute(
    navController: NavController,
    onSignedIn: () -> Unit
) {
    addAnimatedComposable(OnboardingRoute.SignIn.path) {
        OnboardingSignInScreen(
            navController = navController,
            onSignedIn = onSignedIn,
        )
    }
}

fun NavGraphBuilder.addJournalTitleRoute(
    navController: NavController,
    viewModel: OnboardingViewModel
) {
    addAnimatedComposable(OnboardingRoute.JournalTitle.path) {
        OnboardingJournalTitleScreen(
            navController = navController,
            viewModel = viewModel,
        )
    }
}

fun NavGraphBuilder.addTripCountryRoute(
    navController: NavController,
    viewModel: OnboardingViewModel
) {
    addAnimatedComposable(OnboardingRoute.TripCountry.path) {
        OnboardingTripCountryScreen(
            navController = navController,
            viewModel = viewModel
        )
    }
}

fun NavGraphBuilder.addTripDateRoute(
    navController: NavController,
    viewModel: OnboardingViewModel
) {
    addAnimatedComposable(OnboardingRoute.TripDate.path) {
        OnboardingTripDateScreen(
            navController = navController,
            viewModel = viewModel
        )
    }
}

/**
 * The nav controller is not passed, so this screen can leave only through its two callbacks.
 */
fun NavGraphBuilder.addJournalCreateEntryRoute(
    viewModel: OnboardingViewModel,
    onFinished: () -> Unit,
    onSkipped: () -> Unit,
) {
    addAnimatedComposable(OnboardingRoute.CreateEntry.path) {
        OnboardingCreateEntryScreen(
            viewModel = viewModel,
            onFinished = onFinished,
            onSkipped = onSkipped,
        )
    }
}

fun NavGraphBuilder.addFirstJournalRoute(
    navController: NavController,
    viewModel: OnboardingViewModel
) {
    addAnimatedComposable(OnboardingRoute.FirstJournal.path) {
        OnboardingFirstJournalScreen(
            navController = navController,
            viewModel = viewModel,
        )
    }
}

fun NavGraphBuilder.addInviteLinkRoute(
    navController: NavController,
    viewModel: OnboardingViewModel
) {
    addAnimatedComposable(OnboardingRoute.InviteLink.path) {
        OnboardingInviteLinkScreen(
            navController = navController,
            viewModel = viewModel
        )
    }
}

fun NavGraphBuilder.addSetupRemindersRoute(
    navController: NavController,
    viewModel: OnboardingViewModel
) {
    // The view model is passed under the parameter name vm.
    addAnimatedComposable(OnboardingRoute.SetupReminders.path) {
        OnboardingSetupRemindersScreen(
            navController = navController,
            vm = viewModel,
        )
    }
}

fun NavGraphBuilder.addJournalCreatedCelebrationRoute(
    navController: NavController,
    viewModel: OnboardingViewModel
) {
    addAnimatedComposable(OnboardingRoute.JournalCreatedCelebration.path) {
        // The arguments are positional, so their order must match the screen's parameter order.
        OnboardingJournalCreatedScreen(navController, viewModel)
    }
}
