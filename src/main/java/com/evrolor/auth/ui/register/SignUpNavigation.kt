/*
 * Builds the sign-up navigation host. The activity's contract input decides whether the graph
 * starts at sign-in or at email registration, and a single graph function registers every
 * destination on the same NavHostController. Sign-in can push password recovery, which pops itself
 * off again. Email registration pushes the info step and passes the email as a route argument.
 * Leaving the flow, signing in and finishing registration are not handled here; each goes back to
 * the caller through its own callback.
 */
package com.evrolor.auth.ui.register

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSavedStateRegistryOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import analytics.EventTracker
import app.auth2.RegisterEmailScreen
import app.auth2.RegisterInfoScreen
import app.flags.SignInScreen
import app.providers.ViewModelFactoryEntryPoint
import app.ui.compose.addAnimatedComposable
import auth.ui.recover.RecoverPasswordScreen
import dagger.hilt.android.EntryPointAccessors
import com.evrolor.auth.AuthConst
import com.evrolor.common.CommonConst

@Composable
fun SignUpNavigation(
    modifier: Modifier = Modifier,
    trackingHelper: EventTracker,
    contractInput: SignUpActivity.SignUpContractInput,
    navController: NavHostController = rememberNavController(),
    onBackFromRoot: () -> Unit,
    onSignedIn: () -> Unit,
    onRegistered: () -> Unit,
) {
    // The when has no else branch, so adding a SignUpType value will not compile until it is given
    // a start route here.
    val startDestination: String = when (contractInput.signUpType) {
        SignUpActivity.SignUpType.SignIn -> SignUpRoute.SignInRoute.route
        SignUpActivity.SignUpType.RegisterEmail -> SignUpRoute.RegisterEmailRoute.route
    }

    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier,
    ) {
        // Passing this hands the graph function the NavGraphBuilder that NavHost's trailing lambda
        // receives.
        registerSignUpGraph(
            onBackFromRoot = onBackFromRoot,
            trackingHelper = trackingHelper,
            navController = navController,
            onSignedIn = onSignedIn,
            contractInput = contractInput,
            onRegistered = onRegistered,
            navGraphBuilder = this
        )
    }
}

private fun registerSignUpGraph(
    onBackFromRoot: () -> Unit,
    trackingHelper: EventTracker,
    navController: NavHostController,
    onSignedIn: () -> Unit,
    contractInput: SignUpActivity.SignUpContractInput,
    onRegistered: () -> Unit,
    navGraphBuilder: NavGraphBuilder
) {
    // Back on sign-in exits the whole flow through onBackFromRoot. Tapping forgot-password is
    // logged as a button event before the recovery screen is pushed.
    navGraphBuilder.addAnimatedComposable(SignUpRoute.SignInRoute.route) {
        SignInScreen(
            onBack = onBackFromRoot,
            onForgotPasswordClick = {
                trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_BUTTON, AuthConst.ANALYTICS_LABEL_RECOVER_PASSWORD)

                SignUpRoute.ForgotPasswordRoute.navigate(
                    navController = navController
                )
            },
            onSignedIn = onSignedIn
        )
    }

    // Both callbacks pop this destination and return to the screen that pushed it, which here is
    // sign-in.
    navGraphBuilder.addAnimatedComposable(SignUpRoute.ForgotPasswordRoute.route) {
        RecoverPasswordScreen(
            onBack = { navController.popBackStack() },
            onRecoveredPassword = { navController.popBackStack() }
        )
    }

    navGraphBuilder.addAnimatedComposable(SignUpRoute.RegisterEmailRoute.route) {
        RegisterEmailScreen(
            onBack = onBackFromRoot,
            onEmailValidated = { email ->
                SignUpRoute.RegisterInfoRoute(email).navigate(navController)
            }
        )
    }

    // This is registered under the template route containing {email}, and RegisterInfoRoute(email)
    // supplies the concrete value when navigating.
    navGraphBuilder.addAnimatedComposable(SignUpRoute.RegisterInfoRoute.route) {
        // The !! throws if the email argument is absent, so this destination has to be reached
        // with an email in its route.
        val email = it.arguments?.getString("email")!!
        // The cast throws if the composition's context is not an Activity, because the Hilt entry
        // point is looked up from an activity.
        val context = LocalContext.current as Activity
        val viewModelFactory = EntryPointAccessors.fromActivity(
            context,
            ViewModelFactoryEntryPoint::class.java
        )

        val registerInfoViewModelFactory = viewModelFactory.registerInfoViewModelFactory()
        // System back on this step exits the whole flow instead of returning to email entry.
        BackHandler {
            onBackFromRoot()
        }

        // provide custom ViewModelProvider.Factory to be passed to ViewModel params
        val customViewModelFactory = RegisterInfoViewModel.provideFactory(
            assistedFactory = registerInfoViewModelFactory,
            owner = LocalSavedStateRegistryOwner.current,
            email = email,
            emailOptIn = contractInput.promotionalEmails
        )

        // The assisted factory builds the ViewModel with the email and the contract's
        // promotional-email opt-in. viewModel() reuses the instance stored for this back-stack
        // entry across recompositions.
        val viewModel: RegisterInfoViewModel = viewModel(factory = customViewModelFactory)
        RegisterInfoScreen(
            viewModel = viewModel,
            onBack = onBackFromRoot,
            onRegistered = onRegistered
        )
    }
}
