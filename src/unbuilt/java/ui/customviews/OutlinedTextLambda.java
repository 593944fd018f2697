/*
 * Captures ten arguments for StyledTextKt.textStyleScoped and calls it again with a supplied
 * Composer and int flag. It has one change mask and one defaults mask, which sit just before the
 * composer in the call.
 */
package ui.customviews;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import theme.TypographyStyle;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OutlinedTextLambda implements Function2 {
    public final String text;
    public final TypographyStyle style;
    public final Modifier modifier;
    /**
     * maxLines and minLines are both unchecked ints. No rule here keeps minLines at or below
     * maxLines, so any pair reaches the target.
     */
    public final int maxLines;
    public final boolean softWrap;
    public final int overflow;
    public final int minLines;
    /**
     * onTextLayout takes one argument and is forwarded without being called here.
     */
    public final Function1 onTextLayout;
    public final int changed;
    public final int defaults;

    public OutlinedTextLambda(String text, TypographyStyle style, Modifier modifier, int maxLines, boolean softWrap, int overflow, int minLines, Function1 onTextLayout, int changed, int defaults) {
        this.text = text;
        this.style = style;
        this.modifier = modifier;
        this.maxLines = maxLines;
        this.softWrap = softWrap;
        this.overflow = overflow;
        this.minLines = minLines;
        this.onTextLayout = onTextLayout;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedFlags) {
        // The flag must be a boxed Integer, or the cast or intValue() throws. The target's return
        // value passes straight through.
        return StyledTextKt.textStyleScoped(this.text, this.style, this.modifier, this.maxLines, this.softWrap, this.overflow, this.minLines, this.onTextLayout, this.changed, this.defaults, (Composer) composer, ((Integer) changedFlags).intValue());
    }
}
