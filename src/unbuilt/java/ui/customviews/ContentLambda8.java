/*
 * Captures the twelve arguments of one ListActionItemKt.forwardSelectableActionItem call and
 * repeats that call whenever invoke gets a composer and an int. Unlike the toggle holder, it
 * carries one changed int and no checked flag.
 */
package ui.customviews;

import androidx.compose.ui.Modifier;

import app.events.EventSink;

import runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentLambda8 implements Function2 {
    public final Modifier $modifier;
    public final int $index;
    public final long $color;
    public final String $text;
    public final long $fontSize;
    public final String $fontFamily;
    public final EdgeMode $edges;
    public final EventSink $state;
    public final boolean $enabled;
    public final Function1 $onChange;
    /**
     * The two trailing ints go to forwardSelectableActionItem unchanged.
     */
    public final int $$changed;
    public final int $$default;

    public ContentLambda8(Modifier modifier, int index, long color, String text, long fontSize, String fontFamily, EdgeMode edges, EventSink state, boolean enabled, Function1 onChange, int changed, int defaults) {
        this.$modifier = modifier;
        this.$index = index;
        this.$color = color;
        this.$text = text;
        this.$fontSize = fontSize;
        this.$fontFamily = fontFamily;
        this.$edges = edges;
        this.$state = state;
        this.$enabled = enabled;
        this.$onChange = onChange;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    /**
     * Throws on a composer that is not a Composer or a force that is null or not an Integer. index
     * and the two trailing values are ints, and color and fontSize are longs, so keep this order
     * in step with the callee.
     */
    @Override
    public final Object invoke(Object composer, Object force) {
        return ListActionItemKt.forwardSelectableActionItem(this.$modifier, this.$index, this.$color, this.$text, this.$fontSize, this.$fontFamily, this.$edges, this.$state, this.$enabled, this.$onChange, this.$$changed, this.$$default, (Composer) composer, ((Integer) force).intValue());
    }
}
