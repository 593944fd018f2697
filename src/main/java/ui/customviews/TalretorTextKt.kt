/*
 * Wraps Compose text drawing so text picks up the theme's text color whenever its style leaves
 * color unspecified, and is shifted vertically by a configurable offset. Each variant resolves the
 * color first, merges it into a TextStyle, then draws the text inside a Box. The Box takes the
 * caller's modifier, while the offset modifier applies only to the inner text. Overloads differ by
 * style type (a plain TextStyle with a separate offsetY, or an AppTextStyle that carries its own
 * offset) and by text type (String or AnnotatedString). One variant also reports taps. Layout
 * options such as overflow, softWrap and maxLines are forwarded unchanged.
 */
package ui.customviews

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import app.ui.compose.textUnitToDp
import app.theme2.talretorColors
import app.theme2.AppTextStyle

/**
 * Plain TextStyle variant: the vertical shift comes from the offsetY argument, which defaults to
 * 0.sp (no shift), and minLines is not exposed.
 */
@Composable
fun TalretorText(
    text: String,
    style: TextStyle,
    modifier: Modifier = Modifier,
    offsetY: TextUnit = 0.sp,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {}
) {
    // Falls back to the theme's text color when the style leaves it unspecified
    val styleColor = style.color
    // Only Color.Unspecified triggers the fallback, so an explicit color, even Color.Transparent,
    // is kept.
    val resolvedColor = if (styleColor == Color.Unspecified) talretorColors.textColor else styleColor
    // The merge overrides only the color field, because color is the one value set in the new
    // TextStyle; every other attribute of the style is kept.
    val resolvedStyle = style.merge(TextStyle(color = resolvedColor))

    // The offset sits on the inner text rather than on this Box, so the caller's modifier still
    // controls where the Box is placed and how big it is.
    Box(modifier = modifier) {
        BasicText(
            text = text,
            modifier = Modifier.offset(y = textUnitToDp(offsetY)),
            style = resolvedStyle,
            onTextLayout = onTextLayout,
            overflow = overflow,
            softWrap = softWrap,
            maxLines = maxLines
        )
    }
}

@Composable
fun TalretorText(
    text: String,
    style: AppTextStyle,
    modifier: Modifier = Modifier,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: (TextLayoutResult) -> Unit = {}
) {
    val styleColor = style.color
    val resolvedColor = if (styleColor == Color.Unspecified) talretorColors.textColor else styleColor
    // The AppTextStyle is converted with toTextStyle before the merge, so the resolved color is
    // applied on top of whatever that conversion produces.
    val textStyle = style.toTextStyle().merge(TextStyle(color = resolvedColor))

    Box(modifier = modifier) {
        // The offset comes from the AppTextStyle itself, so each style carries its own baseline
        // nudge.
        val textModifier = Modifier.offset(y = textUnitToDp(style.offsetY))
        BasicText(
            text = text,
            modifier = textModifier,
            style = textStyle,
            onTextLayout = onTextLayout,
            overflow = overflow,
            softWrap = softWrap,
            maxLines = maxLines,
            minLines = minLines
        )
    }
}

// ==================== CLICKABLE TEXT ====================

@Composable
fun TalretorClickableText(
    text: AnnotatedString,
    style: AppTextStyle,
    modifier: Modifier = Modifier,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    onClick: (Int) -> Unit
) {
    val styleColor = style.color
    val resolvedColor = if (styleColor == Color.Unspecified) talretorColors.textColor else styleColor
    val textStyle = style.toTextStyle().merge(TextStyle(color = resolvedColor))

    Box(modifier = modifier) {
        // onClick receives the character offset that was tapped within the text; unlike the
        // BasicText variants, minLines is not passed here.
        ClickableText(
            text = text,
            modifier = Modifier.offset(y = textUnitToDp(style.offsetY)),
            style = textStyle,
            softWrap = softWrap,
            overflow = overflow,
            maxLines = maxLines,
            onTextLayout = onTextLayout,
            onClick = onClick
        )
    }
}

// ==================== ANNOTATED TEXT ====================

@Composable
fun TalretorText(
    text: AnnotatedString,
    style: AppTextStyle,
    modifier: Modifier = Modifier,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: (TextLayoutResult) -> Unit = {}
) {
    // Same color resolution as the String variant; colors set on spans inside the AnnotatedString
    // still take precedence over this base style color.
    val styleColor = style.color
    val resolvedColor = if (styleColor == Color.Unspecified) talretorColors.textColor else styleColor
    val textStyle = style.toTextStyle().merge(TextStyle(color = resolvedColor))

    Box(modifier = modifier) {
        val textModifier = Modifier.offset(y = textUnitToDp(style.offsetY))
        BasicText(
            text = text,
            modifier = textModifier,
            style = textStyle,
            onTextLayout = onTextLayout,
            overflow = overflow,
            softWrap = softWrap,
            maxLines = maxLines,
            minLines = minLines
        )
    }
}
