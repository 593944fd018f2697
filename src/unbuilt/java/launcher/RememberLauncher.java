/*
 * Composable helper that builds a launcher for an activity-result contract. It gets a key from
 * b_2.e with RandomKeyProvider and finds the registry through ActivityResultRegistryLocal. It
 * remembers one LauncherHolder and one RememberedLauncher for the composition. A disposable effect
 * passes key, contract and a result lambda to registry.m and stores the returned launcher in the
 * holder; its disposal result unregisters through the holder. The effect lambda is rebuilt when
 * holder, registry, key, contract or the result State reports a change.
 */
package launcher;

import c1.Composer;
import c1.DisposableEffectResult;
import c1.DisposableEffectScope;
import c1.State;
import c1.g3_2;
import c1.o0_2;

import h.ActivityResultRegistry;
import h.ActivityResultRegistryOwner;

import i.ActivityResultContract;

import kotlin.jvm.functions.Function1;

import m1.b_2;

import w00.Lambda;

public abstract class RememberLauncher {

    public static final RememberedLauncher rememberLauncher(final ActivityResultContract contract, Function1 onResult, Composer composer, int flags) {
        composer.z(-1408504823);
        // Masks pick each parameter's field from flags: for flags 18, flags & 14 is 2 for contract
        // and (18 >> 3) & 14 is 2 for onResult; o0_2.a below gets (18 << 6) & 896, which is 128.
        State currentContract = g3_2.o(contract, composer, flags & 14);
        final State currentOnResult = g3_2.o(onResult, composer, (flags >> 3) & 14);
        final String key = (String) b_2.e(new Object[0], null, null, RandomKeyProvider.INSTANCE, composer, 3072, 6);

        ActivityResultRegistryOwner activityResultRegistryOwner = ActivityResultRegistryLocal.instance.getActivityResultRegistryOwner(composer, 6);

        // The effect needs a registry, so composition stops here when no owner is found.
        if (activityResultRegistryOwner == null) {
            throw new IllegalStateException("No ActivityResultRegistryOwner was provided via LocalActivityResultRegistryOwner");
        }

        final ActivityResultRegistry registry = activityResultRegistryOwner.getActivityResultRegistry();

        composer.z(-1672765924);
        Object holder = composer.A();
        Composer.Companion companion = Composer.a;

        // Created only when A() yields the companion marker, so the RememberedLauncher built next
        // keeps pointing at the one holder whose launcher the effect replaces.
        if (holder == companion.a()) {
            holder = new LauncherHolder();
            composer.r(holder);
        }

        final LauncherHolder launcherHolder = (LauncherHolder) holder;
        composer.R();
        composer.z(-1672765850);
        Object launcher = composer.A();

        if (launcher == companion.a()) {
            // Built once with the first currentContract State and never rebuilt here; contract
            // changes reach the effect through its keys.
            launcher = new RememberedLauncher(launcherHolder, currentContract);
            composer.r(launcher);
        }

        final RememberedLauncher rememberedLauncher = (RememberedLauncher) launcher;
        composer.R();
        composer.z(-1672765582);

        // Non-short-circuit | calls S on every key on each pass.
        boolean keysChanged = composer.S(launcherHolder) | composer.S(registry) | composer.S(key) | composer.S(contract) | composer.S(currentOnResult);
        Object disposableEffect = composer.A();

        if (keysChanged || disposableEffect == companion.a()) {
            // Registers the launcher and unregisters it when the effect leaves the composition
            final class RegisterEffect extends Lambda implements Function1 {
                RegisterEffect() {
                    super(1);
                }

                public final DisposableEffectResult effect(DisposableEffectScope disposableEffectScope) {
                    // The result lambda reads the function from currentOnResult when a result
                    // arrives, not when the effect runs.
                    launcherHolder.setLauncher(registry.m(key, contract, result -> {
                        State callbackHolder = currentOnResult;
                        Function1 callback = (Function1) callbackHolder.getValue();
                        callback.invoke(result);
                    }));

                    return new LauncherDisposable(launcherHolder);
                }

                @Override
                public Object invoke(Object obj) {
                    return effect((DisposableEffectScope) obj);
                }
            }

            disposableEffect = new RegisterEffect();

            composer.r(disposableEffect);
        }

        Function1 disposableEffectCallback = (Function1) disposableEffect;
        composer.R();
        o0_2.a(registry, key, contract, disposableEffectCallback, composer, (flags << 6) & 896);
        // Pairs with the z call at entry; each z in this method is matched by an R.
        composer.R();

        return rememberedLauncher;
    }
}
