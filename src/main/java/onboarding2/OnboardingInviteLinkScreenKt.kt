/*
 * Shows the onboarding step for invited users and sends them on to the sign-up route.
 * OnboardingInviteLinkScreen builds two remembered callbacks, hands them to the stateless
 * OnboardingInviteLinkScreenContent, and then runs OnboardingTrackScreenEffect for the InviteLink
 * route. Both callbacks navigate to SignUp, but only the one built from onContinueClicked calls
 * skipScreen on the view model first. The content places a toolbar, icon, title, description and
 * button in a ConstraintLayout whose vertical positions all hang off the button.
 */
package onboarding2

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavController
import ui.customviews.TalretorPrimaryButton
import ui.customviews.TalretorText
import app.theme2.ButtonSize
import app.theme2.talretorColors
import app.theme2.talretorTypography
import app.resources6.DrawableIds
import app.resources6.StringIds

private fun onContinueClicked(
    viewModel: OnboardingViewModel,
    navController: NavController
) {
    // skipScreen is called with InviteLink before navigating. navigateForward below does the same
    // navigation without this call.
    viewModel.skipScreen(OnboardingRoute.InviteLink)
    navController.navigate(OnboardingRoute.SignUp.path)
}

private fun navigateForward(navController: NavController) {
    navController.navigate(OnboardingRoute.SignUp.path)
}

@Composable
fun OnboardingInviteLinkScreen(
    navController: NavController,
    viewModel: OnboardingViewModel
) {
    // Each callback is wrapped in remember, keyed on what it captures. This keeps the same lambda
    // instance across recompositions and rebuilds it only when the view model or controller
    // changes.
    OnboardingInviteLinkScreenContent(
        onContinue = remember(viewModel, navController) {
            {
                onContinueClicked(
                    viewModel = viewModel,
                    navController = navController
                )
            }
        },
        onSkip = remember(navController) {
            {
                navigateForward(navController = navController)
            }
        }
    )
    // This runs on every composition of the screen and passes the InviteLink route to the view
    // model-backed tracking effect.
    OnboardingTrackScreenEffect(viewModel, OnboardingRoute.InviteLink)
}

@Composable
fun OnboardingInviteLinkScreenContent(
    onContinue: () -> Unit,
    onSkip: () -> Unit
) {
    OnboardingScreenBackground(Modifier.fillMaxSize()) {
        ConstraintLayout(
            Modifier
                .fillMaxSize()
                .padding(
                    vertical = 16.dp,
                    horizontal = 16.dp
                )
        ) {
            // The destructuring gives one reference per constrained child. Each reference must be
            // bound by exactly one constrainAs call.
            val (
                topBox,
                icon,
                title,
                description,
                button
            ) = createRefs()

            // The toolbar receives onContinue, so its action goes through skipScreen before
            // navigating.
            OnboardingSkipToolbar(
                Modifier.constrainAs(topBox) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                onContinue
            )

            // A null contentDescription marks the icon as decorative, so accessibility services
            // skip it.
            Icon(
                painter = painterResource(DrawableIds.icon_collaborate_v2),
                contentDescription = null,
                tint = talretorColors.iconColor,
                modifier = Modifier
                    .size(48.dp)
                    .constrainAs(icon) {
                        bottom.linkTo(title.top, margin = 16.dp)
                        start.linkTo(parent.start)
                    })

            TalretorText(
                text = stringResource(StringIds.onboarding_was_invited_title),
                style = talretorTypography.title.copy(
                    color = talretorColors.textColor
                ),
                modifier = Modifier.constrainAs(title) {
                    bottom.linkTo(description.top, margin = 16.dp)
                    start.linkTo(parent.start)
                }
            )

            TalretorText(
                text = stringResource(StringIds.onboarding_was_invited_description),
                style = talretorTypography.body.copy(color = talretorColors.textColor),
                modifier = Modifier.constrainAs(description) {
                    // The gap above the button is 32dp, double the 16dp used between the other
                    // items.
                    bottom.linkTo(button.top, margin = 32.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                })


            TalretorPrimaryButton(
                text = stringResource(StringIds.onboarding_was_invited_continue),
                size = ButtonSize.LARGE,
                modifier = Modifier
                    .constrainAs(button) {
                        // Only the button is anchored vertically to the parent. The icon, title
                        // and description stack upward from it through bottom-to-top links, so the
                        // group sits above the vertical centre and moves with the button.
                        centerVerticallyTo(parent)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .fillMaxWidth(),
                onClick = onSkip
            )

        }
    }
}
