/*
 * Captures the fifteen arguments of one AppButtons.AppButton call, including the three trailing
 * ints, and repeats that call on each invoke with the given composer and int. The fields are
 * final, so repeated invokes always forward identical values.
 */
package ui.customviews;

import design.TextStyleConfig;

import app.events.EventSink;

import app.theme2.ButtonSize;

import java.util.List;

import runtime.Composer;

import shapes.Shape;
import shapes.ShapeStyle;

import layout.ContainerColors;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class ContentLambda10 implements Function2 {
    public final Modifier $modifier;
    public final String $title;
    public final TextStyleConfig $style;
    public final Shape $shape;
    public final ButtonSize $sizeScale;
    public final EventSink $state;
    public final ShapeStyle $fontFamily;
    public final boolean $enabled;
    public final String $subtitle;
    public final ContainerColors $colors;
    public final List $options;
    public final Function0 $onSelect;
    /**
     * These three ints go to AppButton untouched; nothing here reads or adjusts them.
     */
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;

    /**
     * The options List is kept by reference, so changes the caller later makes to that list are
     * what invoke passes on.
     */
    public ContentLambda10(Modifier modifier, String title, TextStyleConfig style, Shape shape, ButtonSize sizeScale, EventSink state, ShapeStyle fontFamily, boolean enabled, String subtitle, ContainerColors colors, List options, Function0 onSelect, int changed, int changed1, int defaults) {
        this.$modifier = modifier;
        this.$title = title;
        this.$style = style;
        this.$shape = shape;
        this.$sizeScale = sizeScale;
        this.$state = state;
        this.$fontFamily = fontFamily;
        this.$enabled = enabled;
        this.$subtitle = subtitle;
        this.$colors = colors;
        this.$options = options;
        this.$onSelect = onSelect;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = defaults;
    }

    /**
     * Throws if composer is not a Composer or force is not a non-null Integer. title and subtitle
     * are both Strings, so keep their positions matched to AppButton's parameters.
     */
    @Override
    public final Object invoke(Object composer, Object force) {
        return AppButtons.AppButton(this.$modifier, this.$title, this.$style, this.$shape, this.$sizeScale, this.$state, this.$fontFamily, this.$enabled, this.$subtitle, this.$colors, this.$options, this.$onSelect, this.$$changed, this.$$changed1, this.$$default, (Composer) composer, ((Integer) force).intValue());
    }
}
