/*
 * Keeps the fourteen arguments of one ListActionItemKt.forwardListActionItemWithIcon call and
 * replays them whenever invoke receives a Composer and an int flag. Constructor order, field order
 * and call order are the same, so a new parameter must be added in the same place in all three.
 */
package ui.customviews;

import app.events.l_2;

import app.theme2.CardStyle;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import v00.n_2;

public final class ChipLambda implements Function2 {
    public final Modifier modifier;
    /**
     * iconRes is a boxed Integer, so null can be stored and forwarded. This differs from the int
     * iconRes kept by ButtonLambda and TextLambda.
     */
    public final Integer iconRes;
    public final long iconTint;
    public final String title;
    public final long titleColor;
    public final String subtitle;
    public final EdgeMode edgeMode;
    public final CardStyle cardStyle;
    public final Function0 onClick;
    public final l_2 interactionSource;
    public final n_2 trailingContent;
    /**
     * These bit masks are captured as given and forwarded after trailingContent, just before the
     * composer.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    /**
     * All fields are final, so a changed title, callback or trailing content means building
     * another instance. References are stored, not copied.
     */
    public ChipLambda(Modifier modifier, Integer iconRes, long iconTint, String title, long titleColor, String subtitle, EdgeMode edgeMode, CardStyle cardStyle, Function0 onClick, l_2 interactionSource, n_2 trailingContent, int changed, int changed1, int defaults) {
        this.modifier = modifier;
        this.iconRes = iconRes;
        this.iconTint = iconTint;
        this.title = title;
        this.titleColor = titleColor;
        this.subtitle = subtitle;
        this.edgeMode = edgeMode;
        this.cardStyle = cardStyle;
        this.onClick = onClick;
        this.interactionSource = interactionSource;
        this.trailingContent = trailingContent;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedFlags) {
        // changedFlags is cast to Integer, so a boxed Long or null fails here. The result of the
        // target call is returned directly.
        return ListActionItemKt.forwardListActionItemWithIcon(this.modifier, this.iconRes, this.iconTint, this.title, this.titleColor, this.subtitle, this.edgeMode, this.cardStyle, this.onClick, this.interactionSource, this.trailingContent, this.changed, this.changed1, this.defaults, (Composer) composer, ((Integer) changedFlags).intValue());
    }
}
