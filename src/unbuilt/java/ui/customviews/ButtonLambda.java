/*
 * Stores one full set of arguments for ListActionItemKt.forwardQuantityActionItemWithPalette and
 * replays them as a Kotlin two-argument function. A caller passes a Composer and an int flag.
 * invoke casts both and forwards all fifteen stored values in constructor order, with the composer
 * and the flag added last.
 */
package ui.customviews;

import app.theme2.MaterialColors;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import app.events.l_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonLambda implements Function2 {
    public final int iconRes;
    public final Modifier modifier;
    public final int quantity;
    public final MaterialColors colors;
    public final String title;
    public final long titleColor;
    public final String subtitle;
    public final EdgeMode edgeMode;
    public final boolean enabled;
    public final l_2 interactionSource;
    public final Function0 onClick;
    public final Function0 onQuantityClick;
    /**
     * changed, changed1 and defaults are int bit masks. They are captured along with the other
     * values and passed on untouched, in this order. This class never reads or alters them.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    /**
     * Every field is final and is set only here, so each invoke repeats exactly these arguments. A
     * new quantity, title or callback needs a new instance. Object arguments are kept by
     * reference, not copied.
     */
    public ButtonLambda(int iconRes, Modifier modifier, int quantity, MaterialColors colors, String title, long titleColor, String subtitle, EdgeMode edgeMode, boolean enabled, l_2 interactionSource, Function0 onClick, Function0 onQuantityClick, int changed, int changed1, int defaults) {
        this.iconRes = iconRes;
        this.modifier = modifier;
        this.quantity = quantity;
        this.colors = colors;
        this.title = title;
        this.titleColor = titleColor;
        this.subtitle = subtitle;
        this.edgeMode = edgeMode;
        this.enabled = enabled;
        this.interactionSource = interactionSource;
        this.onClick = onClick;
        this.onQuantityClick = onQuantityClick;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedFlags) {
        return ListActionItemKt.forwardQuantityActionItemWithPalette(this.iconRes, this.modifier, this.quantity, this.colors, this.title, this.titleColor, this.subtitle, this.edgeMode, this.enabled, this.interactionSource, this.onClick, this.onQuantityClick, this.changed, this.changed1, this.defaults, (Composer) composer, ((Integer) changedFlags).intValue());
    }
}
