/*
 * Stores the fourteen arguments of one ListActionItemKt.forwardNavigationActionItem call and makes
 * that call each time invoke is given a composer and an int. Nothing reassigns the final fields,
 * so every invoke forwards the same values.
 */
package ui.customviews;

import androidx.compose.ui.Modifier;

import lambdas.ComposableLambda;

import app.events.EventSink;

import app.theme2.CardStyle;

import runtime.Composer;

import shapes.Shape;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentLambda11 implements Function2 {
    public final Modifier $modifier;
    public final ComposableLambda $onFinished;
    public final String $text;
    public final long $color;
    public final String $label;
    public final CardStyle $model;
    public final EdgeMode $edges;
    public final EventSink $state;
    public final Shape $shape;
    public final int $index;
    public final Function0 $onClick;
    /**
     * Passed straight through to forwardNavigationActionItem; not read or changed here.
     */
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;

    public ContentLambda11(Modifier modifier, ComposableLambda onFinished, String text, long color, String label, CardStyle model, EdgeMode edges, EventSink state, Shape shape, int index, Function0 onClick, int changed, int changed1, int defaults) {
        this.$modifier = modifier;
        this.$onFinished = onFinished;
        this.$text = text;
        this.$color = color;
        this.$label = label;
        this.$model = model;
        this.$edges = edges;
        this.$state = state;
        this.$shape = shape;
        this.$index = index;
        this.$onClick = onClick;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = defaults;
    }

    /**
     * force must be a non-null Integer and composer a Composer, or the cast or unboxing throws.
     * text and label are both Strings, and index plus the three trailing values are ints, so a
     * slip in the order would still compile.
     */
    @Override
    public final Object invoke(Object composer, Object force) {
        return ListActionItemKt.forwardNavigationActionItem(this.$modifier, this.$onFinished, this.$text, this.$color, this.$label, this.$model, this.$edges, this.$state, this.$shape, this.$index, this.$onClick, this.$$changed, this.$$changed1, this.$$default, (Composer) composer, ((Integer) force).intValue());
    }
}
