/*
 * Holds the sixteen arguments of one ListActionItemKt.forwardQuantityActionItem call and makes
 * that call each time invoke receives a composer and an int. The fields are final, so every invoke
 * forwards the same values, including both click callbacks.
 */
package ui.customviews;

import androidx.compose.ui.Modifier;

import app.events.EventSink;

import runtime.Composer;

import shapes.Shape;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentLambda6 implements Function2 {
    /**
     * index and value are both ints, as are the three trailing values, so swapping any of them
     * still compiles; the invoke order must follow the callee.
     */
    public final int $index;
    public final Modifier $modifier;
    public final int $value;
    public final long $color;
    public final String $label;
    public final long $fontSize;
    public final String $fontFamily;
    public final EdgeMode $edges;
    public final boolean $enabled;
    public final Shape $shape;
    public final EventSink $state;
    public final Function0 $onClick;
    public final Function0 $onLongClick;
    /**
     * Handed to forwardQuantityActionItem as is and never read here.
     */
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;

    public ContentLambda6(int index, Modifier modifier, int value, long color, String label, long fontSize, String fontFamily, EdgeMode edges, boolean enabled, Shape shape, EventSink state, Function0 onClick, Function0 onLongClick, int changed, int changed1, int defaults) {
        this.$index = index;
        this.$modifier = modifier;
        this.$value = value;
        this.$color = color;
        this.$label = label;
        this.$fontSize = fontSize;
        this.$fontFamily = fontFamily;
        this.$edges = edges;
        this.$enabled = enabled;
        this.$shape = shape;
        this.$state = state;
        this.$onClick = onClick;
        this.$onLongClick = onLongClick;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = defaults;
    }

    /**
     * A composer that is not a Composer, or a force that is null or not an Integer, throws.
     * onClick and onLongClick are both Function0, so nothing but this argument order keeps them in
     * their intended positions.
     */
    @Override
    public final Object invoke(Object composer, Object force) {
        return ListActionItemKt.forwardQuantityActionItem(this.$index, this.$modifier, this.$value, this.$color, this.$label, this.$fontSize, this.$fontFamily, this.$edges, this.$enabled, this.$shape, this.$state, this.$onClick, this.$onLongClick, this.$$changed, this.$$changed1, this.$$default, (Composer) composer, ((Integer) force).intValue());
    }
}
