/*
 * Holds fifteen arguments for ListActionItemKt.forwardNavigationActionItemWithIcon and forwards
 * them, plus the composer and the unboxed flag, each time invoke runs. The fields are final, so
 * every call repeats the same values.
 */
package ui.customviews;

import app.events.l_2;

import app.theme2.CardStyle;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import t0.i_2;

public final class IconButtonLambda implements Function2 {
    public final Modifier modifier;
    /**
     * The boxed Integer lets a null icon be stored and forwarded.
     */
    public final Integer iconRes;
    public final long iconTint;
    public final String title;
    public final long titleColor;
    public final String subtitle;
    public final CardStyle cardStyle;
    public final EdgeMode edgeMode;
    public final l_2 interactionSource;
    public final i_2 colors;
    /**
     * onClick is declared before count, but the constructor takes count first and invoke also
     * passes count before onClick. Keep those two orders together when editing.
     */
    public final Function0 onClick;
    public final int count;
    /**
     * changed, changed1 and defaults are opaque int masks here. They are stored and forwarded in
     * that order, right after onClick.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    /**
     * Arguments are stored without checks. Object values such as colors and interactionSource are
     * kept by reference.
     */
    public IconButtonLambda(Modifier modifier, Integer iconRes, long iconTint, String title, long titleColor, String subtitle, CardStyle cardStyle, EdgeMode edgeMode, l_2 interactionSource, i_2 colors, int count, Function0 onClick, int changed, int changed1, int defaults) {
        this.modifier = modifier;
        this.iconRes = iconRes;
        this.iconTint = iconTint;
        this.title = title;
        this.titleColor = titleColor;
        this.subtitle = subtitle;
        this.cardStyle = cardStyle;
        this.edgeMode = edgeMode;
        this.interactionSource = interactionSource;
        this.colors = colors;
        this.count = count;
        this.onClick = onClick;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedFlags) {
        // The cast to Integer rejects other boxed numbers with ClassCastException. A null flag
        // fails at intValue().
        return ListActionItemKt.forwardNavigationActionItemWithIcon(this.modifier, this.iconRes, this.iconTint, this.title, this.titleColor, this.subtitle, this.cardStyle, this.edgeMode, this.interactionSource, this.colors, this.count, this.onClick, this.changed, this.changed1, this.defaults, (Composer) composer, ((Integer) changedFlags).intValue());
    }
}
