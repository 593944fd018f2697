/*
 * Carries the eighteen arguments of one AutoResizeTextKt.AutoResizeText call and performs that
 * call whenever invoke is passed a composer and an int. The fields are final and assigned once, so
 * each invoke repeats the call with the same text, style objects and numbers.
 */
package ui.customviews;

import androidx.compose.ui.Modifier;

import runtime.Composer;

import font.Paragraph;
import font.TextLayout;
import font.TextAlignment;

import style.FontFamily;
import style.TextDecoration;

import metrics.Density;

import kotlin.jvm.functions.Function2;

public final class ContentLambda5 implements Function2 {
    public final String $text;
    public final FontSizeRange $style;
    public final Modifier $modifier;
    /**
     * color, fontSize and letterSpacing are all longs, and overflow, maxLines, minLines, start and
     * end are all ints. A reordering among them still compiles, so the constructor and invoke
     * orders must match AutoResizeText.
     */
    public final long $color;
    public final Paragraph $paragraph;
    public final TextLayout $layout;
    public final TextAlignment $alignment;
    public final long $fontSize;
    public final FontFamily $fontFamily;
    public final TextDecoration $textDecoration;
    public final long $letterSpacing;
    public final int $overflow;
    public final boolean $softWrap;
    public final int $maxLines;
    public final Density $density;
    public final int $minLines;
    public final int $start;
    public final int $end;

    /**
     * Stores each value directly with no range check here, so a minLines above maxLines, for
     * example, is passed on unchanged.
     */
    public ContentLambda5(String text, FontSizeRange style, Modifier modifier, long color, Paragraph paragraph, TextLayout layout, TextAlignment alignment, long fontSize, FontFamily fontFamily, TextDecoration textDecoration, long letterSpacing, int overflow, boolean softWrap, int maxLines, Density density, int minLines, int start, int end) {
        this.$text = text;
        this.$style = style;
        this.$modifier = modifier;
        this.$color = color;
        this.$paragraph = paragraph;
        this.$layout = layout;
        this.$alignment = alignment;
        this.$fontSize = fontSize;
        this.$fontFamily = fontFamily;
        this.$textDecoration = textDecoration;
        this.$letterSpacing = letterSpacing;
        this.$overflow = overflow;
        this.$softWrap = softWrap;
        this.$maxLines = maxLines;
        this.$density = density;
        this.$minLines = minLines;
        this.$start = start;
        this.$end = end;
    }

    /**
     * The composer must be a Composer and force a non-null Integer, or the cast or unboxing throws
     * before AutoResizeText runs.
     */
    @Override
    public final Object invoke(Object composer, Object force) {
        return AutoResizeTextKt.AutoResizeText(this.$text, this.$style, this.$modifier, this.$color, this.$paragraph, this.$layout, this.$alignment, this.$fontSize, this.$fontFamily, this.$textDecoration, this.$letterSpacing, this.$overflow, this.$softWrap, this.$maxLines, this.$density, this.$minLines, this.$start, this.$end, (Composer) composer, ((Integer) force).intValue());
    }
}
