/*
 * Captures the fourteen arguments of one ListActionItemKt.forwardToggleActionItem call and issues
 * that call on each invoke with the supplied composer and int. The fields are final and are set
 * only by the constructor.
 */
package ui.customviews;

import app.events.EventSink;

import androidx.compose.ui.Modifier;

import runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentLambda3 implements Function2 {
    public final Modifier $modifier;
    public final int $index;
    public final long $color;
    public final String $text;
    public final long $fontSize;
    public final String $fontFamily;
    public final EdgeMode $edges;
    public final EventSink $state;
    public final boolean $enabled;
    public final boolean $checked;
    public final Function1 $onChange;
    /**
     * Forwarded unchanged to forwardToggleActionItem and never inspected here.
     */
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;

    public ContentLambda3(Modifier modifier, int index, long color, String text, long fontSize, String fontFamily, EdgeMode edges, EventSink state, boolean enabled, boolean checked, Function1 onChange, int changed, int changed1, int defaults) {
        this.$modifier = modifier;
        this.$index = index;
        this.$color = color;
        this.$text = text;
        this.$fontSize = fontSize;
        this.$fontFamily = fontFamily;
        this.$edges = edges;
        this.$state = state;
        this.$enabled = enabled;
        this.$checked = checked;
        this.$onChange = onChange;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = defaults;
    }

    /**
     * Casts composer to Composer and unboxes force, throwing on a wrong type or a null force.
     * enabled and checked are adjacent booleans, and color and fontSize are both longs, so a
     * swapped pair would compile silently; keep this order tied to the callee.
     */
    @Override
    public final Object invoke(Object composer, Object force) {
        return ListActionItemKt.forwardToggleActionItem(this.$modifier, this.$index, this.$color, this.$text, this.$fontSize, this.$fontFamily, this.$edges, this.$state, this.$enabled, this.$checked, this.$onChange, this.$$changed, this.$$changed1, this.$$default, (Composer) composer, ((Integer) force).intValue());
    }
}
