/*
 * Captures ten arguments for StyledTextKt.clickableTextScoped and calls it again whenever invoke
 * is given a Composer and an int flag. It has one change mask and one defaults mask, with no
 * second change mask, and the call puts them just before the composer.
 */
package ui.customviews;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import theme.TypographyStyle;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import x2.d_2;

public final class DropdownLambda implements Function2 {
    public final d_2 annotatedText;
    public final TypographyStyle style;
    public final Modifier modifier;
    public final int maxLines;
    public final boolean softWrap;
    /**
     * maxLines and overflow are plain ints passed on with no range check, so zero or negative
     * values reach the target as they are.
     */
    public final int overflow;
    /**
     * onClick and onTextLayout each take one argument, unlike the no-argument callbacks in the
     * list item lambdas.
     */
    public final Function1 onClick;
    public final Function1 onTextLayout;
    public final int changed;
    public final int defaults;

    public DropdownLambda(d_2 annotatedText, TypographyStyle style, Modifier modifier, int maxLines, boolean softWrap, int overflow, Function1 onClick, Function1 onTextLayout, int changed, int defaults) {
        this.annotatedText = annotatedText;
        this.style = style;
        this.modifier = modifier;
        this.maxLines = maxLines;
        this.softWrap = softWrap;
        this.overflow = overflow;
        this.onClick = onClick;
        this.onTextLayout = onTextLayout;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedFlags) {
        // A flag that is not an Integer throws at the cast, and null throws at intValue(). The
        // target's return value is passed through.
        return StyledTextKt.clickableTextScoped(this.annotatedText, this.style, this.modifier, this.maxLines, this.softWrap, this.overflow, this.onClick, this.onTextLayout, this.changed, this.defaults, (Composer) composer, ((Integer) changedFlags).intValue());
    }
}
