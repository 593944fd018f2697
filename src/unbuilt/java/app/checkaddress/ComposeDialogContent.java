/*
 * Holds the fourteen arguments captured in the constructor. On each invoke it casts the two
 * incoming values to l_2 and Integer and passes them, with all fields, to
 * CheckAddressScreenKt.restartCheckAddressScreen, returning whatever that returns.
 */
package app.checkaddress;

import c1.l_2;
import c1.r3_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Recomposition callback that re-runs the check-address screen with the captured arguments.
public final class ComposeDialogContent implements Function2 {
    public final androidx.compose.ui.d_2 modifier;
    public final CheckAddressState state;
    public final Function1 onInputChange;
    public final r3_2 composeState;
    public final Function0 onDismiss;
    public final Function0 onBack;
    public final Function2 topContent;
    public final Function2 mainContent;
    public final Function2 bottomContent;
    public final Function0 onPrimaryAction;
    public final Function0 onSecondaryAction;
    /**
     * The three int values are final and passed unchanged, so every invoke reuses the same values
     * given to the constructor.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    public ComposeDialogContent(androidx.compose.ui.d_2 modifier, CheckAddressState state, Function1 onInputChange,
            r3_2 composeState, Function0 onDismiss, Function0 onBack, Function2 topContent, Function2 mainContent,
            Function2 bottomContent, Function0 onPrimaryAction, Function0 onSecondaryAction, int changed,
            int changed1, int defaults) {
        this.modifier = modifier;
        this.state = state;
        this.onInputChange = onInputChange;
        this.composeState = composeState;
        this.onDismiss = onDismiss;
        this.onBack = onBack;
        this.topContent = topContent;
        this.mainContent = mainContent;
        this.bottomContent = bottomContent;
        this.onPrimaryAction = onPrimaryAction;
        this.onSecondaryAction = onSecondaryAction;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        return CheckAddressScreenKt.restartCheckAddressScreen(modifier, state, onInputChange, composeState, onDismiss,
                onBack, topContent, mainContent, bottomContent, onPrimaryAction, onSecondaryAction, changed, changed1,
                defaults, (l_2) o, (Integer) o1);
    }
}
