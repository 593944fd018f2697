/*
 * Function2 holding twelve values for an intro-page screen and forwarding them, plus its two call
 * arguments, to IntroPageScreenKt.IntroPageStateContent. The captured values are fixed at
 * construction; only the two invoke arguments change between calls.
 */
package app.dormevo;

import androidx.compose.ui.d_2;

import c1.l_2;

import com.evrolor.common.ui.state.UiState;

import d3.r0_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final
class EntryComposeLambda implements Function2 {
    public final d_2 modifier;
    public final UiState uiState;
    public final r0_2 bodyState;
    public final Function1 onTitleChanged;
    public final r0_2 titleState;
    public final Function1 onBodyChanged;
    public final Function0 onDismiss;
    public final Function0 onPick;
    public final Function0 onBack;
    /**
     * widthPx and heightPx are never checked or scaled here; IntroPageStateContent receives the
     * values given to the constructor.
     */
    public final int widthPx;
    public final int heightPx;
    public final Function0 onSave;

    /**
     * Constructor parameters follow the order in which invoke passes them on, so reordering one
     * list means reordering the other.
     */
    public EntryComposeLambda(
        d_2 modifier,
        final UiState uiState,
        final Function0 onBack,
        Function0 onSave,
        final Function0 onDismiss,
        final r0_2 titleState,
        final Function1 onTitleChanged,
        final r0_2 bodyState,
        final Function1 onBodyChanged,
        Function0 onPick,
        int widthPx,
        int heightPx) {
        this.modifier = modifier;
        this.uiState = uiState;
        this.onBack = onBack;
        this.onSave = onSave;
        this.onDismiss = onDismiss;
        this.titleState = titleState;
        this.onTitleChanged = onTitleChanged;
        this.bodyState = bodyState;
        this.onBodyChanged = onBodyChanged;
        this.onPick = onPick;
        this.widthPx = widthPx;
        this.heightPx = heightPx;
    }

    /**
     * The first argument is cast to l_2 and the second to Integer, so passing other types throws
     * ClassCastException.
     */
    @Override
    public Object invoke(Object c, Object flags) {
        return IntroPageScreenKt.IntroPageStateContent(
                this.modifier,
                this.uiState,
                this.onBack,
                this.onSave,
                this.onDismiss,
                this.titleState,
                this.onTitleChanged,
                this.bodyState,
                this.onBodyChanged,
                this.onPick,
                this.widthPx,
                heightPx,
                (l_2) c,
                (Integer) flags
        );
    }
}
