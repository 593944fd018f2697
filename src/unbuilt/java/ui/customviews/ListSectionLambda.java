/*
 * Stores fourteen arguments for AppSurfaceKt.CardShortcut and replays that call through Function2.
 * Each invoke adds the cast Composer and the unboxed flag after the stored values. Because every
 * field is final, a different style, size or content needs a new instance.
 */
package ui.customviews;

import app.events.l_2;

import app.theme2.CardSize;

import app.theme2.CardStyle;

import theme.StyleToken;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import p1.c_2;

import v00.n_2;

public final class ListSectionLambda implements Function2 {
    public final Modifier modifier;
    public final CardStyle cardStyle;
    public final CardSize cardSize;
    /**
     * primaryStyle and secondaryStyle are both StyleToken values, but they are split by items in
     * the parameter order, so swapping positions by mistake still compiles.
     */
    public final StyleToken primaryStyle;
    /**
     * The items list is held by reference. Changes made to it after construction are visible on
     * the next invoke.
     */
    public final List items;
    public final StyleToken secondaryStyle;
    public final c_2 alignment;
    /**
     * elevation is a primitive float and is forwarded as is. No range check is applied to it.
     */
    public final float elevation;
    public final Function0 onClick;
    public final l_2 interactionSource;
    public final n_2 content;
    /**
     * The three masks are carried unchanged and placed between content and the composer in the
     * target call.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    public ListSectionLambda(Modifier modifier, CardStyle cardStyle, CardSize cardSize, StyleToken primaryStyle, List items, StyleToken secondaryStyle, c_2 alignment, float elevation, Function0 onClick, l_2 interactionSource, n_2 content, int changed, int changed1, int defaults) {
        this.modifier = modifier;
        this.cardStyle = cardStyle;
        this.cardSize = cardSize;
        this.primaryStyle = primaryStyle;
        this.items = items;
        this.secondaryStyle = secondaryStyle;
        this.alignment = alignment;
        this.elevation = elevation;
        this.onClick = onClick;
        this.interactionSource = interactionSource;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedFlags) {
        // A non-Integer flag fails the cast, and null fails at intValue(). The CardShortcut result
        // is returned directly.
        return AppSurfaceKt.CardShortcut(this.modifier, this.cardStyle, this.cardSize, this.primaryStyle, this.items, this.secondaryStyle, this.alignment, this.elevation, this.onClick, this.interactionSource, this.content, this.changed, this.changed1, this.defaults, (Composer) composer, ((Integer) changedFlags).intValue());
    }
}
