/*
 * Captures the fourteen arguments of one AppListItemKt.ListImageItem call so that the call can be
 * repeated later through Function2 with a fresh Composer. The fields are set only in the
 * constructor, in the order the target receives them. invoke appends the cast composer and the
 * unboxed flag.
 */
package ui.customviews;

import app.events.l_2;

import app.theme2.CardStyle;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import t0.i_2;

import v00.n_2;

public final class CheckboxLambda implements Function2 {
    public final Modifier modifier;
    public final n_2 image;
    public final String title;
    public final int titleMaxLines;
    public final long titleColor;
    public final String subtitle;
    public final CardStyle cardStyle;
    public final EdgeMode edgeMode;
    public final l_2 interactionSource;
    public final i_2 colors;
    public final Function0 onClick;
    /**
     * These three int masks travel with the captured values and reach ListImageItem unchanged, in
     * the order changed, changed1, defaults. Nothing here tests their bits.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    /**
     * No argument is checked. A null title or subtitle is stored and passed on as is, and object
     * arguments such as image or colors are held by reference.
     */
    public CheckboxLambda(Modifier modifier, n_2 image, String title, int titleMaxLines, long titleColor, String subtitle, CardStyle cardStyle, EdgeMode edgeMode, l_2 interactionSource, i_2 colors, Function0 onClick, int changed, int changed1, int defaults) {
        this.modifier = modifier;
        this.image = image;
        this.title = title;
        this.titleMaxLines = titleMaxLines;
        this.titleColor = titleColor;
        this.subtitle = subtitle;
        this.cardStyle = cardStyle;
        this.edgeMode = edgeMode;
        this.interactionSource = interactionSource;
        this.colors = colors;
        this.onClick = onClick;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedFlags) {
        // A non-Integer flag fails the cast, and a null flag fails at intValue() before the target
        // runs. The target's result is returned as the Object result.
        return AppListItemKt.ListImageItem(this.modifier, this.image, this.title, this.titleMaxLines, this.titleColor, this.subtitle, this.cardStyle, this.edgeMode, this.interactionSource, this.colors, this.onClick, this.changed, this.changed1, this.defaults, (Composer) composer, ((Integer) changedFlags).intValue());
    }
}
