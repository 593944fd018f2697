/*
 * Provides Compose pieces for the sign-up options screen: two sign-in buttons and a consent-style
 * checkbox row. Both buttons wrap AppCard with the same shape and click handling, differing only
 * in card style and inner content. The checkbox row keeps no state of its own. The caller passes
 * `checked` in and receives every toggle through `onCheckedChange`, so the box only changes when
 * the caller updates `checked`.
 */
package ui.signupoptions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.theme2.CardSize
import app.theme2.appColors
import app.theme2.cardStyles
import app.theme2.typographyStyles
import app.ui.checkedState
import app.ui.compose.clickLinkAt
import ui.customviews.AppCard
import ui.customviews.LinkClickableText
import ui.customviews.ShakeContent

// Sub-composables and UI components for SignUpOptionsScreen.

/** Google sign-in button with outlined style */
@Composable
fun GoogleSignInButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Outlined variant: sets the border colour from the theme, 1dp elevation and `clickable =
    // true` in the card colours so the card reacts to presses. It renders GoogleSignInContent with
    // the value AppCard supplies.
    AppCard(
        modifier = modifier,
        colors =
            cardStyles().outlined().copy(
                borderStrokeColor = appColors().border().base(),
                clickable = true,
            ),
        shape = CardSize.MEDIUM,
        elevation = 1.dp,
        onClick = onClick,
        content = { p -> GoogleSignInContent(p) },
    )
}

/** Google sign-in button with filled style */
@Composable
fun GoogleSignInFilledButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Filled variant: keeps the default border and elevation and renders SignInButtonContent
    // instead.
    AppCard(
        modifier = modifier,
        colors =
            cardStyles().filled().copy(
                clickable = true,
            ),
        shape = CardSize.MEDIUM,
        onClick = onClick,
        content = { p -> SignInButtonContent(p) },
    )
}

/** Signup checkbox with error state support */
@Composable
fun SignUpCheckbox(
    modifier: Modifier = Modifier,
    checked: Boolean,
    text: AnnotatedString,
    hasError: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onCheckedChange: (Boolean) -> Unit,
    onLinkClick: (String) -> Unit,
) {
    // The whole row is the click target with no ripple, and its semantics carry the checked state.
    // The inner Checkbox gets a null `onCheckedChange`, so a tap toggles once through the row
    // rather than twice.
    Row(
        modifier =
            modifier
                .clickable(interactionSource = interactionSource, indication = null, onClick = { onCheckedChange(!checked) })
                .semantics { checkedState(checked) },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Shakes the checkbox while the error state is set
        ShakeContent(shake = hasError, content = {
            Checkbox(
                checked = checked,
                onCheckedChange = null,
                colors =
                    CheckboxDefaults.colors(
                        checkedColor = appColors().primary().main(),
                        uncheckedColor = if (hasError) appColors().error().main() else appColors().onSurface(),
                        checkmarkColor = appColors().onPrimary(),
                    ),
            )
        })

        // Fixed 12dp gap between the box and its label.
        Spacer(modifier = Modifier.width(12.dp))

        // Label taps first go to `clickLinkAt`, which may pass a link's value to `onLinkClick`.
        LinkClickableText(
            text = text,
            style = typographyStyles().body().copy(color = appColors().onSurface()),
            onTextClick = { offset ->
                if (!text.clickLinkAt(offset, onLinkClick)) {
                    // Runs only when `clickLinkAt` returns false, so tapping plain words with
                    // `checked = false` calls `onCheckedChange(true)`.
                    onCheckedChange(!checked)
                }
            },
        )
    }
}
