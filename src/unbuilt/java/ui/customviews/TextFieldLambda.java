/*
 * Stores ten arguments for StyledTextKt.textScoped and repeats the call with a supplied Composer
 * and int flag. Unlike the other text lambdas, it takes an x2 o0_2 textStyle and a separate long
 * color instead of a TypographyStyle.
 */
package ui.customviews;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import x2.o0_2;

public final class TextFieldLambda implements Function2 {
    public final String text;
    public final o0_2 textStyle;
    public final Modifier modifier;
    public final long color;
    /**
     * maxLines and overflow are plain ints with no bounds check, so whatever the caller gave is
     * forwarded.
     */
    public final int maxLines;
    public final boolean softWrap;
    public final int overflow;
    public final Function1 onTextLayout;
    /**
     * One change mask and one defaults mask are captured and placed just before the composer.
     */
    public final int changed;
    public final int defaults;

    public TextFieldLambda(String text, o0_2 textStyle, Modifier modifier, long color, int maxLines, boolean softWrap, int overflow, Function1 onTextLayout, int changed, int defaults) {
        this.text = text;
        this.textStyle = textStyle;
        this.modifier = modifier;
        this.color = color;
        this.maxLines = maxLines;
        this.softWrap = softWrap;
        this.overflow = overflow;
        this.onTextLayout = onTextLayout;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedFlags) {
        // A flag that is not an Integer throws at the cast, and null throws at intValue(). The
        // target's return value is returned unchanged.
        return StyledTextKt.textScoped(this.text, this.textStyle, this.modifier, this.color, this.maxLines, this.softWrap, this.overflow, this.onTextLayout, this.changed, this.defaults, (Composer) composer, ((Integer) changedFlags).intValue());
    }
}
