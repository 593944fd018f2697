/*
 * Composable that makes onBack run from a BackPressedCallback while enabled. It remembers one
 * callback for the composition and keeps its enabled flag in step through a remembered updater
 * lambda. The callback and the local lifecycle owner go to the dispatcher of the nearest
 * OnBackPressedDispatcherOwner through a disposable effect, whose result calls remove on the
 * callback. Remembered lambdas are rebuilt only when their inputs report a change. When the flag
 * test and current.i() allow it, the body is skipped and current.J() runs instead. A Restart
 * lambda given to the update scope calls BackHandler again with the same arguments.
 */
package launcher;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.LifecycleOwner;

import app.lifecycle.OnBackPressedDispatcher;
import app.lifecycle.OnBackPressedDispatcherOwner;

import c1.Composer;
import c1.DisposableEffectResult;
import c1.DisposableEffectScope;
import c1.ScopeUpdateScope;
import c1.State;
import c1.g3_2;
import c1.o0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import w00.Lambda;

public abstract class BackHandler {

    /**
     * index bit 1 makes enabled default to true; bit 2 marks onBack. flags holds a two-bit field
     * per parameter, values 2 and 4 for enabled, 16 and 32 for onBack, and Restart adds bit value
     * 1.
     */
    public static final void BackHandler(boolean enabledInitial, final Function0 onBack, Composer composer, final int flags, final int index) {
        Composer current = composer.h(-361453782);
        boolean enabled = enabledInitial;
        int updatedFlags = flags;

        // Handle the 'enabled' parameter
        if ((index & 1) != 0) {
            updatedFlags |= 6;
        } else if ((updatedFlags & 6) == 0) {
            // Field still empty: store 4 or 2 depending on current.a(enabled).
            updatedFlags |= current.a(enabled) ? 4 : 2;
        }

        // Handle the 'onBack' parameter
        if ((index & 2) != 0) {
            updatedFlags |= 48;
        } else if ((updatedFlags & 48) == 0) {
            updatedFlags |= current.S(onBack) ? 32 : 16;
        }

        // Example: flags 0, index 0, with a and S both false, gives 2 | 16 = 18; 18 & 19 == 18, so
        // the body runs only when current.i() is false. If a gave true the value is 20, 20 & 19 ==
        // 16, and the body runs. A Restart call sets bit 1, so 19 & 19 == 19 also runs it.
        if ((updatedFlags & 19) != 18 || !current.i()) {
            if ((index & 1) != 0) {
                // The default replaces whatever was passed, and only after the flag bookkeeping
                // above used the passed value.
                enabled = true;
            }

            // (updatedFlags >> 3) & 14 moves onBack's field to the low bits: for 18, 18 >> 3 is 2
            // and 2 & 14 is 2.
            State backCallback = g3_2.o(onBack, current, (updatedFlags >> 3) & 14);

            current.z(-971159753);
            Object back = current.A();
            Composer.Companion companion = Composer.a;

            // Created only when A() yields the companion marker, so later passes reuse the first
            // callback and its State; the enabled value here is only the initial one.
            if (back == companion.a()) {
                back = new BackPressedCallback(enabled, backCallback);
                current.r(back);
            }

            final BackPressedCallback callback = (BackPressedCallback) back;
            current.R();
            current.z(-971159481);

            // Non-short-circuit | calls both S and a on every pass, even when the first already
            // returns true.
            boolean keysChanged = current.S(callback) | current.a(enabled);
            Object enabledEffect = current.A();

            // Rebuilt when callback or enabled reports a change, or nothing is stored yet. When
            // invoked, the lambda copies the enabled value captured at this pass into the
            // callback; it is then handed to o0_2.i.
            if (keysChanged || enabledEffect == companion.a()) {
                final boolean enabledValue = enabled;
                final class EnabledUpdater extends Lambda implements Function0 {
                    EnabledUpdater() {
                        super(0);
                    }

                    public final void update() {
                        callback.setEnabled(enabledValue);
                    }

                    @Override
                    public Object invoke() {
                        update();
                        return Unit.a;
                    }
                }
                enabledEffect = new EnabledUpdater();
                current.r(enabledEffect);
            }

            Function0 enabledUpdater = (Function0) enabledEffect;
            current.R();
            o0_2.i(enabledUpdater, current, 0);

            OnBackPressedDispatcherOwner dispatcherOwner = BackDispatcherLocal.instance.getOnBackPressedDispatcherOwner(current, 6);

            // Without an owner there is no dispatcher to pass the callback to, so composition
            // stops with IllegalStateException.
            if (dispatcherOwner == null) {
                throw new IllegalStateException("No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner");
            }

            final OnBackPressedDispatcher dispatcher = dispatcherOwner.getOnBackPressedDispatcher();
            final LifecycleOwner lifecycleOwner = (LifecycleOwner) current.D(AndroidCompositionLocals_androidKt.getLocalLifecycleOwner());

            current.z(-971159120);
            boolean dispatchKeys = current.S(dispatcher) | current.S(lifecycleOwner) | current.S(dispatcher);
            Object disposableEffect = current.A();

            // Rebuilt when dispatcher or lifecycle owner reports a change. The lambda calls
            // dispatcher.h with the lifecycle owner and callback, and returns a
            // BackCallbackDisposable that calls remove on the callback.
            if (dispatchKeys || disposableEffect == companion.a()) {
                final class CallbackRegistration extends Lambda implements Function1 {
                    CallbackRegistration() {
                        super(1);
                    }

                    public final DisposableEffectResult effect(DisposableEffectScope disposableEffectScope) {
                        dispatcher.h(lifecycleOwner, callback);
                        return new BackCallbackDisposable(callback);
                    }

                    @Override
                    public Object invoke(Object obj) {
                        return effect((DisposableEffectScope) obj);
                    }
                }
                disposableEffect = new CallbackRegistration();
                current.r(disposableEffect);
            }

            Function1 disposableEffectResult = (Function1) disposableEffect;
            current.R();
            o0_2.b(lifecycleOwner, dispatcher, disposableEffectResult, current, 0);
        } else {
            current.J();
        }

        ScopeUpdateScope updateScope = current.k();

        if (updateScope != null) {
            // Captures enabled after defaulting, so a restart passes true where the default
            // applied, with 1 ORed into the original flags.
            final boolean enabled2 = enabled;
            final class Restart extends Lambda implements Function2 {
                Restart() {
                    super(2);
                }

                public final void update(Composer composer2, int flags2) {
                    BackHandler(enabled2, onBack, composer2, flags | 1, index);
                }

                @Override
                public Object invoke(Object obj1, Object obj2) {
                    update((Composer) obj1, ((Number) obj2).intValue());
                    return Unit.a;
                }
            }
            updateScope.a(new Restart());
        }
    }

    /**
     * Reads the function out of the State on each call rather than caching it.
     */
    public static final Function0 getCallback(State composeState) {
        return (Function0) composeState.getValue();
    }

    /**
     * Delegates to getCallback; BackPressedCallback calls this one.
     */
    public static final Function0 getCallbackCopy(State composeState) {
        return getCallback(composeState);
    }
}
