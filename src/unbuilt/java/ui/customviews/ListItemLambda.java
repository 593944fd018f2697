/*
 * Keeps fifteen arguments for Buttons.ButtonCustomIcon and repeats that call each time invoke gets
 * a Composer and an int flag. The icon is itself a Function2, so one stored lambda is passed along
 * inside another. The values move from the constructor, through final fields, into the call in one
 * fixed order.
 */
package ui.customviews;

import app.theme2.ButtonSize;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import app.events.l_2;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import t0.i_2;
import t0.k_2;

import a0.m0_2;

public final class ListItemLambda implements Function2 {
    public final Modifier modifier;
    public final String text;
    /**
     * The icon is passed to ButtonCustomIcon without being invoked here.
     */
    public final Function2 icon;
    public final i_2 colors;
    public final ButtonSize buttonSize;
    public final l_2 interactionSource;
    public final k_2 elevation;
    public final boolean enabled;
    public final String contentDescription;
    public final m0_2 contentPadding;
    /**
     * The list is kept by reference. If the caller later changes it, the next invoke forwards the
     * changed contents.
     */
    public final List items;
    public final Function0 onClick;
    public final int changed;
    /**
     * changed, changed1 and defaults are captured int masks. They are forwarded after onClick in
     * this order and never examined here.
     */
    public final int changed1;
    public final int defaults;

    /**
     * Nothing is validated. Null text or contentDescription values are stored and passed on as
     * they are.
     */
    public ListItemLambda(Modifier modifier, String text, Function2 icon, i_2 colors, ButtonSize buttonSize, l_2 interactionSource, k_2 elevation, boolean enabled, String contentDescription, m0_2 contentPadding, List items, Function0 onClick, int changed, int changed1, int defaults) {
        this.modifier = modifier;
        this.text = text;
        this.icon = icon;
        this.colors = colors;
        this.buttonSize = buttonSize;
        this.interactionSource = interactionSource;
        this.elevation = elevation;
        this.enabled = enabled;
        this.contentDescription = contentDescription;
        this.contentPadding = contentPadding;
        this.items = items;
        this.onClick = onClick;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedFlags) {
        // changedFlags must be a boxed Integer, or the cast or intValue() throws before
        // ButtonCustomIcon is called. Its result is returned unchanged.
        return Buttons.ButtonCustomIcon(this.modifier, this.text, this.icon, this.colors, this.buttonSize, this.interactionSource, this.elevation, this.enabled, this.contentDescription, this.contentPadding, this.items, this.onClick, this.changed, this.changed1, this.defaults, (Composer) composer, ((Integer) changedFlags).intValue());
    }
}
