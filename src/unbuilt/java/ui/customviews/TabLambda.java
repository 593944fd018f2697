/*
 * Captures twelve arguments for Chips.Chip and replays them with a given Composer and int flag. It
 * carries leading and trailing content, a label and colors, a shape and a selected flag, plus one
 * change mask and one defaults mask.
 */
package ui.customviews;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import a0.i_2;

import theme.StyleToken;

import v00.n_2;

public final class TabLambda implements Function2 {
    public final Modifier modifier;
    public final n_2 leadingContent;
    public final n_2 trailingContent;
    public final String label;
    public final long labelColor;
    /**
     * The shape uses the a0 i_2 type, the same one SearchBarLambda uses for its shape.
     */
    public final i_2 shape;
    public final StyleToken style;
    public final long backgroundColor;
    /**
     * selected is fixed at construction, so reflecting a new selection takes a new instance.
     */
    public final boolean selected;
    public final Function0 onClick;
    /**
     * These two masks are forwarded unchanged, right before the composer.
     */
    public final int changed;
    public final int defaults;

    public TabLambda(Modifier modifier, n_2 leadingContent, n_2 trailingContent, String label, long labelColor, i_2 shape, StyleToken style, long backgroundColor, boolean selected, Function0 onClick, int changed, int defaults) {
        this.modifier = modifier;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.label = label;
        this.labelColor = labelColor;
        this.shape = shape;
        this.style = style;
        this.backgroundColor = backgroundColor;
        this.selected = selected;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedFlags) {
        // The cast to Integer means only a boxed int flag is accepted, and null fails at
        // intValue(). Chip's result is returned.
        return Chips.Chip(this.modifier, this.leadingContent, this.trailingContent, this.label, this.labelColor, this.shape, this.style, this.backgroundColor, this.selected, this.onClick, this.changed, this.defaults, (Composer) composer, ((Integer) changedFlags).intValue());
    }
}
