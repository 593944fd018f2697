/*
 * Captures nine arguments for Suggestion.SuggestionWithDefaults and replays them with a given
 * Composer and int flag. It carries two no-argument callbacks, onClick and onSecondaryClick, and
 * one change mask plus one defaults mask.
 */
package ui.customviews;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ItemClickLambda implements Function2 {
    public final Modifier modifier;
    public final String text;
    public final String secondaryText;
    public final boolean enabled;
    /**
     * iconRes is a primitive int, so it cannot be null. Every stored value is fixed at
     * construction.
     */
    public final int iconRes;
    public final Function0 onClick;
    public final Function0 onSecondaryClick;
    /**
     * These two masks are forwarded untouched, just before the composer.
     */
    public final int changed;
    public final int defaults;

    public ItemClickLambda(Modifier modifier, String text, String secondaryText, boolean enabled, int iconRes, Function0 onClick, Function0 onSecondaryClick, int changed, int defaults) {
        this.modifier = modifier;
        this.text = text;
        this.secondaryText = secondaryText;
        this.enabled = enabled;
        this.iconRes = iconRes;
        this.onClick = onClick;
        this.onSecondaryClick = onSecondaryClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedFlags) {
        // A flag that is not an Integer throws at the cast, and null throws at intValue(). The
        // target's return value is returned as is.
        return Suggestion.SuggestionWithDefaults(this.modifier, this.text, this.secondaryText, this.enabled, this.iconRes, this.onClick, this.onSecondaryClick, this.changed, this.defaults, (Composer) composer, ((Integer) changedFlags).intValue());
    }
}
