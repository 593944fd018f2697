/*
 * Holds fixed composable lambdas, each of which calls a draw function in a nested object, so every
 * caller receives the same lambda instance. Two of the lambdas take no receiver, and the two
 * sign-in lambdas run with a BoxScope receiver so their Row can align itself inside the enclosing
 * box. The terms content keeps its checkbox state in remembered local state and builds an
 * annotated string with two link spans. The two sign-in contents lay out the same icon, spacer and
 * label, and differ only in the label's color.
 */
package ui.signupoptions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.ui.compose.appendLink
import resources.R
import theme.appColors
import theme.appTypography
import ui.customviews.TitleText

internal object ComposableSingletons {
    /**
     * Each property is set once when the object is initialized, so every read returns the same
     * lambda.
     */
    val buttonContent: @Composable () -> Unit = { NoOpButtonContent.drawContent() }
    val termsContent: @Composable () -> Unit = { TermsCheckboxContent.drawContent() }
    /**
     * with(...) brings the object into scope, so its BoxScope extension drawContent can run on the
     * receiver box.
     */
    val signInButtonContent: @Composable (BoxScope.() -> Unit) = { with(SignInButtonContent) { drawContent() } }
    val googleSignInContent: @Composable (BoxScope.() -> Unit) =
        { with(GoogleSignInCardContent) { drawContent() } }

    object TermsCheckboxContent {

        fun onLinkUpdate(annotation: String) {
        }

        @Composable
        fun drawContent() {
            // The state is remembered so it survives recomposition. It starts as true, so the box
            // first draws ticked, and onCheckChange updates it afterward.
            val termsChecked: MutableState<Boolean> = remember { mutableStateOf(true) }

            // The spaces and "and" are appended outside the styled blocks, so only the two link
            // texts get the link color.
            val text = buildAnnotatedString {
                append("I Agree on")
                append(" ")

                withStyle(style = SpanStyle(color = appColors.text.link)) {
                    appendLink("Terms", "https://www.signup.example/terms")
                }
                append(" ")
                append("and")
                append(" ")

                withStyle(style = SpanStyle(color = appColors.text.link)) {
                    appendLink("Privacy", "https://www.signup.example/privacy")
                }
            }

            SignUpCheckbox(
                modifier = Modifier.padding(16.dp),
                checked = termsChecked.value,
                text = text,
                onCheckChange = { termsChecked.value = it },
                onLinkClicked = { onLinkUpdate(it) },
            )
        }
    }

    object GoogleSignInCardContent {
        @Composable
        fun BoxScope.drawContent() {
            // align is available only through the BoxScope receiver, which is why drawContent is
            // declared as an extension on BoxScope.
            Row(
                modifier = Modifier
                    .padding(vertical = 15.dp)
                    .align(Alignment.Center),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Color.Unspecified applies no tint, so the logo keeps the painter's own colors.
                Icon(
                    painter = painterResource(R.drawable.ic_google_logo),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = Color.Unspecified
                )
                Spacer(modifier = Modifier.width(24.dp))
                TitleText(
                    text = stringResource(R.string.common_signin_button_text_long),
                    style = appTypography.button.copy(color = appColors.primary)
                )
            }
        }

    }

    object SignInButtonContent {
        @Composable
        fun BoxScope.drawContent() {
            Row(
                modifier = Modifier
                    .padding(vertical = 15.dp)
                    .align(Alignment.Center),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_google_logo),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = Color.Unspecified
                )
                Spacer(modifier = Modifier.width(24.dp))
                // This matches GoogleSignInCardContent except that the label keeps the default
                // button style instead of appColors.primary.
                TitleText(
                    text = stringResource(R.string.common_signin_button_text_long),
                    style = appTypography.button
                )
            }
        }
    }

    /**
     * Places GoogleSignInButton across the full available width and is used through buttonContent.
     */
    object NoOpButtonContent {
        fun doNothing() {
        }

        @Composable
        fun drawContent() {
            GoogleSignInButton(
                modifier = Modifier.fillMaxWidth(),
                showDialog = { doNothing() },
            )
        }
    }
}
