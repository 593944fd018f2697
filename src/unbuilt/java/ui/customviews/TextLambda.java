/*
 * Keeps fourteen arguments for ListActionItemKt.forwardPickerActionItem and forwards them,
 * followed by the cast Composer and the unboxed flag, on each invoke. The stored values are final,
 * so every call repeats the same item, including its value text.
 */
package ui.customviews;

import app.events.l_2;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import t0.i_2;

public final class TextLambda implements Function2 {
    public final Modifier modifier;
    /**
     * Here iconRes is a primitive int, so a null icon cannot be expressed, unlike the boxed
     * Integer in ChipLambda and IconButtonLambda.
     */
    public final int iconRes;
    public final long iconTint;
    public final String title;
    public final long titleColor;
    public final String subtitle;
    public final EdgeMode edgeMode;
    public final l_2 interactionSource;
    /**
     * value sits between interactionSource and colors in both the constructor and the call, and is
     * forwarded without checks.
     */
    public final String value;
    public final i_2 colors;
    public final Function0 onClick;
    /**
     * The masks are passed through untouched, after onClick, in the order changed, changed1,
     * defaults.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    public TextLambda(Modifier modifier, int iconRes, long iconTint, String title, long titleColor, String subtitle, EdgeMode edgeMode, l_2 interactionSource, String value, i_2 colors, Function0 onClick, int changed, int changed1, int defaults) {
        this.modifier = modifier;
        this.iconRes = iconRes;
        this.iconTint = iconTint;
        this.title = title;
        this.titleColor = titleColor;
        this.subtitle = subtitle;
        this.edgeMode = edgeMode;
        this.interactionSource = interactionSource;
        this.value = value;
        this.colors = colors;
        this.onClick = onClick;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedFlags) {
        // A non-Integer flag fails the cast, and a null flag fails at intValue(). The picker
        // call's result is returned directly.
        return ListActionItemKt.forwardPickerActionItem(this.modifier, this.iconRes, this.iconTint, this.title, this.titleColor, this.subtitle, this.edgeMode, this.interactionSource, this.value, this.colors, this.onClick, this.changed, this.changed1, this.defaults, (Composer) composer, ((Integer) changedFlags).intValue());
    }
}
