/*
 * Stores the fourteen arguments of one AppButtons.SecondaryButtonEntry call and makes that call
 * each time invoke receives a composer and an int. Its fields and constructor match the
 * PrimaryButtonEntry holder; only the called function differs.
 */
package ui.customviews;

import design.TextStyleConfig;

import app.events.EventSink;

import app.theme2.ButtonSize;

import java.util.List;

import runtime.Composer;

import shapes.Shape;

import layout.ContainerColors;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class ContentLambda9 implements Function2 {
    public final Modifier $modifier;
    public final String $title;
    public final TextStyleConfig $style;
    public final Shape $shape;
    public final ButtonSize $sizeScale;
    public final boolean $enabled;
    public final String $subtitle;
    public final EventSink $state;
    public final ContainerColors $colors;
    public final List $options;
    public final Function0 $onSelect;
    /**
     * Passed as is to SecondaryButtonEntry.
     */
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;

    /**
     * The options List and the callbacks are kept by reference; nothing here copies them or checks
     * them for null.
     */
    public ContentLambda9(Modifier modifier, String title, TextStyleConfig style, Shape shape, ButtonSize sizeScale, boolean enabled, String subtitle, EventSink state, ContainerColors colors, List options, Function0 onSelect, int changed, int changed1, int defaults) {
        this.$modifier = modifier;
        this.$title = title;
        this.$style = style;
        this.$shape = shape;
        this.$sizeScale = sizeScale;
        this.$enabled = enabled;
        this.$subtitle = subtitle;
        this.$state = state;
        this.$colors = colors;
        this.$options = options;
        this.$onSelect = onSelect;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = defaults;
    }

    /**
     * A composer that is not a Composer, or a force that is null or not an Integer, throws. Keep
     * title and subtitle, both Strings, in the callee's order.
     */
    @Override
    public final Object invoke(Object composer, Object force) {
        return AppButtons.SecondaryButtonEntry(this.$modifier, this.$title, this.$style, this.$shape, this.$sizeScale, this.$enabled, this.$subtitle, this.$state, this.$colors, this.$options, this.$onSelect, this.$$changed, this.$$changed1, this.$$default, (Composer) composer, ((Integer) force).intValue());
    }
}
