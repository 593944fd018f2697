/*
 * Holds sixteen arguments for AppSurfaceKt.SurfaceShortcut, the most of these forwarding classes,
 * and replays the call whenever invoke gets a Composer and an int flag. The constructor, the field
 * order and the call all list the values in one sequence, so an insertion must be made in all
 * three places.
 */
package ui.customviews;

import app.events.l_2;

import theme.StyleToken;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import a0.i_2;

import a0.m0_2;

import p1.c_2;

import v00.n_2;

public final class SearchBarLambda implements Function2 {
    public final Modifier modifier;
    public final Function0 onClick;
    public final boolean enabled;
    public final StyleToken primaryStyle;
    public final StyleToken secondaryStyle;
    /**
     * This i_2 comes from the a0 package, not the t0 package that several sibling classes use for
     * colors. The import decides which type is meant.
     */
    public final i_2 shape;
    /**
     * The list is stored by reference, so later edits to it show up in the next invoke.
     */
    public final List items;
    /**
     * color is a primitive long and elevation a primitive float. Neither can be null, and both are
     * forwarded unchecked.
     */
    public final long color;
    public final float elevation;
    public final m0_2 contentPadding;
    public final l_2 interactionSource;
    public final c_2 alignment;
    public final n_2 content;
    /**
     * The three masks are passed untouched after content, in the order changed, changed1,
     * defaults.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    public SearchBarLambda(Modifier modifier, Function0 onClick, boolean enabled, StyleToken primaryStyle, StyleToken secondaryStyle, i_2 shape, List items, long color, float elevation, m0_2 contentPadding, l_2 interactionSource, c_2 alignment, n_2 content, int changed, int changed1, int defaults) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.enabled = enabled;
        this.primaryStyle = primaryStyle;
        this.secondaryStyle = secondaryStyle;
        this.shape = shape;
        this.items = items;
        this.color = color;
        this.elevation = elevation;
        this.contentPadding = contentPadding;
        this.interactionSource = interactionSource;
        this.alignment = alignment;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedFlags) {
        // A boxed Long or a null flag fails at the Integer cast or at intValue(). The surface
        // call's result is returned.
        return AppSurfaceKt.SurfaceShortcut(this.modifier, this.onClick, this.enabled, this.primaryStyle, this.secondaryStyle, this.shape, this.items, this.color, this.elevation, this.contentPadding, this.interactionSource, this.alignment, this.content, this.changed, this.changed1, this.defaults, (Composer) composer, ((Integer) changedFlags).intValue());
    }
}
