/*
 * Two-argument function that captures twelve values at construction and, when invoked, forwards
 * them together with its two call arguments to StateLayoutKt.invokeStateLayout.
 */
package app.ui.content;

import androidx.compose.ui.d_2;

import c1.l_2;

import com.evrolor.common.ui.state.StateLayoutKt;
import com.evrolor.common.ui.state.UiState;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import v00.o_2;

public final class ScreenContentLambda implements Function2 {
    public final d_2 $action;
    public final List $blurSections;
    public final o_2 $buttonColors;
    public final Function0 $content;
    public final int $fabPosition;
    public final int $icon;
    public final Function0 $isVisible;
    public final boolean $onConfirm;
    public final boolean $secondaryNavigation;
    public final boolean $tertiaryNavigation;
    public final UiState $toolbar;
    public final long $toolbarColors;

    /**
     * Values are stored by position, not by name: the modifier parameter lands in $action and
     * uIState in $toolbar. The field order here mirrors the argument order used in invoke, so
     * reordering parameters silently shifts values.
     */
    public ScreenContentLambda(UiState uIState, long toolbarColors, boolean onConfirm, boolean tertiaryNavigation, boolean secondaryNavigation, List list, Function0 content, d_2 modifier, Function0 isVisible, o_2 buttonColors, int icon, int fabPosition) {
        this.$toolbar = uIState;
        this.$toolbarColors = toolbarColors;
        this.$onConfirm = onConfirm;
        this.$tertiaryNavigation = tertiaryNavigation;
        this.$secondaryNavigation = secondaryNavigation;
        this.$blurSections = list;
        this.$content = content;
        this.$action = modifier;
        this.$isVisible = isVisible;
        this.$buttonColors = buttonColors;
        this.$icon = icon;
        this.$fabPosition = fabPosition;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to l_2 and the second to Integer; any other types throw
        // ClassCastException, while a null second argument passes the cast.
        return StateLayoutKt.invokeStateLayout(this.$toolbar, this.$toolbarColors, this.$onConfirm, this.$tertiaryNavigation, this.$secondaryNavigation, this.$blurSections, this.$content, this.$action, this.$isVisible, this.$buttonColors, this.$icon, this.$fabPosition, (l_2) obj, (Integer) obj2);
    }
}
