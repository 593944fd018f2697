/*
 * Helpers for building a decorated text field. constantColor gives a per-state colour function
 * that ignores the state. decorationBoxLayout captures the field's content and settings and
 * returns a composable driven by label progress, focus colour, background colour and two alpha
 * values. That composable lays out a row of optional leading content, a label that shrinks from
 * body to caption style, the inner field with its placeholder and optional trailing content, then
 * adds a divider at the bottom of the caller's box.
 */
package ui.customviews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.lerp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.textUnitToDp
import app.theme2.talretorColors
import app.theme2.talretorTypography

// Colour for a field state: always the given colour, whatever the state is.
internal fun constantColor(color: Color): @Composable (FieldState) -> Color = { color }

// Lays out leading content, floating label, inner field with placeholder, trailing content
// and the indicator line at the bottom of the surrounding box.
internal fun decorationBoxLayout(
    cardScope: BoxScope,
    leadingContent: (@Composable () -> Unit)?,
    trailingContent: (@Composable () -> Unit)?,
    label: String?,
    content: @Composable () -> Unit,
    value: TextFieldValue,
    placeholder: String?,
    maxLines: Int
): @Composable (Float, Color, Color, Float, Float) -> Unit =
    { labelProgress, focusColor, backgroundColor, strokeWidth, dimension ->
        val padding = Modifier
            .padding(start = 16.dp, top = 8.dp, end = 12.dp, bottom = 8.dp)

        Row(
            modifier = padding,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 8dp gap comes only with leading content, so without it the field starts at the
            // 16dp start padding.
            if (leadingContent != null) {
                leadingContent()
                Spacer(modifier = Modifier.width(8.dp))
            }

            // weight(1f) gives this column all width left over by leading and trailing content;
            // the 36sp minimum, converted to dp, scales with font size.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .heightIn(min = with(LocalDensity.current) { 36.sp.toDp() })
            ) {
                if(label != null) {
                    // labelProgress 0 gives body style with 8dp top padding, 1 gives caption style
                    // with none, and 0.5 gives 4dp with a style halfway between.
                    TalretorText(
                        label,
                        lerp(
                            talretorTypography.body.toTextStyle(),
                            talretorTypography.caption.toTextStyle(),
                            labelProgress
                        ).copy(color = focusColor),
                        Modifier.padding(top = ((1 - labelProgress) * 8).dp),
                        maxLines = 1
                    )
                }

                val defaultPadding = with(LocalDensity.current) { 8.sp.toDp() }
                // With a label, the inner field sits below one caption line height so it clears
                // the shrunken label; without one it gets the 8sp default converted to dp.
                val contentPadding = if(label != null) textUnitToDp(talretorTypography.caption.lineHeight) else defaultPadding

                // Inner text field and its placeholder
                Box(
                    modifier = Modifier
                        .padding(top = contentPadding)
                        .wrapContentWidth()
                ) {
                    content()

                    // The placeholder overlays the inner field only while its text is empty; its
                    // opacity is the strokeWidth argument, so 0 hides it.
                    if (value.text.isEmpty() && placeholder != null) {
                        val placeholderStyle = talretorTypography.body.copy(color = talretorColors.neutral.inactive)
                        TalretorText(
                            placeholder,
                            placeholderStyle,
                            Modifier.padding(start = 2.dp)
                                .alpha(strokeWidth),
                            maxLines = maxLines
                        )
                    }
                }
            }

            // Mirrors the leading side: the gap comes first, and only when trailing content
            // exists.
            if (trailingContent != null) {
                Spacer(modifier = Modifier.width(8.dp))
                trailingContent()
            }
        }

        // Divider
        Box(
            modifier = with(cardScope) {
                // align is a BoxScope member, so cardScope supplies the receiver that pins this
                // 2dp full-width line to the card's bottom; its opacity is the dimension argument.
                Modifier.height(2.dp).fillMaxWidth().align(Alignment.BottomStart)
            }
                .alpha(dimension)
                .background(backgroundColor)
        )
    }
