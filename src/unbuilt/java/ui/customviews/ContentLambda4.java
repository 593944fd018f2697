/*
 * Stores the sixteen arguments for one static ArticleElement.ctaButton call, the first being an
 * ArticleElement instance, and repeats that call each time invoke gets a composer and an int.
 * Because the fields are final, every invoke sends identical values.
 */
package ui.customviews;

import design.TextStyleConfig;

import androidx.compose.ui.Modifier;

import runtime.Composer;

import shapes.ShapeStyle;

import icons.IconState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentLambda4 implements Function2 {
    public final ArticleElement $model;
    public final String $title;
    public final Modifier $modifier;
    /**
     * titleStyle and subtitleStyle are both TextStyleConfig, and titleColor and subtitleColor are
     * both longs, so swapping either pair still compiles; the invoke order must stay matched to
     * ctaButton.
     */
    public final TextStyleConfig $titleStyle;
    public final TextStyleConfig $subtitleStyle;
    public final long $titleColor;
    public final long $subtitleColor;
    public final IconState $iconState;
    public final ShapeStyle $shape;
    public final boolean $enabled;
    public final boolean $selected;
    public final String $contentDescription;
    public final Function0 $onClick;
    /**
     * Passed to ctaButton as given; nothing here reads them.
     */
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;

    public ContentLambda4(ArticleElement model, String title, Modifier modifier, TextStyleConfig titleStyle, TextStyleConfig subtitleStyle, long titleColor, long subtitleColor, IconState iconState, ShapeStyle shape, boolean enabled, boolean selected, String contentDescription, Function0 onClick, int changed, int changed1, int defaults) {
        this.$model = model;
        this.$title = title;
        this.$modifier = modifier;
        this.$titleStyle = titleStyle;
        this.$subtitleStyle = subtitleStyle;
        this.$titleColor = titleColor;
        this.$subtitleColor = subtitleColor;
        this.$iconState = iconState;
        this.$shape = shape;
        this.$enabled = enabled;
        this.$selected = selected;
        this.$contentDescription = contentDescription;
        this.$onClick = onClick;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = defaults;
    }

    /**
     * Throws ClassCastException if composer is not a Composer, and fails on unboxing if force is
     * null. title and contentDescription are both Strings, so their positions must match
     * ctaButton's parameters.
     */
    @Override
    public final Object invoke(Object composer, Object force) {
        return ArticleElement.ctaButton(this.$model, this.$title, this.$modifier, this.$titleStyle, this.$subtitleStyle, this.$titleColor, this.$subtitleColor, this.$iconState, this.$shape, this.$enabled, this.$selected, this.$contentDescription, this.$onClick, this.$$changed, this.$$changed1, this.$$default, (Composer) composer, ((Integer) force).intValue());
    }
}
